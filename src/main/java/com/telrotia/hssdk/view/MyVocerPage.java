/*
 * Shows the user's vouchers in a non-cancelable dialog, using two lists: current vouchers and
 * expired ones. getDataa sends two independent POST requests, one for each list. When a result is
 * non-empty, it is stored in list_new or list_guoqi, and a Handler message (1 or 3) attaches an
 * adapter to the matching ListView. tv_more then switches which of the two lists is visible, with
 * isMore tracking the current side. Closing the dialog clears the shared flag
 * logic_suspended_win.isShowMyVocerPage.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.GiftError;
import com.telrotia.hssdk.entity.GitfData;
import com.telrotia.hssdk.entity.MyVocerList;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonAdapter;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ListViewViewHolder;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Dialog page for the two voucher lists; it builds its views in init and loads both lists through
 * getDataa.
 */
public class MyVocerPage extends MyDiagFragment {

    private ImageView close_btn;
    private TextView no_data;
    private ListView listView, listViewt;
    private LinearLayout ll_more_mx;
    private TextView tv_more;
    /**
     * True while the current list is visible and the toggle offers the expired list. Each tap of
     * tv_more flips it.
     */
    private boolean isMore = true;

    private int pageNum;
    /**
     * Current vouchers. getDataa replaces this with an empty list, then the response list replaces
     * that.
     */
    private List<MyVocerList.VocerBean> list_new;
    /**
     * Expired vouchers, filled in the same way as list_new by the second request.
     */
    private List<MyVocerList.VocerBean> list_guoqi;





    /**
     * Points at the most recently created instance; onCreate assigns it.
     */
    public static MyVocerPage myVocerPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myVocerPage = this;

