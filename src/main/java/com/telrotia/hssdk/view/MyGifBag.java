/*
 * The gift pack list in the user centre. getData posts the app id, replaces the list and toggles
 * the empty label. Tapping an unclaimed item calls receive, which on success shows the code in a
 * dialog with a copy button and marks the gift as claimed. On failure, status 402 or 401 with a
 * non-empty data array opens the real-name or phone-binding prompt, each built once and reused;
 * any other failure shows the server message. The context passed in must be an Activity, since
 * dialogs and fragments are shown on it.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.entity.GiftError;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonAdapter;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ListViewViewHolder;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift tab of the user centre: the game's gift packs (getLbList), each claimable once
 * (receiveLb); the claimed code is shown in a copyable dialog.
 */
public class MyGifBag extends RelativeLayout {

    /**
     * The field names match the JSON keys that Gson fills; an is_get of 1 marks a gift as already
     * claimed.
     */
    static class Gift {
        int id;
        String name;
        String content;
        String icon;
        int is_get;
    }

    static class GiftList {
        List<Gift> list;
    }

    /**
     * Shared between the adapter and both requests: getData replaces its contents and receive
     * changes an item in place.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private final Activity activity;
    private final BaseAdapter adapter;
    private final TextView noData;
    /**
     * Created on first use and kept, so a later refusal of the same kind reuses the same dialog
     * through showDia.
     */
    private GetGiftPhoneDialog getGiftPhoneDialog;
    private GetGiftRealDialog getGiftRealDialog;

    public MyGifBag(Context context, int mod) {
        super(context);
        // This cast throws if the view is built with a context that is not an Activity.
        activity = (Activity) context;
        adapter = new GiftAdapter();
        View rootView = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "my_gif_bag"), null);
        ListView listView = rootView.findViewById(ResourceUtil.getId(getContext(), "gift_listView"));
        noData = rootView.findViewById(ResourceUtil.getId(getContext(), "no_data"));
        listView.setAdapter(adapter);
        addView(rootView);
    }

    public void getData() {
        HttpUtil.url(Constant.GETLBLIST)
                .add("appId", HSSDK.getAppid())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The list is cleared before adding, so calling getData again refreshes
                        // the list rather than duplicating it.
                        gifts.clear();
                        gifts.addAll(new Gson().fromJson(data, GiftList.class).list);
                        adapter.notifyDataSetChanged();
                        noData.setVisibility(gifts.isEmpty() ? VISIBLE : GONE);
                    }
                });
    }

    private void receive(final Gift gift) {
        HttpUtil.url(Constant.RECEIVELB)
                .add("appType", "1")
                .add("lbId", "" + gift.id)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        // On success the data string is the gift code itself.
                        showDialogGif(activity, code);
                        // The item is marked claimed locally without reloading, and the refresh
                        // redraws its button as 已领取 and disabled.
                        gift.is_get = 1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String status, String msg, String data) {
                        // A data value of "[]" means there is no GiftError to show, so such a 402
                        // or 401 falls through to the toast.
                        if ("402".equals(status) && !"[]".equals(data)) {
                            if (getGiftRealDialog == null) {
                                getGiftRealDialog = new GetGiftRealDialog();
                            }
                            getGiftRealDialog.setCancelable(false);
                            // setCancelable is set before showDia, and showDia skips showing when
                            // the dialog is already added.
                            getGiftRealDialog.showDia(activity.getFragmentManager(), "real", new Gson().fromJson(data, GiftError.class));
                        } else if ("401".equals(status) && !"[]".equals(data)) {
                            if (getGiftPhoneDialog == null) {
                                getGiftPhoneDialog = new GetGiftPhoneDialog();
                            }
                            getGiftPhoneDialog.setCancelable(false);
                            getGiftPhoneDialog.showDia(activity.getFragmentManager(), "phone", new Gson().fromJson(data, GiftError.class));
                        } else {
                            CommonUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Shows a claimed gift code with a copy button.
     */
    public static void showDialogGif(Activity activity, String code) {
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "cdk_dialog_layout"), null);
        // The dialog is created before the listeners are set so the cancel listener can refer to
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ((TextView) view.findViewById(ResourceUtil.getId(activity, "cdk_name"))).setText(code);
        view.findViewById(ResourceUtil.getId(activity, "choose_cdk")).setOnClickListener(v -> {
            CommonUtils.copy(code, activity);
            CommonUtils.showToast("已复制到剪贴板");
        });
        // Copying leaves the dialog open; only choose_cancel closes it.
        view.findViewById(ResourceUtil.getId(activity, "choose_cancel")).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private class GiftAdapter extends CommonAdapter {
        GiftAdapter() {
            // The adapter is given the gifts list that getData and receive keep up to date.
            super(activity, ResourceUtil.getLayoutId(activity, "list_item_gift"), gifts);
        }

        @Override
        public void convert(ListViewViewHolder holder, Object item) {
            Gift gift = (Gift) item;
            Glide.with(activity).load(gift.icon).into((ImageView) holder.getView(ResourceUtil.getId(activity, "gift_image")));
            holder.setText(ResourceUtil.getId(activity, "gift_name"), gift.name);
            holder.setText(ResourceUtil.getId(activity, "item_validity"), gift.content);
            TextView get = holder.getView(ResourceUtil.getId(activity, "item_get"));
            // A claimed gift reads 已领取 and its button is disabled, so receive runs only for gifts
            // with is_get other than 1.
            get.setText(gift.is_get == 1 ? "已领取" : "领取");
            get.setEnabled(gift.is_get != 1);
            // The listener is set again on each bind, because rows are reused for different gifts
            // as the list scrolls.
            get.setOnClickListener(v -> receive(gift));
        }
    }
}
