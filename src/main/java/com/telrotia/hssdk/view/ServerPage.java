/*
 * Customer-service page built as a LinearLayout: construction inflates "server_page", wires click
 * handlers and fires two requests whose callbacks fill two lists. One response supplies the
 * group-number list shown by MyListAdapter, a QR image loaded with Glide and a search hint. The
 * other supplies question entries shown by GameQuerstAdapter, where tapping a row toggles its
 * answer. The three contact rows use entries 0, 1 and 2 of HSSDK.servers to open a web page, the
 * phone dialer, or a VIP flow that first asks the server for the user's VIP status.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrotia.hssdk.entity.GameServer;
import com.telrotia.hssdk.entity.GameServerQuer;
import com.telrotia.hssdk.entity.GameServerlist;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.Server;
import com.telrotia.hssdk.entity.Status;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;

public class ServerPage extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private TextView wanjiajiaoliu_qq_tv, game_server_sousu;
    LinearLayout onlineLin, phoneLin, vipLin;
    private Button wanjia_copy;
    private ListView lsit_qqgrop;
    private ImageView qr_code;
    private ListView setver_lv;
    private LinearLayout setver_line;
    private List<GameServerlist> mData1;
    private GameServer mData;
    private GameQuerstAdapter questionAdapter;
    private List<String> listqq;
    private MyListAdapter myListAdapter;

    public ServerPage(Context context) {
        super(context);
        // The cast requires an Activity context; the dialer intent is started through this
        // activity.
        activity = (Activity) context;

        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "server_page"), null);
        init(view);
        addView(view);
    }

    private void init(View view) {
        wanjiajiaoliu_qq_tv = view.findViewById(ResourceUtil.getId(getContext(), "wanjiajiaoliu_qq_tv"));
        game_server_sousu = view.findViewById(ResourceUtil.getId(getContext(), "game_server_sousu"));
        qr_code = view.findViewById(ResourceUtil.getId(getContext(), "qr_code"));
        setver_lv = view.findViewById(ResourceUtil.getId(getContext(), "setver_lv"));
        wanjia_copy = view.findViewById(ResourceUtil.getId(getContext(), "wanjia_copy"));
        lsit_qqgrop = view.findViewById(ResourceUtil.getId(getContext(), "lsit_qqgrop"));
        setver_line = view.findViewById(ResourceUtil.getId(getContext(), "setver_line"));
        onlineLin = view.findViewById(ResourceUtil.getId(getContext(), "online_lin"));
        phoneLin = view.findViewById(ResourceUtil.getId(getContext(), "phone_lin"));
        vipLin = view.findViewById(ResourceUtil.getId(getContext(), "vip_lin"));


//qqlist展示
        listqq = new ArrayList<>();
        myListAdapter = new MyListAdapter(getContext(), listqq);
        lsit_qqgrop.setAdapter(myListAdapter);
//游戏疑问解答展示
        mData1 = new ArrayList<>();
        setver_lv.setHorizontalScrollBarEnabled(false);
        setver_lv.setDivider(null);
        questionAdapter = new GameQuerstAdapter(getContext(), mData1, 1, this);
        setver_lv.setAdapter(questionAdapter);
        // Visible by default; the group-list response hides both when it carries no numbers.
        setver_line.setVisibility(VISIBLE);
        lsit_qqgrop.setVisibility(VISIBLE);

        onlineLin.setOnClickListener(this::onClick);
        phoneLin.setOnClickListener(this::onClick);
        vipLin.setOnClickListener(this::onClick);
        wanjiajiaoliu_qq_tv.setOnClickListener(this::onClick);
        wanjia_copy.setOnClickListener(this::onClick);
        // A long press saves the QR picture to the gallery. The guard returns early while Glide
        // has not yet set a drawable or the drawable reports no size, because createBitmap rejects
        // zero or negative dimensions. Returning false leaves the long press unconsumed.
        qr_code.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageView imageView = (ImageView) v;
                Drawable drawable = imageView.getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return false; // no picture yet
                //将drawable转成位图
                Bitmap bitmap=getBitmap(drawable );
                CommonUtils.saveBmp2Gallery(getContext(), bitmap, "123");
                return false;
            }
        });

        getData();

    }
    /**
     * Draws the drawable into a new bitmap of its intrinsic size. Drawables that report themselves
     * opaque get RGB_565, with no alpha and 2 bytes per pixel; all others get ARGB_8888 at 4
     * bytes. A 300×300 translucent image therefore takes 300×300×4 = 360,000 bytes.
     */
    private  Bitmap getBitmap(Drawable drawable){
        Bitmap bitmap;
        // 下面的代码将一个Drawable变成一个Bitmap
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);//建立对应bitmap的画布
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置drawable的绘制范围
        drawable.draw(canvas);//把drawable内容画到画布中
        return bitmap;
    }



    /**
     * The two requests are independent and their callbacks may arrive in either order; each
     * callback touches only its own list, adapter and views.
     */
    private void getData() {
        logic_suspended_win.requestGetGameServer(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {

                mData = new Gson().fromJson(data, GameServer.class);


                // An empty number list hides the separator and the list. Otherwise the numbers are
                // appended to whatever listqq already holds, and the adapter is told to redraw
                // from it.
                if (mData.getQq().size() > 0) {
                    listqq.addAll(mData.getQq());
                    myListAdapter.notifyDataSetChanged();
                    setver_line.setVisibility(VISIBLE);
                    lsit_qqgrop.setVisibility(VISIBLE);
                } else {
                    setver_line.setVisibility(GONE);
                    lsit_qqgrop.setVisibility(GONE);
                }


                // Glide loads the image asynchronously into qr_code, so the picture may still be
                // missing for a while; the long-press guard handles that case.
                ImageView target = Glide.with(getContext())
                        .load(mData.getImgUrl())
                        .into(qr_code)
                        .getView();
               Drawable drawable= target.getDrawable();
                game_server_sousu.setText("搜索 " + mData.getSearch());


            }
        });
        logic_suspended_win.requestGetGameServerQuer(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {


                GameServerQuer quers = new Gson().fromJson(data, GameServerQuer.class);


                // Appends the entries to the list the question adapter already holds, then
                // refreshes it.
                mData1.addAll(quers.getList());
                questionAdapter.notifyDataSetChanged();

            }
        });


    }

    @Override
    public void onClick(View v) {

        // All three entries are read on every click, before any branch runs. HSSDK.servers must
        // therefore hold at least three items, in the order online, phone, VIP, or get() throws.
        Server server_online = HSSDK.servers.get(0);
        Server server_phone = HSSDK.servers.get(1);
        Server server_vip = HSSDK.servers.get(2);



        if (v.getId() == onlineLin.getId()) {
            WebViewActivity.load(HSSDK.getActivity(), server_online.getUrl(), true, "客服");
        }
        if (v.getId() == phoneLin.getId()) {


            // 跳转拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + server_phone.getText()));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                CommonUtils.showToast("跳转拨号失败，请联系在线客服，或手动拨打：" + server_phone.getText());
                Log.e("exception", e.toString());

            }
        }

        if (v.getId() == vipLin.getId()) {

            svip();

        }


    }

    /**
     * Posts to the VIP status endpoint. A status of 1 opens the URL of HSSDK.servers entry 2 in
     * WebViewActivity. Any other status opens the VIP page in HSWebActivity, with the current
     * user's uid and token added as query parameters, so HSUserInfo.getCurrentUser() must return a
     * user.
     */
    private void svip() {
        Server server_vip = HSSDK.servers.get(2);
        HttpCallBack callback = new HttpCallBack() {


            @Override
            public void onSuccess(String data, String msg) {
                Status status = new Gson().fromJson(data, Status.class);

                if (status.getStatus() == 1) {
                    WebViewActivity.load(HSSDK.getActivity(), server_vip.getUrl(), true, "VIP客服");
                } else {

                    HSUserInfo info = HSUserInfo.getCurrentUser();
                    HSWebActivity.start(activity, "VIP客服", "https://www.game-sdk.example/html/app/svip/index.html?uid=" + info.getUid() + "&token=" + info.getToken());


                }


            }


        };
        HttpUtil.url("https://www.game-sdk.example/?ct=azmember&ac=getVipStatus").post(callback);




    }

    /**
     * An inner class, so getContext() in the copy handler refers to the enclosing page. Each row
     * shows one number with a copy button. getItem returns null and getItemId returns 0, so only
     * getCount and getView carry data.
     */
    public class MyListAdapter extends BaseAdapter {


        private List<String> listItems;
        private LayoutInflater layoutInflater;
        private Context context;

        public MyListAdapter(Context aContext, List<String> listData) {


            layoutInflater = LayoutInflater.from(aContext);
            context = aContext;
            listItems = listData;
        }

        @Override
        public int getCount() {


            return  listItems.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Recycled rows are reused, so the text and the copy listener are set again on every
            // bind; each listener copies the number at the position it was bound to.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "list_serverqq"), parent, false);
            }

            TextView  qqText= view.findViewById(ResourceUtil.getId(context, "wanjiajiaoliu_qq_tv_list"));
            Button copyqq = view.findViewById(ResourceUtil.getId(context, "wanjia_copy_list"));
             qqText.setText(listItems.get(position));

            copyqq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.copy(listItems.get(position), getContext());
                    CommonUtils.showTopToast("已复制到剪贴板");

                }
            });



            return view;
        }


    }

    /**
     * Static adapter for the question list. It reads entries from the list shared with ServerPage,
     * so appending there plus notifyDataSetChanged refreshes it.
     */
    public static class GameQuerstAdapter extends BaseAdapter {


        private List<GameServerlist> mData;
        private Context context;
        private int type;
        private final ServerPage page;

        public GameQuerstAdapter(Context context, List<GameServerlist> mData, int type, ServerPage page) {
            this.mData = mData;
            this.context = context;
            this.type = type;
            this.page = page;
        }

        /**
         * Returning false for every row turns off the ListView's own item clicks and highlight;
         * the listener set on each row's layout in getView still receives taps.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            if (view == null) {
                view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "list_item_game_quer"), parent, false);
            }

            final TextView game_acc_qure_neirong = view.findViewById(ResourceUtil.getId(context, "game_acc_qure_neirong"));
            TextView game_acc_quername = view.findViewById(ResourceUtil.getId(context, "game_acc_quername"));
             RelativeLayout game_acc_qurey_rl = view.findViewById(ResourceUtil.getId(context, "game_acc_qurey_rl"));


            game_acc_quername.setText(mData.get(position).getTitle());
            game_acc_qure_neirong.setText(mData.get(position).getDetail());

            // Every bind starts collapsed, so a recycled row never keeps the previous item's
            // expanded state; an answer closes again when its row scrolls away and back.
            game_acc_qure_neirong.setVisibility(View.GONE);

            game_acc_qurey_rl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping the row header flips the answer between shown and hidden.
                    if (game_acc_qure_neirong.getVisibility() == View.VISIBLE) {
                        game_acc_qure_neirong.setVisibility(View.GONE);

                    } else {
                        game_acc_qure_neirong.setVisibility(View.VISIBLE);


                    }


                }
            });


            return view;
        }


    }


}
