/*
 * Shows a floating dialog panel whose five tab radio buttons switch a ViewPager among six prebuilt
 * page views, with an EmptyWin page at index 5 used when there is no server id or no login.
 * onCreateView picks a landscape or portrait layout from HSSDK.orientation, then init fills the
 * server, role and level header from UserServerInfo, builds the pages and wires each button to
 * onCheckedChanged. Checking a button shows its indicator image and moves the pager, and
 * MyPageChangeListener slides the cursor image between tab positions. A static reference to the
 * shown instance lets outside code push refresh calls into it until onDestroy clears it, and the
 * static isRed flag must be set before the view is built because init reads it once.
 */
package com.telrotia.hssdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.HSUtil;
import com.telrotia.hssdk.notproguard.UserServerInfo;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.custom.CuntomRadioButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own checked-change listener for all five tab buttons and tells them apart by
 * view id.
 */
public class SuspendedWin extends MyDiagFragment implements CompoundButton.OnCheckedChangeListener {
    private RadioButton red_packet, game_server, game_zixun, share_red_packet;
    private CuntomRadioButton user_center;
    private NoScrollViewPager mPager;
    private ImageView cursor;
    private ImageView home_tag_tab1;
    private ImageView home_tag_tab2;
    private ImageView home_tag_tab3;
    private ImageView home_tag_tab4;
    /**
     * Used with bmpW only when MyPageChangeListener is built, to work out the cursor positions.
     */
    private int offset = 0;
    /**
     * Index of the last page reported to onPageSelected, used as the start point of the next
     * cursor slide; it starts at 0 even if page 5 is shown first.
     */
    private int currIndex = 0;
    private int bmpW;
    private View ziXunPage;
    private View serverPage;
    private RedPacketPage redPacketPage;
    private UserCenter userCenter;
    /**
     * Read once in the constructor and never refreshed, so an empty value sends the red packet tab
     * to page 5 for this instance's whole life.
     */
    private String SserverId;
    /**
     * Always set to opposite values in onCreateView; every later layout branch reads one of the
     * two.
     */
    boolean isLan = true;
    boolean isPro = false;
    /**
     * Read only in init, so changing it after the view exists does not show or hide the red packet
     * tab.
     */
    public static boolean isRed = false;

