/*
 * A LinearLayout with three tabbed lists in a ViewPager; the headers game_gonglue, game_gonggao
 * and game_xiaoxi carry tags 0, 1 and 2 matching the page order. Header taps and page swipes both
 * go through setBtnStatus, which moves the pager and restyles headers and underlines. Construction
 * fires three POST requests; each success fills its page's ListView with a myAdapter of type 2, 5
 * or 6, or hides the list and adds a "暂无" placeholder when the result is empty. Rows of types 2
 * and 5 open a web window, and type 6 rows open a TipWin with the item's content.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.app.DialogFragment;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.entity.NoticeEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;

public class ZiXunPage extends LinearLayout implements View.OnClickListener {
    /**
     * Three header texts and their underline views: acc_ sits under the first header, money_ under
     * the second, xiaoxi_ under the third.
     */
    private TextView game_gonglue, game_gonggao,
            game_xiaoxi, acc_bottom_line_game, money_bottom_line_game, xiaoxi_bottom_line_game;
    private ViewPager mPager;//页卡内容
    private List<View> listViews; // Tab页面列表
    /**
     * One ListView per page; layout, layout1 and layout2 wrap them so a placeholder can be added
     * next to a hidden list.
     */
    private ListView gl_list, gg_list, xx_list;
    private LinearLayout layout, layout1, layout2;


    public ZiXunPage(Context context) {
        super(context);
        // Inflated without a root and then added as this view's only child.
        View view = inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "zixun_center"), null);
        init(view);
        addView(view);

    }

    private void init(View view) {
        game_gonglue = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "game_gonglue"));
        game_gonggao = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "game_gonggao"));
        game_xiaoxi = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "game_xiaoxi"));
        acc_bottom_line_game = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "acc_bottom_line_game"));//指示背景游戏
        money_bottom_line_game = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "money_bottom_line_game"));
        xiaoxi_bottom_line_game = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "xiaoxi_bottom_line_game"));
        mPager = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "View_Pager_game"));

        game_gonglue.setOnClickListener(this);
        // Tags are the page indexes that onClick reads back and passes to setBtnStatus.
        game_gonglue.setTag(0);
        game_gonggao.setOnClickListener(this);
        game_gonggao.setTag(1);
        game_xiaoxi.setOnClickListener(this);
        game_xiaoxi.setTag(2);

        // 将要切换的View装进list中
        listViews = new ArrayList<>();


        layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setOrientation(VERTICAL);
        gl_list = new ListView(getContext());
        gl_list.setVerticalScrollBarEnabled(false);
        layout.addView(gl_list);
        // Order of adding fixes the page index: 0 is gl_list (type 2), 1 is gg_list (type 5), 2 is
        // xx_list (type 6).
        listViews.add(layout);

        layout1 = new LinearLayout(getContext());
        layout1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout1.setOrientation(VERTICAL);
        gg_list = new ListView(getContext());
        gg_list.setVerticalScrollBarEnabled(false);
        layout1.addView(gg_list);
        listViews.add(layout1);

        layout2 = new LinearLayout(getContext());
        layout2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout2.setOrientation(VERTICAL);
        xx_list = new ListView(getContext());
        xx_list.setVerticalScrollBarEnabled(false);
        layout2.addView(xx_list);
        listViews.add(layout2);

        mPager.setAdapter(new SuspendedWin.MyPagerAdapter(listViews));

        // 设置ViewPager的滑动监听，主要是设置点击菜单后横线的切换
        mPager.addOnPageChangeListener(new MyPageChangeListener());
        // Styles the first header and underline at start, since the page listener only reacts to
        // later selections.
        setBtnStatus(0);
        getData();
    }

    /**
     * Moves the pager to page i and restyles the headers: selected is black, bold, 16sp with an
     * orange underline, the others grey, regular, 13sp with white underlines. Values other than 0,
     * 1 and 2 change no styling.
     */
    public void setBtnStatus(int i) {
        mPager.setCurrentItem(i);
        // Each branch bolds the chosen header and clears bold from the others.
        if (i == 0) {//攻略
            game_gonglue.setTextColor(Color.BLACK);
            game_gonglue.setTextSize(16);
            game_gonglue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            game_gonggao.setTypeface(Typeface.DEFAULT);
            game_xiaoxi.setTypeface(Typeface.DEFAULT);
            game_gonggao.setTextSize(13);
            game_gonggao.setTextColor(Color.GRAY);
            game_xiaoxi.setTextSize(13);
            game_xiaoxi.setTextColor(Color.GRAY);
            acc_bottom_line_game.setBackgroundColor(Color.parseColor("#FE6B01"));
            money_bottom_line_game.setBackgroundColor(Color.WHITE);
            xiaoxi_bottom_line_game.setBackgroundColor(Color.WHITE);
        }
        if (i == 1) {//公告
            game_gonggao.setTextColor(Color.BLACK);
            game_gonggao.setTextSize(16);
            game_gonggao.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            game_gonglue.setTypeface(Typeface.DEFAULT);
            game_xiaoxi.setTypeface(Typeface.DEFAULT);
            game_gonglue.setTextSize(13);
            game_gonglue.setTextColor(Color.GRAY);
            game_xiaoxi.setTextSize(13);
            game_xiaoxi.setTextColor(Color.GRAY);
            money_bottom_line_game.setBackgroundColor(Color.parseColor("#FE6B01"));
            acc_bottom_line_game.setBackgroundColor(Color.WHITE);
            xiaoxi_bottom_line_game.setBackgroundColor(Color.WHITE);
        }
        if (i == 2) {//消息
            game_xiaoxi.setTextSize(16);
            game_xiaoxi.setTextColor(Color.BLACK);
            game_xiaoxi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            game_gonglue.setTypeface(Typeface.DEFAULT);
            game_gonggao.setTypeface(Typeface.DEFAULT);
            game_gonggao.setTextColor(Color.GRAY);
            game_gonggao.setTextSize(13);
            game_gonglue.setTextSize(13);
            game_gonglue.setTextColor(Color.GRAY);
            money_bottom_line_game.setBackgroundColor(Color.WHITE);
            acc_bottom_line_game.setBackgroundColor(Color.WHITE);
            xiaoxi_bottom_line_game.setBackgroundColor(Color.parseColor("#FE6B01"));
        }
    }


    /**
     * Builds a new centred "暂无" text on each call, filling its parent, used when a list comes back
     * empty.
     */
    private TextView getNo_data() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setText("暂无");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 根据ViewPager的滑动状态设置攻略、公告、消息三个标签的状态
     * 以及下面指示线的颜色
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Swipes go through the same styling path as header taps, so headers and pages stay in
            // step.
            setBtnStatus(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    /**
     * 获取数据
     */
    private void getData() {

        // First request: type 2, page 1, up to 20 items, shown on page 0 in gl_list.
        HttpUtil.url("https://sdk.example/mobile/appGame/getNewsPageList").add("appId", HSSDK.getAppid()).add("page", "1").add("type", 2).add("limit", "20").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                NoticeEntry gs = new Gson().fromJson(data, NoticeEntry.class);
                List<NoticeEntry.ListBean> list = gs.getList();
                // list.size() assumes the parsed response has a non-null list; an empty list swaps
                // the ListView for the placeholder.
                if (list.size() == 0) {
                    gl_list.setVisibility(View.GONE);
                    layout.addView(getNo_data());
                } else {
                    gl_list.setAdapter(new myAdapter(getContext(), list, 2));
                }
            }
        });
        // Second request: type 5, page 1, up to 20 items, shown on page 1 in gg_list.
        HttpUtil.url("https://sdk.example/mobile/appGame/getNewsPageList").add("appId", HSSDK.getAppid()).add("page", "1").add("type", 5).add("limit", "20").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                NoticeEntry gs = new Gson().fromJson(data, NoticeEntry.class);
                List<NoticeEntry.ListBean> list = gs.getList();
                if (list.size() == 0) {
                    gg_list.setVisibility(View.GONE);
                    layout1.addView(getNo_data());
                } else {
                    gg_list.setAdapter(new myAdapter(getContext(), list, 5));
                }
            }
        });
        // Messages use a separate endpoint with no type and a limit of 99; results go to xx_list
        // with adapter type 6.
        HttpUtil.url("https://sdk.example/mobile/?ct=inmail&ac=index").add("appId", HSSDK.getAppid()).add("page", "1").add("limit", "99").post(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                NoticeEntry gs = new Gson().fromJson(data, NoticeEntry.class);
                List<NoticeEntry.ListBean> list = gs.getList();
                if (list.size() == 0) {
                    xx_list.setVisibility(View.GONE);
                    layout2.addView(getNo_data());
                } else {
                    xx_list.setAdapter(new myAdapter(getContext(), list, 6));
                }
            }
        });

    }

    /**
     * Binds NoticeEntry items to rows; mType picks the label, the time field and what a tap opens.
     */
    public static class myAdapter extends BaseAdapter {
        private Context context;
        private List<NoticeEntry.ListBean> mData;

        /**
         * The default is always replaced by the constructor argument.
         */
        private int mType = 2;//2:攻略，5:公告，6:消息

        public myAdapter(Context c, List<NoticeEntry.ListBean> data, int type) {
            this.context = c;
            this.mData = data;
            mType = type;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; row data is reached only through mData
            // inside getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // All rows report disabled, so the ListView does not handle item clicks; taps are
            // handled only by the listener set on the row's "parent" view.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled row view is reused; its child views are still looked up on every bind.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "list_item_notice_win"), parent, false);
            } else {
                view = convertView;
            }
            NoticeEntry.ListBean bean = mData.get(position);

            TextView tv_time = view.findViewById(ResourceUtil.getId(context, "tv_time"));
            TextView ti_name = view.findViewById(ResourceUtil.getId(context, "ti_name"));
            FreeText tv_notice = view.findViewById(ResourceUtil.getId(context, "tv_notice"));

            tv_notice.setSolid(0);

            // Types 2 and 5 show a label and the release time; type 6 hides the label and shows
            // add_time instead.
            if (mType == 5) {
                tv_notice.setText("公告");
                tv_time.setText(bean.getReleaseTime());
            } else if (mType == 2) {
                tv_notice.setText("攻略");
                tv_time.setText(bean.getReleaseTime());
            } else if (mType == 6) {
                tv_notice.setText("消息");
                tv_notice.setVisibility(View.GONE);

                tv_time.setText(bean.getAdd_time());
            }
            ti_name.setText(bean.getTitle());

            // A new listener is set on every bind, replacing the one from the row's previous item,
            // so a recycled view opens the current bean.
            view.findViewById(ResourceUtil.getId(context, "parent")).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 2 and 5 open the bean's url with an empty title; type 6 shows a TipWin
                    // with the title and start-aligned content.
                    if (mType != 6) {
                        logic_suspended_win.showWebHsWIN("", bean.getUrl());
                    } else {
                        new TipWin().setType(1).setTitle(bean.getTitle())
                                .setTip_content(bean.getContent())
                                .setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                                .show(HSSDK.getA().getFragmentManager(), "TipWin");
                    }
                }
            });
            return view;
        }

        /**
         * Shows a non-cancelable, untitled ShowDialogDia; casting context to Activity throws
         * ClassCastException if the adapter was built with a non-Activity context.
         */
        public void showDialog(String title, String msg) {
            LogUtils.d("showDialog");
            ShowDialogDia frag = new ShowDialogDia();
            frag.setCancelable(false);
            frag.setMessage(title, msg, 2);
            frag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            frag.shows(((Activity) (context)).getFragmentManager(), "");
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the page index set in init, e.g. tapping game_gonggao passes 1.
        int tag = Integer.parseInt(v.getTag().toString());
        setBtnStatus(tag);
    }


}
