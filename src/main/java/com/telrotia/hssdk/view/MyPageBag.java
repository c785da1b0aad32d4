/*
 * Shows the user's bag as one list with two tabs: exchanged goods (BagScore) and activity tickets
 * (Bag). The constructor inflates the layout, and init wires the tab buttons and then starts one
 * POST request per list. Each request callback swaps the parsed list into its adapter. It updates
 * the shared no_data_text only while that adapter is the one on screen. Goods rows change their
 * buttons by goods type and order status, and a successful claim or coin exchange reloads the
 * goods list through the outer view's getData2.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.app.ListFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telrotia.hssdk.entity.Bag;
import com.telrotia.hssdk.entity.BagScore;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both adapters for the whole life of the view; a tab switch only changes which adapter
 * bagListView uses, so each list's data stays loaded.
 */
public class MyPageBag extends RelativeLayout {
    ListFragment listFragment1;
    ListFragment listFragment2;

    ListView bagListView;
    TextView no_data_text;

    /**
     * Field initializers run after super(context), so getContext() here is the constructor's
     * context; it must be an Activity or the cast throws at construction. Both adapters start with
     * empty lists, so getCount is 0 until a request returns.
     */
    final BagPageAdapter baseAdapter1 = new BagPageAdapter(new ArrayList<Bag.ListBean>(), (Activity) getContext());
    final BagBagScoreAdp baseAdapter2 = new BagBagScoreAdp((Activity) getContext(), new ArrayList<BagScore.ListBean>(), this);

    private Activity activity;

    public MyPageBag(Context context, int mod) {
        super(context);
        activity = (Activity) context;
        // The layout is found by name through ResourceUtil and inflated with no parent; addView
        // below then makes it this view's only child.
        View rootView = View.inflate(getContext(),
                ResourceUtil.getLayoutId(getContext().getApplicationContext(), "my_page_bag"), null);
        init(rootView, mod);
        addView(rootView);
    }