    /**
     * Captures the server id at construction time, before any view exists.
     */
    public SuspendedWin() {
        SserverId = UserServerInfo.getCurrentServerInfo().getServerId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the view is returned, since a window feature
        // has to be requested before its content is added.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = null;
        if (HSSDK.orientation == HSSDK.LANDSCAPE) {
            isLan = true;
            isPro = false;
        } else {
            isLan = false;
            isPro = true;
        }
        LogUtils.d("是否是横屏：" + isLan + "是否是竖屏：" + isPro);
        // Exactly one of the two layouts is inflated because isLan and isPro were just set to
        // opposite values, so view is never null when passed to init.
        if (isLan) {
            view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "suspended_win_land"), container, false);
        }
        if (isPro) {
            view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "suspended_win"), container, false);
        }
        init(view);
        return view;
    }

    private void setSize(RadioButton rb) {
        Rect r = new Rect();
        r.set(100, 0, 20, 20);
        Drawable[] d = rb.getCompoundDrawables();//得到rb的Drawable[]对象。
        d[1].setBounds(r);//给Drawable[]对象中的每个Drawable 对象（从左到右的每个drawable）设定单独的大小，下面是图标资源的大小
        rb.setCompoundDrawables(null, d[1], null, null);   //依次对应xml文件中android:drawableLeft=””等参数，原来有几个就写几个，不要写错即可，
    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    private void init(View view) {
        TextView serverId = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "server_id"));
        TextView server_name = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "role_name"));
        TextView server_lv = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "role_leve"));
        LinearLayout qufu_ll = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "qufu_ll"));
        // Each header field is shown only when its value is non-empty; an empty server id hides
        // the whole qufu_ll row unless isRed is set, in which case the row stays and shows a
        // prompt instead.
        UserServerInfo userServerInfo = UserServerInfo.getCurrentServerInfo();
        if (!userServerInfo.getServerId().isEmpty()) {
            serverId.setText("区服：" + userServerInfo.getServerId());
            serverId.setVisibility(View.VISIBLE);
        } else {
            if (isRed) {
                serverId.setText("请进入最新区服后查看活动");
            } else {
                qufu_ll.setVisibility(View.GONE);
            }
        }
        if (!userServerInfo.getRoleName().isEmpty()) {
            server_name.setText("角色：" + userServerInfo.getRoleName());
            server_name.setVisibility(View.VISIBLE);
        } else {
            server_name.setVisibility(View.GONE);
        }
        if (!userServerInfo.getRoleLevel().isEmpty()) {
            server_lv.setText("等级：" + userServerInfo.getRoleLevel());
            server_lv.setVisibility(View.VISIBLE);
        } else {
            server_lv.setVisibility(View.GONE);
        }
        mPager = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "view_page"));//对应的ViewPager
        mPager.setNoScroll(true);
        red_packet = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "red_packet"));
        user_center = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "user_center"));
        game_server = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_server"));
        share_red_packet = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "share_red_packet"));
        game_zixun = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "game_zixun"));
        // The stored "redvocershow" flag sets the user center button's initial state;
        // notifyRedShow and notifyRedNoShow change it later.
        boolean redvocershow = SPUtils.getInstance().getBoolean("redvocershow", false);
        if (redvocershow) {
            user_center.setIsShow(true);
        } else {
            user_center.setIsShow(false);
        }
        // Both layouts have the same four indicator ids, but only the landscape one has the
        // close_kongbai view that dismisses the dialog.
        if (isLan) {
            home_tag_tab1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab1"));
            home_tag_tab2 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab2"));
            home_tag_tab3 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab3"));
            home_tag_tab4 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab4"));
            TextView kong_bai = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_kongbai"));
            kong_bai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (isPro) {
            home_tag_tab1 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab1"));
            home_tag_tab2 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab2"));
            home_tag_tab3 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab3"));
            home_tag_tab4 = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "home_tag_tab4"));
        }
        // A GONE tab1 indicator later marks the red packet tab as absent: onCheckedChanged only
        // switches it to INVISIBLE when it is not GONE, so a hidden tab never takes layout space
        // again.
        if (isRed) {
            red_packet.setVisibility(View.VISIBLE);
            home_tag_tab1.setVisibility(View.VISIBLE);
        } else {
            red_packet.setVisibility(View.GONE);
            home_tag_tab1.setVisibility(View.GONE);
        }
        RadioGroup btn_container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "btn_container"));
        cursor = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cursor"));
        // Each tag equals the index of the matching page in the adapter list below, and
        // onCheckedChanged parses the tag to pick the page, so the tags and the list order must
        // change together.
        red_packet.setOnCheckedChangeListener(this);
        red_packet.setTag(0);
        user_center.setOnCheckedChangeListener(this);
        user_center.setTag(1);
        game_zixun.setOnCheckedChangeListener(this);
        game_zixun.setTag(2);
        game_server.setOnCheckedChangeListener(this);
        game_server.setTag(3);
        share_red_packet.setOnCheckedChangeListener(this);
        share_red_packet.setTag(4);
        // Each button must have a top compound drawable in its layout, because the sizing method
        // dereferences that drawable without a check.
        setRadioButtonDrawableSize(red_packet);
        setRadioButtonDrawableSize(user_center);
        setRadioButtonDrawableSize(game_zixun);
        setRadioButtonDrawableSize(game_server);
        setRadioButtonDrawableSize(share_red_packet);
        // Pages are built before any button is checked, because checking user_center while logged
        // in calls notifyMoneyagDataSetChanged on userCenter and redPacketPage.
        List<View> list = new ArrayList<>();
        redPacketPage = new RedPacketPage(getActivity());
        list.add(redPacketPage);
        userCenter = new UserCenter(getActivity());
        list.add(userCenter);
        ziXunPage = new ZiXunPage(getActivity());
        list.add(ziXunPage);
        serverPage = new ServerPage(getActivity());
        list.add(serverPage);
        list.add(new ShareRedPacket(getActivity()));
        // Index 5 has no button of its own; it is reached only through setCurrentItem(5) when
        // there is no server id or no login.
        list.add(new EmptyWin(getActivity()));
        mPager.setAdapter(new MyPagerAdapter(list));
        // Same rule as the red packet tab: with no server id the pager opens on page 5, otherwise
        // on page 0.
        if (SserverId.isEmpty()) {
            mPager.setCurrentItem(5);
        } else {
            mPager.setCurrentItem(0);
        }
        // Checking a button here runs onCheckedChanged, which may move the pager again, for
        // example to page 1 or 5 for user_center; no cursor animation plays because the page
        // listener is only added afterwards.
        if (red_packet.getVisibility() != View.GONE) {
            red_packet.setChecked(true);
        } else {
            user_center.setChecked(true);
        }
        // The listener is kept in a field so onDestroy can remove the same instance; its cursor
        // positions are fixed here from the current offset and bmpW.
        pageChangeListener = new MyPageChangeListener();
        mPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Gives the top drawable square bounds of 30dp in landscape or 40dp in portrait;
     * setCompoundDrawables uses those bounds as set, and passing null for the other three sides
     * clears any left, right or bottom drawable.
     */
    private void setRadioButtonDrawableSize(RadioButton rb) {
        if (isLan) {
            Rect r = new Rect();
            r.set(0, 0, HSUtil.dp2px(getActivity(), 30), HSUtil.dp2px(getActivity(), 30));
            Drawable[] d = rb.getCompoundDrawables();//得到rb的Drawable[]对象。
            d[1].setBounds(r);//给Drawable[]对象中的每个Drawable 对象（从左到右的每个drawable）设定单独的大小，下面是图标资源的大小
            rb.setCompoundDrawables(null, d[1], null, null);   //依次对应xml文件中android:drawableLeft=””等参数，原来有几个就写几个，不要写错即可，
        } else {
            Rect r = new Rect();
            r.set(0, 0, HSUtil.dp2px(getActivity(), 40), HSUtil.dp2px(getActivity(), 40));
            Drawable[] d = rb.getCompoundDrawables();//得到rb的Drawable[]对象。
            d[1].setBounds(r);//给Drawable[]对象中的每个Drawable 对象（从左到右的每个drawable）设定单独的大小，下面是图标资源的大小
            rb.setCompoundDrawables(null, d[1], null, null);   //依次对应xml文件中android:drawableLeft=””等参数，原来有几个就写几个，不要写错即可，
        }
    }

    /**
     * These forwarding methods need init to have run, because userCenter and redPacketPage are
     * only created there and are not null-checked.
     */
    public void changeBindPhoneStatus() {
        userCenter.changeBindPhoneStatus();
    }

    public void changeBindIdCardStatus() {
        userCenter.changeBindIdCardStatus();
    }

    public void changeBindAliPayStatus() {
        userCenter.changeBindAliPayStatus();
    }

    public void notifyMoneyagDataSetChanged() {
        userCenter.notifyMoneyagDataSetChanged();
        redPacketPage.notifyMoneyagDataSetChanged();
    }

    /**
     * Unlike the forwarders above, both targets are null-checked, so this and notifyRedShow can be
     * called before the view exists.
     */
    public void notifyRedNoShow() {
        if (user_center != null) {
            user_center.setIsShow(false);
        }
        if (userCenter != null) {
            userCenter.notifyRedNoShow();
        }
    }

    public void notifyRedShow() {
        if (user_center != null) {
            user_center.setIsShow(true);
        }
        if (userCenter != null) {
            userCenter.notifyRedShow();
        }
    }

    /**
     * Android reports both the old button being unchecked and the new one being checked; only the
     * isChecked event does any work, so each switch is handled once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == red_packet.getId() && isChecked) {
            if (isLan) {
                home_tag_tab1.setVisibility(View.VISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab4.setVisibility(View.INVISIBLE);
            } else {
                home_tag_tab1.setVisibility(View.VISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab4.setVisibility(View.INVISIBLE);
            }
            // The red packet page needs a server id; for example, with an empty SserverId the
            // pager goes to EmptyWin at 5 instead of page 0.
            if (SserverId.isEmpty()) {
                mPager.setCurrentItem(5);
            } else {
                mPager.setCurrentItem(Integer.parseInt(red_packet.getTag().toString()));
            }
        }
        if (buttonView.getId() == user_center.getId() && isChecked) {
            if (isLan) {
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab2.setVisibility(View.VISIBLE);
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab4.setVisibility(View.INVISIBLE);
            } else {
                home_tag_tab2.setVisibility(View.VISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab4.setVisibility(View.INVISIBLE);
            }
            // A logged-out user gets page 5; a logged-in one gets page 1 and a data refresh on
            // both the user center and red packet pages.
            if (!HSUserInfo.isLogin()) {
                mPager.setCurrentItem(5);
            } else {
                mPager.setCurrentItem(Integer.parseInt(user_center.getTag().toString()));
                notifyMoneyagDataSetChanged();
            }

        }
        if (buttonView.getId() == game_zixun.getId() && isChecked) {
            if (isLan) {
                home_tag_tab3.setVisibility(View.VISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.INVISIBLE);
            } else {
                home_tag_tab3.setVisibility(View.VISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.INVISIBLE);
            }
            mPager.setCurrentItem(Integer.parseInt(game_zixun.getTag().toString()));
        }

        // The server tab moves the pager before updating the indicators; the order has no effect
        // because nothing here reads the pager.
        if (buttonView.getId() == game_server.getId() && isChecked) {
            mPager.setCurrentItem(Integer.parseInt(game_server.getTag().toString()));
            if (isLan) {
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.VISIBLE);
            } else {
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.VISIBLE);
            }

        }

        // There are four indicator images for five buttons, so the share tab shows the same tab4
        // indicator as the server tab.
        if (buttonView.getId() == share_red_packet.getId() && isChecked) {
            if (isLan) {
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.VISIBLE);
            } else {
                home_tag_tab3.setVisibility(View.INVISIBLE);
                home_tag_tab2.setVisibility(View.INVISIBLE);
                if (home_tag_tab1.getVisibility() != View.GONE) {
                    home_tag_tab1.setVisibility(View.INVISIBLE);
                }
                home_tag_tab4.setVisibility(View.VISIBLE);
            }
            mPager.setCurrentItem(Integer.parseInt(share_red_packet.getTag().toString()));
        }

    }

    /**
     * Holds views built in advance and adds or removes those same objects rather than inflating
     * pages on demand.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * The support-library base class forwards its ViewGroup overload of destroyItem to this
         * View overload, so the pager's removal reaches this method.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));//删除页卡
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            container.addView(mListViews.get(position));//添加页卡
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the adapter saves no state of its own for the pager to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }


    /**
     * Field initializers run when the listener is created, so the positions use offset and bmpW as
     * they are at that moment; with offset 10 and bmpW 40, one is 10*2+20=40, two 80, three 120
     * and four 160.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        final float one = offset * 2 + bmpW * 0.5f;
        final float two = one * 2;
        final float three = one * 3;
        final float four = one * 4;

        public MyPageChangeListener() {
        }

        /**
         * Builds a horizontal slide from the position of currIndex to the position of the new
         * page; page 5 shares position four with page 4.
         */
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    Log.d("ADManager", "点击了红包0");
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, 0, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, 0, 0, 0);
                    }
                    break;
                case 1:
                    Log.d("ADManager", "点击了个人中心1");
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, one, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, one, 0, 0);
                    }
                    break;
                case 2:
                    Log.d("ADManager", "点击了游戏客服2");
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, two, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, two, 0, 0);
                    }
                    break;
                case 3:
                    Log.d("ADManager", "点击了3");
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    } else if (currIndex == 4) {
                        animation = new TranslateAnimation(four, three, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, three, 0, 0);
                    }
                    break;
                case 4:
                    Log.d("ADManager", "点击了4");
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, four, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, four, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, four, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, four, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, four, 0, 0);
                    }
                    break;
                case 5:
                    Log.d("ADManager", "点击了5");
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, four, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, four, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, four, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, four, 0, 0);
                    } else if (currIndex == 5) {
                        animation = new TranslateAnimation(four, 0, 0, 0);
                    }
                    break;
            }
            // currIndex is updated before the null check so the next slide starts from this page
            // even when no animation played.
            currIndex = arg0;
            // Some page transitions (e.g. 4 -> 5) have no cursor animation
            if (animation == null) {
                return;
            }
            animation.setFillAfter(true);//True:图片停在动画结束位置
            // The slide lasts 100 milliseconds.
            animation.setDuration(100);
            cursor.startAnimation(animation);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    /**
     * Set to the first instance shown and cleared in onDestroy; if a second instance is shown
     * while this is set, the reference stays on the first one.
     */
    private static SuspendedWin suspendedWin;

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
        if (suspendedWin == null) {
            suspendedWin = this;
        }
    }

    public static SuspendedWin getSuspendedWin() {
        return suspendedWin;
    }

    /**
     * Clears the shared flag that records the panel as shown, on every dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        logic_suspended_win.isShowSuspendedWin = false;
    }

    @Override
    public void onDestroy() {
        // mPager is assigned in init, so this relies on onCreateView having run for this instance.
        mPager.removeOnPageChangeListener(pageChangeListener);
        suspendedWin = null;
        super.onDestroy();
    }


    /**
     * The dialog exists by now, so its window flags can be applied here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDialogAndroidP(getDialog());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On API 28 and above, lets the dialog window lay out past screen limits and into short-edge
     * display cutouts; on every version it then sets immersive full-screen system UI flags. A null
     * dialog skips the first block but is dereferenced afterwards, and a null window makes
     * requireNonNull throw.
     */
    public static void setDialogAndroidP(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialog.getWindow().setAttributes(lp);
            }
        }
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Set in init and read in onDestroy so the listener added to mPager can be removed.
     */
    private MyPageChangeListener pageChangeListener;
}