        // Back presses and outside taps do not dismiss this dialog, so close_btn is the only way
        // out that this class provides.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the dialog's content is set, which is why it runs here
        // in onCreateView. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "page_my_voce"), container, false);
        // A true "redvocershow" flag is cleared the first time the page opens. TestDialogFra and
        // TimeDialogFraRepNew are then told to stop showing their red marker.
        if (SPUtils.getInstance().getBoolean("redvocershow")){
            SPUtils.getInstance().put("redvocershow",false,true);
            TestDialogFra.getInstance().setNoShowRed();
            TimeDialogFraRepNew.getInstance().setNoShowRed();
        }
        init(view);
        return view;
    }

    Handler handler;
    VocerNewAdapter vocerNewAdapter;
    VocerOlderAdapter vocerOlderAdapter;
    /**
     * Builds a centered, full-size placeholder TextView in code, as an alternative to the layout's
     * no_data view.
     */
    private TextView getNo_data() {
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText("无记录");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
    private void init(View layout) {
         // Handler() with no arguments binds to the looper of the thread running init, which is
         // the UI thread during onCreateView. Only codes 1 and 3 are handled; code 2 from the
         // failure callbacks matches neither branch and changes nothing.
         handler =new Handler(){
            public void handleMessage(Message msg) {
                // After the fragment detaches, getActivity() is null, and the resource lookups and
                // adapter constructors below would have no context.
                if (getActivity() == null) return; // closed before the reply came
                if (msg.what == 1) {
                    if (list_new.size() > 0) {
                        no_data.setVisibility(View.GONE);
                    }
                    // Rebuilt on every code-1 message, so the adapter always wraps the list_new
                    // present when the message is handled.
                    vocerNewAdapter = new VocerNewAdapter(getActivity(),
                            ResourceUtil.getLayoutId(getActivity(), "list_new_vocer_item"),
                            list_new);

                    listView.setAdapter(vocerNewAdapter);

                }
                // Code 3 arrives only when list_guoqi is non-empty, so the size check passes
                // whenever the expired success callback sent the message.
                if (msg.what == 3) {
                    if (list_guoqi.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        // listView is GONE here when the current response was empty. The expired
                        // list is then shown at once and the toggle hidden, since there is nothing
                        // to switch back to. Example: 0 current and 2 expired vouchers leave
                        // listViewt and ll_more_mx visible and tv_more gone.
                        if (listView.getVisibility() == View.GONE) {
                            listViewt.setVisibility(View.VISIBLE);
                            ll_more_mx.setVisibility(View.VISIBLE);
                            tv_more.setVisibility(View.GONE);
                        }
                    }
                    vocerOlderAdapter = new VocerOlderAdapter(getActivity(),
                            ResourceUtil.getLayoutId(getActivity(), "list_old_vocer_item"),
                            list_guoqi);
                    listViewt.setAdapter(vocerOlderAdapter);
                }
            }
        };
        close_btn = layout.findViewById(ResourceUtil.getId(getActivity(), "close_btn"));
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        no_data = layout.findViewById(ResourceUtil.getId(getActivity(), "no_data"));
        // no_data starts hidden. The callbacks show it only when a response comes back empty.
        no_data.setVisibility(View.GONE);
        listView = layout.findViewById(ResourceUtil.getId(getActivity(), "listView"));
        listViewt = layout.findViewById(ResourceUtil.getId(getActivity(), "listViewt"));
        ll_more_mx = layout.findViewById(ResourceUtil.getId(getActivity(), "ll_more_mx"));
        tv_more = layout.findViewById(ResourceUtil.getId(getActivity(), "tv_more"));
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // list_guoqi is an empty list until the expired request succeeds, so tapping early
                // or with no expired vouchers only shows a toast.
                if (list_guoqi.size()==0){
                    CommonUtils.showToast("无更多失效代金券");
                return;}
                // Swaps visibility so exactly one of listView and listViewt is shown, and updates
                // the label to match.
                if (isMore) {
                    isMore = false;
                    listView.setVisibility(View.GONE);
                    listViewt.setVisibility(View.VISIBLE);
                    tv_more.setText("隐藏更多");
                } else {
                    isMore = true;
                    listView.setVisibility(View.VISIBLE);
                    listViewt.setVisibility(View.GONE);
                    tv_more.setText("显示更多");
                }
            }
        });
        // Runs last because the request callbacks touch the views found above.
        getDataa();

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal path, including close_btn, so the flag is reset however the
        // dialog closes.
        logic_suspended_win.isShowMyVocerPage = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both requests start together and neither waits for the other, so their callbacks can arrive
     * in either order.
     */
    public void getDataa() {

        // Fresh empty lists mean the size checks in the handler and the toggle find a list, not
        // null, before any response lands.
        list_new = new ArrayList<>();
        list_guoqi = new ArrayList<>();

//最新代金券list
        HttpUtil.url("https://www.sdk-vendor.example/mobile/UserVoucher/getUserVoucherPageList")
                .add("appId", HSSDK.getAppid())
                .add("status", 1)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The response body is parsed into MyVocerList, and its list replaces
                        // list_new.
                        MyVocerList datas = new Gson().fromJson(data, new TypeToken<MyVocerList>() {
                        }.getType());
                        list_new = datas.getList();
                        // An empty result is handled directly without a handler message, so
                        // vocerNewAdapter stays unset and no_data appears.
                        if (list_new.size() == 0) {
                            listView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        } else {
                            handler.sendMessage(handler.obtainMessage(1));
                        }

                    }

                    @Override
                    public void onFailed(String code, String msg, String data) {
                        super.onFailed(code, msg, data);
                        // Failure posts code 2, which handleMessage ignores, so both lists keep
                        // their previous contents and visibility.
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                });
        //失效七天内代金券list
        HttpUtil.url("https://www.sdk-vendor.example/mobile/UserVoucher/getSevenExpiredUserVoucherPageListByUid")
                .add("appId", HSSDK.getAppid())
                .add("status", 1)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Parsed in the same way as the current-voucher response, but stored into
                        // list_guoqi.
                        MyVocerList datas = new Gson().fromJson(data, new TypeToken<MyVocerList>() {
                        }.getType());
                        // If the expired list is empty, its list, the more row and the toggle are
                        // all hidden, and no_data is shown unless there are current vouchers.
                        list_guoqi = datas.getList();
                        if (list_guoqi.size() == 0) {
                            listViewt.setVisibility(View.GONE);
                            ll_more_mx.setVisibility(View.GONE);
                            tv_more.setVisibility(View.GONE);
                            if (list_new.size() == 0) no_data.setVisibility(View.VISIBLE);
                        } else {
                            handler.sendMessage(handler.obtainMessage(3));
                        }

                    }

                    @Override
                    public void onFailed(String code, String msg, String data) {
                        super.onFailed(code, msg, data);
                        // As with the first request, code 2 leaves the view unchanged.
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                });
    }
    //最新代金券
    public class VocerNewAdapter extends CommonAdapter {
        /**
         * Kept as an Activity because it is needed for both resource id lookups and
         * getFragmentManager in get.
         */
        private Activity context;
        /**
         * Created lazily on the first 401 failure that carries an error payload, then reused by
         * this adapter.
         */
        GetGiftPhoneDialog getGiftPhoneDialog;
        GetGiftRealDialog getGiftRealDialog;
        public VocerNewAdapter(Activity context, int layoutId, List mDatas) {
            super(context, layoutId,mDatas);
            this.context = context;

        }

        @Override
        public void convert(ListViewViewHolder holder, Object item) {
            MyVocerList.VocerBean bean = (MyVocerList.VocerBean) item;
            LinearLayout root = holder.getView(ResourceUtil.getId(context, "ll_voucher"));
            holder.setText(ResourceUtil.getId(context, "item_money"), "￥" + bean.getMoney());
            holder.setText(ResourceUtil.getId(context, "item_detail"), "满" + bean.getUse_money() + "可用");
            holder.setText(ResourceUtil.getId(context, "tv_mark"), "" + bean.getRemark());
            holder.setText(ResourceUtil.getId(context, "time_lingqu"), "有效期：" + bean.getStart_date() + "-" + bean.getExpire_date());
            // Binding any row hides no_data, so the empty label never sits over rendered vouchers.
            no_data.setVisibility(View.GONE);
        }
        /**
         * Posts a claim for gift item with gid. On success it shows the returned string through
         * MyGifBag, marks the item received with setIs_get(1) and redraws the rows.
         */
        private void get(final GitfData.ListBean item, int gid) {
            HttpUtil.url("https://www.sdk-vendor.example/?ct=azlb&ac=receiveLb")
                    .add("gid", gid)
                    .add("appType", "1")
                    .add("lbId", "" + item.getId())
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(final String url, String message) {

                            MyGifBag.showDialogGif(context, url);
                            item.setIs_get(1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(final String code, String message, String error) {
                            // For code 402, a non-"[]" error body is parsed into GiftError and
                            // shown in GetGiftRealDialog. An empty "[]" body falls back to a toast
                            // with the server message.
                            if (code.equals("402")) {
                                if (!error.equals("[]")) {
                                    GiftError giftError = new Gson().fromJson(error, GiftError.class);
                                    if (getGiftRealDialog == null) {
                                        getGiftRealDialog = new GetGiftRealDialog();
                                    }
                                    getGiftRealDialog.setCancelable(false);
                                    getGiftRealDialog.showDia(context.getFragmentManager(), "real", giftError);
                                } else {
                                    CommonUtils.showToast(message);
                                }
                            } else if (code.equals("401")) {
                                Log.e("PhoneDialog", message);
                                // For code 401, the parsed GiftError goes to GetGiftPhoneDialog.
                                // Only its first alert message is logged, and the dialog is made
                                // non-cancelable before it is shown.
                                if (!error.equals("[]")) {
                                    if (getGiftPhoneDialog == null) {
                                        getGiftPhoneDialog = new GetGiftPhoneDialog();
                                    }
                                    GiftError giftError = new Gson().fromJson(error, GiftError.class);
                                    Log.e("PhoneDialog", giftError.getAlertMsg()[0]);
                                    getGiftPhoneDialog.setCancelable(false);
                                    getGiftPhoneDialog.showDia(context.getFragmentManager(), "phone", giftError);
                                } else {
                                    CommonUtils.showToast(message);
                                }
                            } else {
                                // Any other failure code only shows the server message as a toast.
                                CommonUtils.showToast(message);
                            }
                        }
                    });
        }
    }
    //失效。。。代金券

    public class VocerOlderAdapter extends CommonAdapter {
        /**
         * Same role as in VocerNewAdapter; this adapter renders the expired list into listViewt.
         */
        private Activity context;
        GetGiftPhoneDialog getGiftPhoneDialog;
        GetGiftRealDialog getGiftRealDialog;

        public VocerOlderAdapter(Activity context, int layoutId, List mDatas) {
            super(context, layoutId,mDatas);
            this.context = context;

        }

        @Override
        public void convert(ListViewViewHolder holder, Object item) {
            MyVocerList.VocerBean bean = (MyVocerList.VocerBean) item;
            LinearLayout root = holder.getView(ResourceUtil.getId(context, "ll_voucher"));
            holder.setText(ResourceUtil.getId(context, "item_money"), "￥" + bean.getMoney());
            holder.setText(ResourceUtil.getId(context, "item_detail"), "满" + bean.getUse_money() + "可用");
            holder.setText(ResourceUtil.getId(context, "tv_mark"), "" + bean.getRemark());
            holder.setText(ResourceUtil.getId(context, "time_lingqu"), "有效期：" + bean.getStart_date() + "-" + bean.getExpire_date());
            no_data.setVisibility(View.GONE);
        }

        /**
         * Same claim request and the same 402/401 failure routing as VocerNewAdapter.get, using
         * this adapter's own lazily created dialogs.
         */
        private void get(final GitfData.ListBean item, int gid) {
            HttpUtil.url("https://www.sdk-vendor.example/?ct=azlb&ac=receiveLb")
                    .add("gid", gid)
                    .add("appType", "1")
                    .add("lbId", "" + item.getId())
                    .post(new HttpCallBack() {
                        @Override
                        public void onSuccess(final String url, String message) {

                            MyGifBag.showDialogGif(context, url);
                            item.setIs_get(1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(final String code, String message, String error) {
                            if (code.equals("402")) {
                                if (!error.equals("[]")) {
                                    GiftError giftError = new Gson().fromJson(error, GiftError.class);
                                    if (getGiftRealDialog == null) {
                                        getGiftRealDialog = new GetGiftRealDialog();
                                    }
                                    getGiftRealDialog.setCancelable(false);
                                    getGiftRealDialog.showDia(context.getFragmentManager(), "real", giftError);
                                } else {
                                    CommonUtils.showToast(message);
                                }
                            } else if (code.equals("401")) {
                                Log.e("PhoneDialog", message);
                                if (!error.equals("[]")) {
                                    if (getGiftPhoneDialog == null) {
                                        getGiftPhoneDialog = new GetGiftPhoneDialog();
                                    }
                                    GiftError giftError = new Gson().fromJson(error, GiftError.class);
                                    Log.e("PhoneDialog", giftError.getAlertMsg()[0]);
                                    getGiftPhoneDialog.setCancelable(false);
                                    getGiftPhoneDialog.showDia(context.getFragmentManager(), "phone", giftError);
                                } else {
                                    CommonUtils.showToast(message);
                                }
                            } else {
                                CommonUtils.showToast(message);
                            }
                        }
                    });
        }
    }
}
