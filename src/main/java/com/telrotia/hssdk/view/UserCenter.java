/*
 * Builds the user-center panel: a row of four tabs above a ViewPager whose pages show the account,
 * two bag lists and the wallet, in that order. A tab click passes the tab's tag to setBtnStatus,
 * which moves the pager and restyles the tabs. A swipe reaches the same method through
 * MyPageChangeListener, which also refreshes the gift page and wallet page when they are selected.
 * A red marker on the wallet tab starts from a stored flag and is later toggled together with the
 * wallet page. A nested adapter lists RecordEntry rows whose cdk can be copied to the clipboard.
 */
package com.telrotia.hssdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.RecordEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.custom.CuntomRedTextView;

import java.util.ArrayList;
import java.util.List;

public class UserCenter extends LinearLayout implements View.OnClickListener {
    /**
     * Pages are indexed by their order in listViews, and the tab tags set in init must match those
     * indexes.
     */
    private ViewPager mPager;
    private List<View> listViews;

    private TextView my_acc;
    private TextView my_gif_bag;
    private TextView my_goods;
    /**
     * Tab for page 3, the wallet page; unlike the other tabs it can show a red marker through
     * setIsShow.
     */
    private CuntomRedTextView my_game_coin;

    /**
     * Underline views under the tabs; setBtnStatus paints the active one orange and the rest
     * white.
     */
    private TextView acc_bottom_line;
    private TextView money_bottom_line;
    private TextView goods_bottom_line;
    private TextView coin_bottom_line;

    private UserInfoPage userInfoPage;
    private MyGifBag myGifBag;
    MyMoneyNewBag myMoneyNewBag;

    /**
     * Replaced by the parsed server response in getData.
     */
    private List<RecordEntry> mData;

