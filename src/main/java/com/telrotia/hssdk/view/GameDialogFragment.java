/*
 * Shows a dialog-style account panel with the user's avatar, UID and name, three support contacts
 * from HSSDK.servers, and a menu that is either a fixed set of buttons or a grid of icons, chosen
 * by Constant.ICON_VERSION. The icon list and its adapter are static, so getIcon and updateIcon
 * can refresh the grid from outside a showing dialog. getIcon(1) uses the JSON cached under
 * "gameIcon" and fetches only when that cache is empty; any other type always fetches and
 * re-caches. onCreateView binds views and click handlers before onViewCreated fills in user and
 * support data. Grid taps dispatch on the icon's type: 2 opens built-in screens, 3 a pay web page,
 * 1 a web-view dialog.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.GameIcon;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.Server;
import com.telrotia.hssdk.entity.Status;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.UserServerInfo;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.GridViewAdapter;
import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameDialogFragment extends MyDiagFragment {

    /**
     * Views are found by resource name through ResourceUtil at run time, not through generated
     * ids, so a renamed layout id fails only when the view is built.
     */
    TextView uid,onlineText,phoneText,vipText,name;
    GridView gridView;
    ImageView ivAvatar_2,onlineImg,phoneImg,vipImg;
    LinearLayout oldIcon,newIcon,onlineLin,phoneLin,vipLin;
    /**
     * Shared by every instance and replaced wholesale whenever icon data arrives, so grid clicks
     * index into whichever list was set last.
     */
    static List<GameIcon.Icon> list;
    /**
     * Static so the network callback in updateIcon can push data into it; each onCreateView
     * replaces it with a new adapter bound to the new grid.
     */
    static GridViewAdapter gridViewAdapter;
    /**
     * One web-view dialog kept across clicks and instances, created on the first type-1 tap.
     */
    private static MyDialogWebViewAct myDialogWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the window's content is set, so this comes
        // before any inflation.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(),"fragment_game_dialog"), container, false);
        ivAvatar_2 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"iv_avatar_2"));
        name = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"name"));
        uid = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"uid"));
        onlineText = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"online_name"));
        phoneText = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"phone_name"));
        vipText = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"vip_name"));
        onlineImg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"online_img"));
        phoneImg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"phone_img"));
        vipImg = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"vip_img"));
        onlineLin = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"online_lin"));
        phoneLin = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"phone_lin"));
        vipLin = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"vip_lin"));

        gridView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"grid_view"));
        oldIcon = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"old_icon"));
        newIcon = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"new_icon"));
        // The adapter starts on an empty list, so the grid shows nothing until getIcon or
        // updateIcon calls setData.
        list = new ArrayList<>();

        gridViewAdapter = new GridViewAdapter(HSSDK.getActivity(),list);
        gridView.setAdapter(gridViewAdapter);
        // "1" selects the fixed button layout; any other value shows the grid and loads icons with
        // getIcon(1), which tries the cache first.
        if (Constant.ICON_VERSION.equals("1")){
            newIcon.setVisibility(View.GONE);
            oldIcon.setVisibility(View.VISIBLE);
        }else {
            getIcon(1);
            newIcon.setVisibility(View.VISIBLE);
            oldIcon.setVisibility(View.GONE);
        }

        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("gridView",position+"--"+id);
                // The position indexes the static list, which getIcon and updateIcon set together
                // with the adapter's data, so both describe the same icons.
                GameIcon.Icon icon = list.get(position);
                // The panel closes before any action runs, whatever the icon type.
                dismiss();
                if (icon.getType() == 2){
                    // built-in entries are identified by their position in the grid
                    switch (position){
                        case 0:
                            startActivity(new Intent(getActivity(), WalletAct.class));
                            dismiss();
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(), BagActivity.class));
                            dismiss();
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                            dismiss();
                            break;
                        case 3:
                            // Asks for confirmation first; on confirm the host callback is told,
                            // if one is registered, then MyUtil.exitApplication runs and the
                            // "isAnonymity" flag is stored as false.
                            MessageDialogFragment.show(getActivity().getFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
                                @Override
                                public void onConfirm(MessageDialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    if (HSSDK.getHssdkCallBack() != null) {
                                        HSSDK.getHssdkCallBack().onExistBtnClick();
                                    }
                                    MyUtil.exitApplication();
                                    SPUtils.getInstance().put("isAnonymity", false, true);
                                    LogUtils.e("退出=------------");
                                }
                            }, "您确定要退出游戏吗?");
                            break;
                    }
                }else if (icon.getType() == 3){
                    // Type 3 opens the icon's URL in HSWebActivityPay with an empty title and 2 as
                    // the last argument.
                    HSWebActivityPay.start(HSSDK.getActivity(),"",icon.getUrl(),2);
                    dismiss();
                }else if (icon.getType() == 1){
                    // On a type-1 tap the shared dialog is shown only when HSSDK.getA() returns a
                    // host and the dialog is not already visible, so a second tap cannot add it
                    // twice; setCancelable(false) keeps back presses and outside touches from
                    // closing it.
                    if (myDialogWebView == null)  myDialogWebView = new MyDialogWebViewAct();
                    if(HSSDK.getA()!=null&&!myDialogWebView.isVisible()){
                        myDialogWebView.setCancelable(false);
                        myDialogWebView.showAllowingStateLoss(HSSDK.getA().getFragmentManager(),"", icon.getUrl(),icon);
                    }
                }

            }
        });

        // These fixed-layout handlers are registered in both modes, but only the visible layout
        // can receive taps.
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"switchs")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"bag")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BagActivity.class));
                dismiss();
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"wallet")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),WalletAct.class));
                dismiss();
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"exist")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm-then-exit flow as grid position 3.
                MessageDialogFragment.show(getActivity().getFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
                    @Override
                    public void onConfirm(MessageDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        if (HSSDK.getHssdkCallBack() != null) {
                            HSSDK.getHssdkCallBack().onExistBtnClick();
                        }
                        MyUtil.exitApplication();
                        SPUtils.getInstance().put("isAnonymity", false, true);
                        LogUtils.e("退出=------------");
                    }
                }, "您确定要退出游戏吗?");
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"ll_gift")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GiftFrameAct.class).putExtra("title","礼包"));
                dismiss();
            }
        });
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(),"ll_activity")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MessageActivity.class));
                dismiss();
            }
        });
        return view;
    }

    /**
     * With type 1 and a cached string, the JSON is parsed, list is replaced and setData refreshes
     * the grid with no request; with an empty cache, or with any other type such as 2, updateIcon
     * fetches instead. For example getIcon(2) ignores a present cache and always fetches.
     */
    public static void getIcon(int type){
        String cachedJson = SPUtils.getInstance().getString("gameIcon","");
        if (type == 1){
            if (cachedJson.equals("")){
                updateIcon();
            }else {
                Gson gson = new Gson();
                GameIcon icon = gson.fromJson(cachedJson, new TypeToken<GameIcon>(){}.getType());
                // Writes back the same string just read, so the cache content is unchanged.
                SPUtils.getInstance().put("gameIcon",cachedJson);
                Log.e("getIcon",icon.getList().size()+"---");
                list = icon.getList();
                // When no dialog view has been built yet, an adapter is created here so setData
                // has a target; onCreateView will later replace it.
                if (gridViewAdapter == null) gridViewAdapter = new GridViewAdapter(HSSDK.getActivity(),list);
                gridViewAdapter.setData(icon.getList());
            }
        }else {
            updateIcon();
        }
    }

    /**
     * Posts the current server id from UserServerInfo and returns at once; list, cache and adapter
     * change later, inside onSuccess, and only that callback is handled here.
     */
    private static void updateIcon(){
        String serverId = UserServerInfo.getCurrentServerInfo().getServerId();
        HttpUtil.url("https://www.sdk-vendor.example/mobile/?ct=AppGame&ac=getIconList").add("server_id", serverId).post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("getIcon",data);
                Gson gson = new Gson();
                GameIcon icon = gson.fromJson(data, new TypeToken<GameIcon>(){}.getType());
                // A response without a list is neither cached nor shown.
                if (icon == null || icon.getList() == null) return;
                // The raw response is cached so the next getIcon(1) can skip the network.
                SPUtils.getInstance().put("gameIcon",data);
                Log.e("getIcon",icon.getList().size()+"---");
                list = icon.getList();
                // Unlike getIcon, no adapter is created here; with none present the data still
                // lands in list and the cache for the next view.
                if (gridViewAdapter != null)gridViewAdapter.setData(icon.getList());
            }
        });
    }

    /**
     * Runs after onCreateView, so the avatar, uid and name views it fills already exist. For a
     * logged-out user those keep their layout defaults, while the support rows are still filled by
     * setKefu.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (HSUserInfo.isLogin()) {
            HSUserInfo currentUser = HSUserInfo.getCurrentUser();
            // An empty head-picture string falls back to the "xfcs" drawable; otherwise Glide
            // loads the URL with corners rounded by a 50-pixel radius.
            if (!currentUser.getHeadPic().equals("")){
                Glide.with(this).load(currentUser.getHeadPic())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                        .into(ivAvatar_2);
            }else {
                ivAvatar_2.setImageResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "xfcs"));
            }
            uid.setText("UID: " + currentUser.getUid());
            name.setText("昵称: "+currentUser.getShowName());
        }
        setKefu();
    }

    /**
     * Repeats onViewCreated's avatar, UID, name and support binding, so it needs the same views to
     * be bound first.
     */
    private void gildeLoade(){
        if (HSUserInfo.isLogin()) {
            HSUserInfo currentUser = HSUserInfo.getCurrentUser();
            if (!currentUser.getHeadPic().equals("")){
                Glide.with(this).load(currentUser.getHeadPic())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                        .into(ivAvatar_2);
            }else {
                ivAvatar_2.setImageResource(ResourceUtil.getDrawableId(getActivity().getApplicationContext(), "xfcs"));
            }
            uid.setText("UID: " + currentUser.getUid());
            name.setText("昵称: "+currentUser.getShowName());
        }
        setKefu();
    }

    /**
     * Reads the first three entries of HSSDK.servers in fixed roles: index 0 online chat, 1 phone,
     * 2 VIP, so the list must hold at least three. Nothing is bound while the fragment has no
     * activity.
     */
    private void setKefu(){
        if (getActivity() != null){
            // Held in finals so the click handlers below use the Server objects read at binding
            // time.
            final Server server_online = HSSDK.servers.get(0);
            final Server server_phone = HSSDK.servers.get(1);
            final Server server_vip = HSSDK.servers.get(2);
            onlineText.setText(server_online.getName());
            Glide.with(this).load(server_online.getHeadPic()).into(onlineImg);
            phoneText.setText(server_phone.getName());
            Glide.with(this).load(server_phone.getHeadPic()).into(phoneImg);
            vipText.setText(server_vip.getName());
            Glide.with(this).load(server_vip.getHeadPic()).into(vipImg);

            onlineLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The online row opens the server's URL in WebViewActivity, passing true and a
                    // title, then closes the panel.
                    WebViewActivity.load(HSSDK.getActivity(), server_online.getUrl(), true,"客服");
                    dismiss();
                }
            });

            phoneLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills the dialer with the number and does not place the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + server_phone.getText()));
                    // When no app can handle the dial intent, startActivity throws; the toast then
                    // shows the number so the user can dial by hand, and the panel closes either
                    // way.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonUtils.showToast("跳转拨号失败，请联系在线客服，或手动拨打：" + server_phone.getText());
                        Log.e("exception", e.toString());
                    }
                    dismiss();
                }
            });

            vipLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the VIP row closes nothing itself; svip dismisses once the status
                    // reply arrives.
                    svip();
                }
            });
        }
    }

    /**
     * Asks the server for VIP status before opening anything. Status 1 opens the VIP server's URL
     * in WebViewActivity; any other value opens a page in HSWebActivity with the current user's
     * uid and token added as query parameters.
     */
    private void svip(){
        final Server server_vip = HSSDK.servers.get(2);
        HttpUtil.url("https://www.sdk-vendor.example/?ct=azmember&ac=getVipStatus").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                Gson gson = new Gson();
                Status status = gson.fromJson(data, Status.class);
                dismiss();
                if (status.getStatus() == 1){
                    WebViewActivity.load(HSSDK.getActivity(), server_vip.getUrl(), true,"VIP客服");
                    dismiss();
                }else {
                    HSUserInfo currentUser = HSUserInfo.getCurrentUser();
                    HSWebActivity.start(HSSDK.getActivity(), "VIP客服", "https://www.sdk-vendor.example/html/app/svip/index.html?uid="+currentUser.getUid()+"&token="+currentUser.getToken());
                    dismiss();
                }
            }
        });
    }

    /**
     * Walks from the last character to the first and returns false at the first non-digit. For
     * example "123" gives true, while "12a" fails at index 2 on the first check. An empty string
     * gives true because the loop never runs, and str must not be null. Character.isDigit also
     * accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String str){
        int i=str.length();
        while (--i>=0){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the fragment in a transaction committed with commitAllowingStateLoss, so it can be
     * shown after the host has saved its state without an IllegalStateException, though the add
     * can be lost if that state is later restored.
     */
    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

}