    private void init(View rootView, int mod) {
        bagListView = rootView.findViewById(ResourceUtil.getId(getContext(), "bagListView"));
        TextView title = rootView.findViewById(ResourceUtil.getId(getContext(), "title"));
        rootView.findViewById(ResourceUtil.getId(getContext(), "iv_back")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each adapter is also set on its own ListFragment, but the list the user sees is
        // bagListView.
        listFragment1 = new ListFragment();


        listFragment2 = new ListFragment();
        listFragment1.setListAdapter(baseAdapter1);
        listFragment2.setListAdapter(baseAdapter2);

        // The goods adapter is shown first, which matches btn1; btn1 selects baseAdapter2 and btn2
        // selects baseAdapter1, so the numbers cross over.
        bagListView.setAdapter(baseAdapter2);
        title.setText("我的背包");


        TextView btn1 = rootView.findViewById(ResourceUtil.getId(getContext(), "btn1"));
        TextView btn2 = rootView.findViewById(ResourceUtil.getId(getContext(), "btn2"));
        no_data_text = rootView.findViewById(ResourceUtil.getId(getContext(), "no_data_text"));

        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab turns orange and the other turns black. The empty text is
                // recomputed from the adapter's current count, because its data may have arrived
                // while the other tab was showing.
                btn2.setTextColor(Color.BLACK);
                btn1.setTextColor(Color.parseColor("#FFAC37"));
                bagListView.setAdapter(baseAdapter2);
                no_data_text.setVisibility(baseAdapter2.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn2.setTextColor(Color.parseColor("#FFAC37"));
                btn1.setTextColor(Color.BLACK);
                bagListView.setAdapter(baseAdapter1);
                no_data_text.setVisibility(baseAdapter1.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });




        // Both requests run at the same time and may finish in either order; the adapter check in
        // each callback keeps no_data_text correct whatever the order.
        getData1();
        getData2();
    }

    /**
     * Loads the goods list. It runs once from init and again after each successful claim or
     * exchange, replacing the adapter's whole list each time.
     */
    public void getData2() {
        HttpUtil.url("https://www.sdk-vendor.example/?ct=azmember&ac=myIntegralGoodsList").post(new HttpCallBack() {

            @Override
            public void getSdkLoginInfo(HSLoginInfo s) {

            }

            @Override
            public void onSuccess(String response, String msg) {
                Gson gson = new Gson();
                // The parsed list is used directly for both the adapter and the empty check; an
                // empty list shows no_data_text when this tab is on screen.
                BagScore bag = gson.fromJson(response, BagScore.class);
                baseAdapter2.setData(bag.getList());
                // Both requests share no_data_text; each sets it only while its list is on screen,
                // and a tab switch sets it for the list it shows.
                if (bagListView.getAdapter() != baseAdapter2) return;
                if (bag.getList().size() > 0) no_data_text.setVisibility(View.GONE);
                else no_data_text.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the ticket list in the same way as getData2, into baseAdapter1, and updates the empty
     * text only while the ticket tab is shown.
     */
    public void getData1() {
        HttpUtil.url("https://www.sdk-vendor.example/?ct=azmember&ac=myActivityTicketList").post(new HttpCallBack() {
            @Override
            public void onSuccess(String response, String msg) {
                Gson gson = new Gson();
                Bag bag = gson.fromJson(response, Bag.class);
                baseAdapter1.setData(bag.getList());
                if (bagListView.getAdapter() != baseAdapter1) return;
                if (bag.getList().size() > 0) no_data_text.setVisibility(View.GONE);
                else no_data_text.setVisibility(View.VISIBLE);
            }

            @Override
            public void getSdkLoginInfo(HSLoginInfo s) {

            }
        });
    }



    /**
     * Binds ticket rows: title, icon, time gained, time valid and status text. Row count comes
     * straight from the list last set.
     */
    public class BagPageAdapter extends BaseAdapter {
        private List<Bag.ListBean> data;

        private Activity activity;


        public BagPageAdapter(List<Bag.ListBean> listBeanList, Activity activity) {
            this.data = listBeanList;
            this.activity = activity;
        }

        /**
         * Keeps the given list itself, not a copy, and tells the ListView to rebind, so later
         * changes to that list show on the next layout.
         */
        public void setData(List<Bag.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; otherwise a new row is inflated against parent
            // without attaching it, leaving attachment to the ListView.
            View convertView1 = convertView;
            if (convertView == null) {
                convertView1 = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity.getApplicationContext(), "li_bag"), parent, false);
            }
            // Child views are looked up by name on every bind, because no holder is kept on the
            // row.
            TextView name = convertView1.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "name"));
            TextView de = convertView1.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "de"));
            TextView play_num = convertView1.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "play_num"));
            TextView status = convertView1.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "status"));
            ImageView img = convertView1.findViewById(ResourceUtil.getId(activity.getApplicationContext(), "image"));

            Bag.ListBean item = data.get(position);
            name.setText(item.getTitle());
            de.setText("获得时间:" + item.getAdd_time());
            play_num.setText("有效时间:" + item.getEnd_time());
            status.setText(item.getStatus());

            // Glide replaces whatever image a recycled row last showed with this item's icon.
            Glide.with(activity).load(item.getIcon()).into(img);

            return convertView1;

        }


    }


    /**
     * Binds goods rows. It keeps the outer MyPageBag so claim and exchange callbacks can reload
     * the list through getData2.
     */
    public class BagBagScoreAdp extends BaseAdapter {

        private Activity activity;
        private List<BagScore.ListBean> data;
        private MyPageBag myPageBag;

        public void setData(List<BagScore.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public BagBagScoreAdp(Activity activity, List<BagScore.ListBean> data, MyPageBag myPageBag) {
            this.activity = activity;
            this.data = data;
            this.myPageBag = myPageBag;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled, so the resets that follow undo every state an earlier item may
            // have left: texts, enabled fields, listeners, visibility of buttons and the top tab.
            // Status-specific code then turns on only what it needs.
            View convertView1 = convertView;


            if (convertView == null) {
                convertView1 = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "li_bag_score"), parent, false);
            }


            BagScore.ListBean item = data.get(position);
            EditText addr_name = convertView1.findViewById(ResourceUtil.getId(activity, "addr_name"));
            EditText addr_phone = convertView1.findViewById(ResourceUtil.getId(activity, "addr_phone"));
            EditText addr_addr = convertView1.findViewById(ResourceUtil.getId(activity, "addr_addr"));
            FreeText toptb = convertView1.findViewById(ResourceUtil.getId(activity, "toptb"));
            ImageView img = convertView1.findViewById(ResourceUtil.getId(activity, "image"));
            FreeText status = convertView1.findViewById(ResourceUtil.getId(activity, "status"));
            FreeText start_game_2 = convertView1.findViewById(ResourceUtil.getId(activity, "start_game_2"));
            TextView play_num = convertView1.findViewById(ResourceUtil.getId(activity, "play_num"));
            TextView name = convertView1.findViewById(ResourceUtil.getId(activity, "name"));
            TextView time = convertView1.findViewById(ResourceUtil.getId(activity, "time"));
            FreeText type_name = convertView1.findViewById(ResourceUtil.getId(activity, "type_name"));
            // The address panel starts hidden on every bind. Only the toggle set by offerGoodsClaim or
            // lookAddr reveals it.
            convertView1.findViewById(ResourceUtil.getId(activity, "addrInfo")).setVisibility(GONE);
            TextView de = convertView1.findViewById(ResourceUtil.getId(activity, "de"));
            // The de view appears only for goods_type 2.
            de.setVisibility(item.getGoods_type() == 2 ? VISIBLE : GONE);
            time.setText(item.getAdd_time());
            name.setText(item.getGoods_name());
            toptb.setVisibility(GONE);
            addr_name.setText("");
            addr_phone.setText("");
            addr_addr.setText("");
            addr_name.setEnabled(true);
            addr_phone.setEnabled(true);
            addr_addr.setEnabled(true);
            start_game_2.setOnClickListener(null);
            start_game_2.setVisibility(GONE);
            convertView1.findViewById(ResourceUtil.getId(activity, "modify")).setVisibility(GONE);
            // The goods icon is drawn with corners rounded by a radius of 6.
            loadCornerImage(activity, item.getGoods_icon(), 6, img);
            type_name.setText(item.getGoods_type_name());
            type_name.setSolid(0);

            status.setText(item.getOrder_type_name());
            // The status badge is shown only for goods_type 1. The switch below matches
            // order_type_name against exact labels; any other label keeps the reset state, with no
            // action button.
            status.setVisibility(item.getGoods_type() == 1 ? VISIBLE : GONE);
            if (item.getGoods_type() == 1) {
                // A null, empty or blank mark shows a placeholder. For example, "  " trims to ""
                // and shows the placeholder, while " a " is shown untrimmed.
                play_num.setText("备注: " + (item.getMark() == null || item.getMark().trim().isEmpty() ? "无" : item.getMark()));
                switch (item.getOrder_type_name()) {
                    // Shipped: green badge, with a read-only view of the saved address.
                    case "已发货":
                        status.setStrokeColor(Color.parseColor("#2DDD50"));
                        status.setTextColor(Color.parseColor("#2DDD50"));
                        lookAddr(convertView1, item, start_game_2);
                        break;

                    // Completed: green badge and no action button.
                    case "已完成":
                        status.setStrokeColor(Color.parseColor("#2DDD50"));
                        status.setTextColor(Color.parseColor("#2DDD50"));
                        start_game_2.setVisibility(GONE);
                        break;


                    // Review failed: the claim form and coin exchange are offered only when
                    // is_exchange_coin is 0; otherwise the row has no action.
                    case "审核失败":
                        status.setStrokeSHBGColor(Color.parseColor("#FFFFFF"));
                        status.setTextColor(Color.parseColor("#FF3737"));
                        if (item.getIs_exchange_coin() == 0) {
                            //领实物
                            offerGoodsClaim(convertView1, item, addr_name, addr_phone, addr_addr, start_game_2);
                            // offerCoinExchange always makes toptb visible, so the check after it must run
                            // second to hide it again unless is_exchange_goods is 1.
                            offerCoinExchange(item, toptb);
                            if (item.getIs_exchange_goods() != 1) {
                                toptb.setVisibility(GONE);
                            }
                        }
                        break;


                    // Cancelled: grey badge and no action button.
                    case "已取消":
                        status.setStrokeColor(Color.parseColor("#666666"));
                        status.setTextColor(Color.parseColor("#666666"));
                        status.setSolid(0);
                        start_game_2.setVisibility(GONE);
                        break;

                    // Under review: same actions as review failed, with red stroke and text.
                    case "审核中":
                        status.setStrokeColor(Color.parseColor("#FF3737"));
                        status.setTextColor(Color.parseColor("#FF3737"));
                        if (item.getIs_exchange_coin() == 0) {
                            //领实物
                            offerGoodsClaim(convertView1, item, addr_name, addr_phone, addr_addr, start_game_2);
                            offerCoinExchange(item, toptb);
                            if (item.getIs_exchange_goods() != 1) {
                                toptb.setVisibility(GONE);
                            }
                        }


                        break;

                    // Pending shipment: orange badge and the same read-only address view as
                    // shipped.
                    case "待发货":
                        status.setStrokeColor(Color.parseColor("#FFAC37"));
                        status.setTextColor(Color.parseColor("#FFAC37"));
                        lookAddr(convertView1, item, start_game_2);
                        break;

                }
            } else {
                // Any goods_type other than 1 treats mark as a code. The button copies it to the
                // clipboard as plain text labelled "text" and shows a toast.
                start_game_2.setVisibility(VISIBLE);
                play_num.setText("礼包码:" + item.getMark());
                start_game_2.setText("点击复制");
                start_game_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("text", item.getMark()));
                        CommonUtils.showToast("复制成功");
                    }
                });
            }


            return convertView1;
        }


        // Offers exchanging the goods for platform coins after a confirmation dialog
        private void offerCoinExchange(BagScore.ListBean item, FreeText toptb) {
            // Shows toptb and makes a tap open a confirmation dialog. On confirm, the dialog is
            // closed first and then the exchange request is posted; only a successful reply
            // reloads the list and shows the toast.
            toptb.setVisibility(VISIBLE);
            toptb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coin amount is placed inside a font tag in the dialog message.
                    String msg = "您确定要兑换成 <font color='#FFAC37'>" + item.getGoods_coin() + "</font> 平台币吗?";


                    MessageDialogFragment.show(activity.getFragmentManager(), new MessageDialogFragment.MessageDialogCallBack() {
                        @Override
                        public void onConfirm(MessageDialogFragment messageDialog) {
                            messageDialog.dismiss();
                            // The item's id is sent as order_id.
                            HttpUtil.url("https://www.sdk-vendor.example/?ct=shop&ac=exchangeGoods").add("order_id", String.valueOf(item.getId())).post(new HttpCallBack() {
                                @Override
                                public void onSuccess(String response, String msg) {
                                    myPageBag.getData2();
                                    CommonUtils.showToast("申请兑换平台币成功");
                                }
                            });
                        }
                    }, msg);
                }
            });


        }

        // Lets the user enter a delivery address and claim the physical goods
        private void offerGoodsClaim(View rowView, BagScore.ListBean item, EditText addr_name, EditText addr_phone, EditText addr_addr, FreeText start_game_2) {
            // The modify button becomes a confirm button for the address form. start_game_2 opens
            // and closes the addrInfo panel.
            TextView btn = rowView.findViewById(ResourceUtil.getId(activity, "modify"));
            btn.setVisibility(VISIBLE);
            btn.setText("确定");
            start_game_2.setVisibility(VISIBLE);
            start_game_2.setText("领实物");
            start_game_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's label is the toggle state. On the first tap the label equals
                    // the claim text, so the panel opens and the label becomes close; the next tap
                    // reverses both. Because bind sets this label and hides the panel, a recycled
                    // row always starts closed.
                    if (start_game_2.getText().toString().equals("领实物")) {
                        rowView.findViewById(ResourceUtil.getId(activity, "addrInfo")).setVisibility(VISIBLE);
                        start_game_2.setText("关闭");
                    } else {
                        rowView.findViewById(ResourceUtil.getId(activity, "addrInfo")).setVisibility(GONE);
                        start_game_2.setText("领实物");
                    }
                }
            });


            // The form is prefilled with the saved consignee, contact and address. The fields stay
            // editable because bind re-enabled them.
            addr_name.setText(item.getConsignee());
            addr_phone.setText(item.getContact());
            addr_addr.setText(item.getAddress());

            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields are checked in order: name, phone, address. The first empty one
                    // shows its toast and stops the request. Values are not trimmed, so a single
                    // space passes.
                    if (addr_name.getText().toString().isEmpty()) {
                        CommonUtils.showToast("请填写收货人姓名");
                        return;
                    }
                    if (addr_phone.getText().toString().isEmpty()) {
                        CommonUtils.showToast("请填写联系方式");
                        return;
                    }
                    if (addr_addr.getText().toString().isEmpty()) {
                        CommonUtils.showToast("请填写详细地址");
                        return;
                    }
                    // address_id and id are turned into strings by joining them to an empty
                    // string; the three form fields are sent as typed.
                    HttpUtil.url("https://www.sdk-vendor.example/?ct=azmember&ac=operaOrder")
                            .add("address_id", "" + item.getAddress_id())
                            .add("consignee", addr_name.getText().toString())
                            .add("address", addr_addr.getText().toString())
                            .add("contact", addr_phone.getText().toString())
                            .add("id", "" + item.getId())
                            .post(new HttpCallBack() {
                                @Override
                                public void onSuccess(String response, String msg) {
                                    // The reload rebinds every row, so the edited row goes back to
                                    // its reset state with the server's new status.
                                    myPageBag.getData2();
                                    CommonUtils.showToast("申请实物成功");

                                }
                            });
                }
            });
        }

        /**
         * Read-only address view: it fills the three fields from the item and disables them. It
         * uses the same "addrInfo" toggle as offerGoodsClaim, with its own labels.
         */
        private void lookAddr(View rowView, BagScore.ListBean item, FreeText start_game_2) {


            // This label is the first state of the toggle below, so it must stay equal to the text
            // compared in onClick.
            start_game_2.setText("查看");
            start_game_2.setVisibility(VISIBLE);
            EditText addr_name = rowView.findViewById(ResourceUtil.getId(activity, "addr_name"));
            EditText addr_phone = rowView.findViewById(ResourceUtil.getId(activity, "addr_phone"));
            EditText addr_addr = rowView.findViewById(ResourceUtil.getId(activity, "addr_addr"));


            addr_name.setText(item.getConsignee());
            addr_name.setEnabled(false);
            addr_phone.setText(item.getContact());
            addr_phone.setEnabled(false);
            addr_addr.setText(item.getAddress());
            addr_addr.setEnabled(false);

            start_game_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read from the label, as in offerGoodsClaim. "查看" must match the
                    // text set when the row is bound.
                    if (start_game_2.getText().toString().equals("查看")) {
                        rowView.findViewById(ResourceUtil.getId(activity, "addrInfo")).setVisibility(VISIBLE);
                        start_game_2.setText("关闭");
                    } else {
                        rowView.findViewById(ResourceUtil.getId(activity, "addrInfo")).setVisibility(GONE);
                        start_game_2.setText("查看");
                    }
                }
            });
        }

        /**
         * Takes the image source as Object so any model Glide's load accepts can be passed; corner
         * is the RoundedCorners radius in pixels.
         */
        private void loadCornerImage(Context context, Object url, int corner, ImageView imageView) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));
            Glide.with(context)
                    .load(url) // 只需要传入需要显示的图片的地址
                    .apply(options)
                    .into(imageView);
        }
    }

}
