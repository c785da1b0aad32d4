/*
 * Builds a two-tab red-packet panel: a ViewPager holding a list of award entries and a MyMoneyBag
 * wallet, plus a total-amount label, a countdown label and a rule link. The constructor inflates
 * the layout, sends the list request through logic_suspended_win and then binds the views. The
 * asynchronous reply uses fields set in initRedPackPage, so it must arrive after the constructor
 * returns. The reply refills the shared mData1 list, refreshes the adapter, starts the countdown
 * once and pushes the icon URL to SPUtils and TestDialogFra. Tab taps, page swipes, data arrival
 * and the timer's finish all apply one rule to the not_red empty hint: it is visible only while
 * the list is empty and page 0 is current.
 */
package com.telrotia.hssdk.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.RedPacketEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketPage extends LinearLayout {

    /**
     * Pages handed to the pager, in order: index 0 is the award ListView and index 1 is the
     * wallet, matching the page numbers used by changeBtnStatus.
     */
    private List<View> listViews; // Tab页面列表
    private TextView total_money,not_red;// 累计领取红包总金额
    private TextView countDown; // 倒计时
    private TextView dj_red_packet, cz_my_red_page;//等级红包 充值红包
    private TextView dj_bottom_line, wdqb_bottom_line;
    private ViewPager mPager;//页卡内容
    private RedPacketAdapter redPacketAdapter;
    /**
     * Created by the first successful reply only; later replies leave the running timer alone, so
     * a new countDown value from the server does not restart it.
     */
    private MyCountDownTimer myCountDownTimer;

    private MyMoneyBag myMoneyBag;


    /**
     * The same list instance is held by redPacketAdapter, so changeData clears and refills it
     * instead of replacing it; otherwise the adapter would keep showing the old list.
     */
    private List<RedPacketEntry.ListBean> mData1;
    /**
     * Stays null until the first successful reply; the rule click passes whatever value is
     * current.
     */
    private String ruleStr;


    public RedPacketPage(Context context) {
        super(context);

        // Inflated without a parent and then attached with addView below.
        View view = inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(),
                "red_packet_page"), null);

        initData();
        //初始化红包页面
        initRedPackPage(view);
        addView(view);
    }

    public void initData(){

        logic_suspended_win.requestRedPacketListInfo(new HttpCallBack() {

            @Override
            public void onSuccess(String data, String msg) {
                RedPacketEntry entry = new Gson().fromJson(data, new TypeToken<RedPacketEntry>() {}.getType());
                //0停用 1开启
                if (entry.getActivityStatus().equals("0")) {
                    SuspendedWin.isRed = false;
                }else {
                    SuspendedWin.isRed = true;
                }
                ruleStr = entry.getRule();
                Log.d("ADM",ruleStr);
                //刷新界面数据
                changeData(entry);
                Log.d("ADManager","更新红包icon");

                // Stores the icon URL under "rediconurl" and hands it to TestDialogFra, so the
                // icon shown there follows each reply.
                SPUtils.getInstance().put("rediconurl", entry.getIconUrl());
                TestDialogFra.getInstance().changeData(entry.getIconUrl());


            }


            @Override
            public void onFailed(String code, String msg,String data) {
                super.onFailed(code, msg,data);
                // Only 401 and 404 failures are read for an iconUrl and activityStatus in the
                // body; other codes go only to the base handler. getString throws when a key is
                // missing, so the isRed, SPUtils and TestDialogFra updates that come after the
                // failing key are skipped.
                if ("404".equals(code)||"401".equals(code)){
                    JSONObject object;
                    try {
                        object = new JSONObject(data);
                        String iconUrl = object.getString("iconUrl");

                        String activityStatus =  object.getString("activityStatus");

                        if (activityStatus.equals("0")) {
                            SuspendedWin.isRed = false;
                        }else {
                            SuspendedWin.isRed = true;
                        }
                        Log.d("ADManager","获取红包活动信息失败"+iconUrl);

                        SPUtils.getInstance().put("rediconurl", iconUrl);
                        TestDialogFra.getInstance().changeData(iconUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 初始化红包页面
     */
    private void initRedPackPage(View view) {
        total_money = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "total_money"));

        countDown = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "djs_time"));

        mPager = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "red_view_page"));
        dj_red_packet = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "dj_red_packet"));
        dj_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "dj_bottom_line"));
        cz_my_red_page = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "cz_my_red_page"));
        wdqb_bottom_line = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "wdqb_bottom_line"));

        View rule  = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "rule"));

        not_red = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "not_red"));
        // Built in code rather than from the layout, with no divider and no scrollbar.
        ListView listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);

        rule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示活动规则页
                logic_suspended_win.showTipWinPage(2,"活动规则",ruleStr);
            }
        });
        dj_red_packet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBtnStatus(0);
            }
        });
        cz_my_red_page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBtnStatus(1);

            }
        });
        mData1 = new ArrayList<>();
        // Type 0 makes claims use the level red-packet request; passing this lets a claim call
        // initData to reload the page.
        redPacketAdapter = new RedPacketAdapter(HSSDK.getActivity(), mData1, 0, this);
        listView.setAdapter(redPacketAdapter);
        //将listView放到tab页
        listViews = new ArrayList<>();
        listViews.add(listView);
        //创建我的钱包
        myMoneyBag = new MyMoneyBag(getContext(), 0);
        listViews.add(myMoneyBag);
        mPager.setAdapter(new SuspendedWin.MyPagerAdapter(listViews));
        mPager.setCurrentItem(0);
        // Routes swipes through changeBtnStatus so the title styling follows the page that is
        // shown.
        mPager.addOnPageChangeListener(new MyPageChangeListener());
        // At this point mData1 has just been created and is empty, and the current item is 0, so
        // the hint is shown until data arrives.
        if (mData1.size() == 0) {
            if (mPager.getCurrentItem() == 1) {
                not_red.setVisibility(GONE);
            } else {
                not_red.setVisibility(VISIBLE);
            }
        } else {
            not_red.setVisibility(GONE);
        }
        countDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only after onFinish has written "已结束"; while the timer is still running, a
                // tap does nothing.
                if (countDown.getText().equals("已结束")) {
                    CommonUtils.showTopToast("7天后将无法进入活动，请尽快领取奖励");
                }
            }
        });

    }

    /**
     * 当前Tab改变的时候 改变顶部标题的颜色
     *
     * @param pag 当前选中Page的标号
     */
    private void changeBtnStatus(int pag) {
        // Page 0 makes its title black, bold and size 13 with the orange underline, and makes the
        // other title gray, normal and size 11; page 1 is the mirror image. Values other than 0
        // and 1 change nothing.
        if (pag == 0) {
            mPager.setCurrentItem(pag);
            dj_red_packet.setTextColor(Color.BLACK);
            dj_red_packet.setTextSize(13);
            cz_my_red_page.setTextSize(11);

            cz_my_red_page.setTextColor(Color.GRAY);

            dj_red_packet.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            cz_my_red_page.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


            dj_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            wdqb_bottom_line.setBackgroundColor(Color.WHITE);

            // The empty hint belongs to the list tab only, so page 1 hides it whatever the list
            // holds.
            if (mData1.size() == 0) {
                not_red.setVisibility(VISIBLE);
            } else {
                not_red.setVisibility(GONE);
            }
        } else if (pag == 1) {
            mPager.setCurrentItem(pag);
            dj_red_packet.setTextSize(11);
            cz_my_red_page.setTextSize(13);
            cz_my_red_page.setTextColor(Color.BLACK);

            dj_red_packet.setTextColor(Color.GRAY);

            dj_red_packet.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            cz_my_red_page.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


            dj_bottom_line.setBackgroundColor(Color.WHITE);
            wdqb_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));

            not_red.setVisibility(GONE);
        }
    }

    //更新红包页数据
    private void changeData(RedPacketEntry value) {
        // The color span covers the whole text, but the 22dp size span starts at index 1, so the
        // currency sign keeps the view's own size. For example, a total of 12.5 gives "￥12.5",
        // with characters 1 to 4 drawn at 22dp.
        SpannableString string = new SpannableString("￥" + value.getTotal());
        //设置前景色
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6B01")), 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 第一个参数是大小
        // 第二个参数true表示前面的参数单位是dp，false表示前面的参数是px
        string.setSpan(new AbsoluteSizeSpan(22, true), 1, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        total_money.setText(string);
        mData1.clear();
        // getAwardList must be non-null for addAll to succeed.
        mData1.addAll(value.getAwardList());
        redPacketAdapter.notifyDataSetChanged();


        //设置倒计时有关
        long second = value.getCountDown();
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(second * 1000, 1000);
            myCountDownTimer.start();
        }

        // Same empty-hint rule as in initRedPackPage, applied again now that mData1 may have
        // changed.
        if (mData1.size() == 0) {
            if (mPager.getCurrentItem() == 1) {
                not_red.setVisibility(GONE);
            } else {
                not_red.setVisibility(VISIBLE);
            }
        } else {
            not_red.setVisibility(GONE);
        }
    }


    /**
     * 刷新钱包数据，并重新请求红包页面数据
     *
     */
    public void notifyMoneyagDataSetChanged() {
        // Refreshes the wallet page first, then requests the red-packet list again.
        myMoneyBag.getData();
        //重新网络请求红包页面数据
        initData();
    }








    //主页面的页卡切换监听
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pageID) {
            // pageID is 0 or 1, the same numbering that changeBtnStatus expects.
            changeBtnStatus(pageID);
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the number of milliseconds left, and integer division drops the remainder. For
            // example, 90500 becomes 90 seconds and shows "仅剩01:30".
            countDown.setText("仅剩" + secondToTime(l / 1000));
        }

        @Override
        public void onFinish() {
            countDown.setText("已结束");
            // Applies the empty-hint rule again when the timer ends.
            if (mData1.size() == 0) {
                if (mPager.getCurrentItem() == 1) {
                    not_red.setVisibility(GONE);
                } else {
                    not_red.setVisibility(VISIBLE);
                }
            } else {
                not_red.setVisibility(GONE);
            }
        }

        /**
         * 秒数转换为时间文本
         *
         * @param second 秒数
         * @return 00天 00:00:00 或 00:00
         */
        public String secondToTime(long second) {
            // Worked case for 90061: days = 1, hours = (90061 % 86400) / 3600 = 1, minutes =
            // (90061 % 3600) / 60 = 1, seconds = 61 % 60 = 1, which gives "01天 01:01:01".
            long days = second / 3600 / 24;
            long hours = (second % (3600 * 24)) / 3600;//小时
            long minutes = (second % 3600) / 60;//分钟
            long seconds = (second % 3600) % 60;//秒
            // The day form is used when days or hours are non-zero; otherwise only minutes and
            // seconds are shown. For example, 125 gives "02:05".
            if (days > 0 || hours > 0) {
                return unitFormat(days) + "天 " + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(seconds);
            }
            return unitFormat(minutes) + ":" + unitFormat(seconds);

        }

        /**
         * 不够2位首字符补0
         */
        private String unitFormat(long i) {
            // Values 0 to 9 get a leading zero; larger values are returned unchanged.
            return (i >= 0 && i < 10) ? "0" + i : "" + i;
        }
    }


    /**
     * Rows cannot be clicked as list items; each row's status button carries its own action,
     * chosen by status and by type.
     */
    public static class RedPacketAdapter extends BaseAdapter {
        private Context context;
        private List<RedPacketEntry.ListBean> mData;
        /**
         * Set once in the constructor, and it selects the claim request: 0 sends the level request
         * and 1 sends the recharge request.
         */
        private int type;//0-等级红包领取 1-充值红包领取
        private final RedPacketPage view;

        public static final int LIMIT_TIME = 1000;
        /**
         * One timestamp is shared by every row of this adapter, so an accepted claim on any row
         * blocks claims on all rows for LIMIT_TIME ms.
         */
        private long lastClickTime = 0;


        public RedPacketAdapter(Context cont, List<RedPacketEntry.ListBean> data, int ty, RedPacketPage view) {
            context = cont;
            mData = data;
            type = ty;
            this.view = view;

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
        public boolean isEnabled(int position) {
            // Returning false disables item clicks and selection, so only the inner buttons react.
            return false;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A recycled row is reused; its child views are looked up again on each call because
            // no holder is cached.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,
                        "item_red_packet"), viewGroup, false);
            }
            TextView add_money = convertView.findViewById(ResourceUtil.getId(context, "add_money"));
            TextView add_content = convertView.findViewById(ResourceUtil.getId(context, "add_content"));
            TextView status_btn = convertView.findViewById(ResourceUtil.getId(context, "status_btn"));
            TextView cdk = convertView.findViewById(ResourceUtil.getId(context, "cdk"));
            // getCdk must be non-null, both here and in the length check for status 2.
            cdk.setText(mData.get(position).getCdk());

            //设置文本内容
            String tempMoney = mData.get(position).getAward_type().equals("2") ?
                    mData.get(position).getRemark() : "+" + mData.get(position).getMoney() + "元";
            add_money.setText(tempMoney);
            add_content.setText(mData.get(position).getName());
            //status 领取状态，0未达成 1可领取 2已领取 3已过期
            int status = mData.get(position).getStatus();
            // The orange color and the stroke background are the defaults; only status 2 replaces
            // them with gray.
            int color = Color.parseColor("#FE6B01");
            int btnBg = ResourceUtil.getDrawableId(context, "circle_color_stroke");
            String btnText = "未达成";
            // Only claimable rows start enabled; status 2 re-enables the button when a code exists
            // so that it can be copied.
            status_btn.setEnabled(status == 1);
            switch (status) {
                case 0:
                    btnText = "未达成";
                    break;
                case 1:
                    btnText = "可领取";
                    break;
                case 2:
                    color = Color.parseColor("#6B6C6D");
                    btnBg = ResourceUtil.getDrawableId(context, "cricle_gray_stroke_8dp");
                    // A non-empty code turns the button into a copy action that puts that row's
                    // code on the clipboard as plain text and shows a centered toast.
                    if (mData.get(position).getCdk().length() > 0) {
                        btnText = "复制";
                        status_btn.setEnabled(true);
                        status_btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("text", mData.get(position).getCdk());
                                clipboard.setPrimaryClip(clip);
                                // 设置Toast的位置
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort("复制成功");

                            }
                        });
                    } else {
                        btnText = "已存入钱包";
                    }
                    // Replaces any listener left on a recycled row's button with one that does
                    // nothing.
                    if ("已存入钱包".equals(btnText)) {
                        status_btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                    break;
                case 3:
                    btnText = "已过期";
                    break;
            }
            // Debounce example: a click at t=0 is accepted, one at t=600 ms is ignored and logged,
            // and one at t=1200 ms is accepted. lastClickTime moves only when a click is accepted.
            if (status == 1) {
                status_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long curClickTime = Calendar.getInstance().getTimeInMillis();
                        if ((curClickTime - lastClickTime) > LIMIT_TIME) {
                            lastClickTime = curClickTime;
                            // 超过点击间隔后再将lastClickTime重置为当前点击时间
                            if (type == 0) {
                                //等级红包领取
                                logic_suspended_win.requestGetLeveRedPacket(mData.get(position).getNum(), mData.get(position).getCdk_type(), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String data, String msg) {
                                        RedPacketEntry.ListBean temp1 = new Gson().fromJson(data, new TypeToken<RedPacketEntry.ListBean>() {
                                        }.getType());
                                        view.initData();
                                    }
                                });

                            } else if (type == 1) {
                                //充值红包提取
                                logic_suspended_win.requestGetPayRedPacket(mData.get(position).getNum(), mData.get(position).getCdk_type(), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String data, String msg) {
                                        RedPacketEntry.ListBean temp1 = new Gson().fromJson(data, new TypeToken<RedPacketEntry.ListBean>() {
                                        }.getType());
                                        view.initData();
                                    }
                                });
                            }
                        } else {
                            LogA.d("当前为快速点击，不触发事件");
                        }
                    }
                });
            }
            // Applied after the switch, so each status, including values outside 0 to 3, ends up
            // with a color, a background and a label.
            status_btn.setTextColor(color);
            status_btn.setBackgroundResource(btnBg);
            status_btn.setText(btnText);
            return convertView;
        }


    }


}