    public UserCenter(Context context) {
        super(context);

        // The layout id is looked up by name at run time, so the "user_center" layout must exist
        // in the host package.
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "user_center"), null);

        init(view);

        addView(view);
    }

    /**
     * Forwards to the account page; callable only after the constructor has run init, since
     * userInfoPage is set there.
     */
    public void changeBindPhoneStatus(){
        userInfoPage.changeBindPhoneStatus();
    }

    public void changeBindIdCardStatus(){
        userInfoPage.changeBindIdCardStatus();
    }

    /**
     * Hides the marker on both the wallet tab and the wallet page so the two stay in step;
     * notifyRedShow does the reverse.
     */
    public void notifyRedNoShow(){
        if(my_game_coin!=null){
            my_game_coin.setIsShow(false);
        }
        if(myMoneyNewBag!=null){
            myMoneyNewBag.notifyRedNoShow();
        }
    }

    public void notifyRedShow(){
        if(my_game_coin!=null){
            my_game_coin.setIsShow(true);
        }
        if(myMoneyNewBag!=null){
            myMoneyNewBag.notifyRedShow();
        }
    }

    public void changeBindAliPayStatus(){
        userInfoPage.changeBindAliPayeStatus();
    }

    public void notifyMoneyagDataSetChanged(){
    }

    private void init(View view) {

        my_acc = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "my_acc"));
        my_gif_bag = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "my_gif_bag"));
        my_goods = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "my_goods"));
        my_game_coin = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "my_game_coin"));

        // The stored "redvocershow" flag decides the marker's first state and defaults to hidden
        // when it is absent.
        Boolean isreadShow = SPUtils.getInstance().getBoolean("redvocershow",false);
        if(isreadShow){

            my_game_coin.setIsShow(true);
        }else{
            my_game_coin.setIsShow(false);
        }

        acc_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "acc_bottom_line"));
        money_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "money_bottom_line"));
        goods_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "goods_bottom_line"));
        coin_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "coin_bottom_line"));
        mPager = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "View_Pager"));


        mData = new ArrayList<>();

        // Index 0 is the account page, 1 the gift bag, 2 MyPageBag and 3 the wallet page.
        listViews = new ArrayList<View>();
        userInfoPage = new UserInfoPage(getContext());
        listViews.add(userInfoPage);

        myGifBag = new MyGifBag(getContext(),0);
        listViews.add(myGifBag);
        MyPageBag myPageBag = new MyPageBag(getContext(), 0);
        listViews.add(myPageBag);


        myMoneyNewBag = new MyMoneyNewBag(getContext());
        listViews.add(myMoneyNewBag);


        mPager.setAdapter(new SuspendedWin.MyPagerAdapter(listViews));
        // The change listener is registered only after this jump, so moving to page 1 here does
        // not trigger myGifBag.getData.
        mPager.setCurrentItem(1);

        my_acc.setOnClickListener(this);
        my_gif_bag.setOnClickListener(this);
        my_game_coin.setOnClickListener(this);
        my_goods.setOnClickListener(this);

        // Tags equal the page indexes: my_gif_bag opens page 1, my_goods page 2 and my_game_coin
        // page 3.
        my_acc.setTag(0);
        my_gif_bag.setTag(1);
        my_goods.setTag(2);
        my_game_coin.setTag(3);

        mPager.addOnPageChangeListener(new MyPageChangeListener());
        // Runs after the listener is attached, so the panel opens on the account page with its tab
        // styled as active.
        setBtnStatus(0);

        getData();
    }


    /**
     * Keeps the tab styling in step with swipes and reloads page data whenever the gift page or
     * the wallet page becomes current.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
            int currentId = arg0;
            setBtnStatus(arg0);

            if(currentId==1){
                myGifBag.getData();
            }

            if (currentId==3){
                myMoneyNewBag.initWalletData();
            }
        }
    }

    /**
     * Each branch makes one tab black, 14 sp and bold, sets the other three to gray at 12 sp and
     * lights one underline; positions outside 0 to 3 only move the pager.
     */
    public void setBtnStatus(int position) {
        mPager.setCurrentItem(position);
        if (position == 0) {
            my_acc.setTextColor(Color.BLACK);
            my_acc.setTextSize(14);
            my_acc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            my_gif_bag.setTextSize(12);
            my_gif_bag.setTextColor(Color.GRAY);
            my_game_coin.setTextSize(12);
            my_game_coin.setTextColor(Color.GRAY);

            my_goods.setTextColor(Color.GRAY);
            my_goods.setTextSize(12);

            acc_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            money_bottom_line.setBackgroundColor(Color.WHITE);
            coin_bottom_line.setBackgroundColor(Color.WHITE);
            goods_bottom_line.setBackgroundColor(Color.WHITE);

        }
        // The gift tab's underline is money_bottom_line, so for position 1 that line turns orange.
        if (position == 1) {
            my_gif_bag.setTextColor(Color.BLACK);
            my_gif_bag.setTextSize(14);
            my_gif_bag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            my_goods.setTextColor(Color.GRAY);
            my_goods.setTextSize(12);

            my_acc.setTextSize(12);
            my_acc.setTextColor(Color.GRAY);
            my_game_coin.setTextSize(12);
            my_game_coin.setTextColor(Color.GRAY);

            money_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            acc_bottom_line.setBackgroundColor(Color.WHITE);
            coin_bottom_line.setBackgroundColor(Color.WHITE);
            goods_bottom_line.setBackgroundColor(Color.WHITE);
        }

        if (position == 2) {
            my_goods.setTextColor(Color.BLACK);
            my_goods.setTextSize(14);
            my_goods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            my_game_coin.setTextColor(Color.GRAY);
            my_game_coin.setTextSize(12);

            my_acc.setTextSize(12);
            my_acc.setTextColor(Color.GRAY);

            my_gif_bag.setTextSize(12);
            my_gif_bag.setTextColor(Color.GRAY);

            coin_bottom_line.setBackgroundColor(Color.WHITE);
            money_bottom_line.setBackgroundColor(Color.WHITE);
            acc_bottom_line.setBackgroundColor(Color.WHITE);
            goods_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
        }

        if (position == 3) {
            my_game_coin.setTextColor(Color.BLACK);
            my_game_coin.setTextSize(14);
            my_game_coin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            my_acc.setTextSize(12);
            my_acc.setTextColor(Color.GRAY);
            my_goods.setTextColor(Color.GRAY);
            my_goods.setTextSize(12);
            my_gif_bag.setTextSize(12);
            my_gif_bag.setTextColor(Color.GRAY);

            // The wallet tab's underline is coin_bottom_line.
            coin_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            money_bottom_line.setBackgroundColor(Color.WHITE);
            acc_bottom_line.setBackgroundColor(Color.WHITE);
            goods_bottom_line.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Requests the record list through logic_suspended_win and parses the JSON body as a list of
     * RecordEntry into mData; only the success callback is handled.
     */
    private void getData() {
        logic_suspended_win.requestMyGoodsUrl(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                // Gson returns null for a null or empty body, which counts as no record.
                mData = new Gson().fromJson(data, new TypeToken<List<RecordEntry>>() {
                }.getType());
                if (mData == null || mData.size() == 0) {
                    TextView noData = new TextView(getContext());
                    noData.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    noData.setText("无记录");
                    noData.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag is stored as an Integer in init and read back through its string form, so only
        // views tagged there can use this listener.
        int index = Integer.parseInt(v.getTag().toString());
        setBtnStatus(index);
    }


    /**
     * List adapter for RecordEntry rows showing title, cdk and date, each with a copy button.
     */
    public static class myAdapter extends BaseAdapter {
        private Context context;
        private List<RecordEntry> mData;
        /**
         * Shared by every row, so a copy on one row also blocks copies on all other rows for the
         * throttle window.
         */
        private long lastClickTime = 0;

        public myAdapter(Context context, List<RecordEntry> data) {
            this.context = context;
            mData = data;
        }

        @Override
        public int getCount() {
            // The list given to the constructor must not be null.
            return mData.size();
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
        public boolean isEnabled(int position) {
            // Rows cannot be selected or clicked; only the copy button inside each row reacts.
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and its text and copy listener are overwritten below
            // for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "item_my_goods"), parent, false);
            }
            TextView title = convertView.findViewById(ResourceUtil.getId(context, "title"));
            TextView content = convertView.findViewById(ResourceUtil.getId(context, "content"));
            TextView time = convertView.findViewById(ResourceUtil.getId(context, "time"));
            TextView copy = convertView.findViewById(ResourceUtil.getId(context, "copy"));

            title.setText(mData.get(position).getTitle());
            content.setText("cdk:" + mData.get(position).getCdk());
            // Keeps the first 10 characters of add_time, so the value must be at least 10
            // characters long or substring throws.
            time.setText(mData.get(position).getAdd_time().substring(0, 10));
            copy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    long current = System.currentTimeMillis();
                    // Ignores taps within 2500 ms of the last accepted copy: a tap at 1000 ms
                    // after one at 0 returns, while a tap at 3000 ms is accepted and becomes the
                    // new reference.
                    if (current - lastClickTime < 2500) {
                        return;
                    }
                    lastClickTime = current;


                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the bare cdk, without the "cdk:" prefix shown in the row.
                    ClipData clipData = ClipData.newPlainText("Label", mData.get(position).getCdk());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort("复制成功");
                }
            });

            return convertView;
        }
    }
}
