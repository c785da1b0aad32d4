/*
 * Shows a non-cancelable dialog of money records in one of two layouts, chosen by the type passed
 * to setType before the view is built. With type 1 it pages through coin records: pull-to-refresh
 * and load-more on SwipeFlushView change pageNum and call initData, whose callback merges the page
 * into list1 and posts a numbered message that MyHandler turns into stopping the matching
 * indicator. Any other type builds two ViewPager tabs in code, fills them from the withdraw and
 * exchange logs, and keeps the tab headers styled to match the selected page.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.CoinRecord;
import com.telrotia.hssdk.entity.RecordEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecordMoneyPage extends MyDiagFragment implements View.OnClickListener {

    private TextView tixian_log,duihuan_log,tx_bottom_line,dh_bottom_line;
    private ViewPager mPager;
    private ArrayList<View> listViews;
    private LinearLayout tx_layout, dh_layout;
    private ListView tx_list, dh_list;
    /**
     * Static reference to the instance most recently created, set in onCreate.
     */
    public static RecordMoneyPage recordMoneyPage;
    private SwipeFlushView swipeFlushView; // 自定义下拉刷新控件
    /**
     * Created only in the type 1 layout and set to null in onDestroy; the paged request callbacks
     * return early while it is null.
     */
    private MyHandler mHandler;
    private ListView list_view;
    /**
     * Backing list of the type 1 adapter, which holds this same list, so clearing or appending
     * here and then notifying the adapter changes what is shown.
     */
    private List<CoinRecord> list1;
    private myAdapter adapter;
    /**
     * Page requested by the type 1 list, starting at 1; refresh sets it to 1, load-more increments
     * it before the request, and a failure on a later page steps it back.
     */
    private int pageNum;
    private TextView no_data;

    private int type;


    /**
     * Turns the numbered messages posted by the type 1 request callback into UI changes: -1 stops
     * both indicators and shows a network hint, 0 stops both, 1 and 2 refresh the list and stop
     * the refresh or load-more indicator, and 3 stops whichever indicator matches pageNum. The
     * page is held through a weak reference so queued messages do not keep it alive.
     */
    static class MyHandler extends Handler {

        private WeakReference<RecordMoneyPage> weakReference;

        MyHandler(RecordMoneyPage page) {
            weakReference = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    // 没有网了
                    weakReference.get().swipeFlushView.setFlushing(false);
                    weakReference.get().swipeFlushView.setLoading(false);
                    Toast.makeText(weakReference.get().getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // 没有更多了。。没得加载了。。。。
                    weakReference.get().swipeFlushView.setFlushing(false);
                    weakReference.get().swipeFlushView.setLoading(false);
                    break;
                case 1:
                    // 刷新完成
                    weakReference.get().adapter.notifyDataSetChanged();
                    weakReference.get().swipeFlushView.setFlushing(false);
                    break;
                case 2:
                    // 加载更多完成
                    weakReference.get().adapter.notifyDataSetChanged();
                    weakReference.get().swipeFlushView.setLoading(false);
                    break;
                // Sent when the first page comes back empty; with pageNum at 1 only the refresh
                // indicator is running, so that is the one stopped.
                case 3:
                    if (weakReference.get().pageNum == 1) {
                        weakReference.get().swipeFlushView.setFlushing(false);
                    } else if (weakReference.get().pageNum > 1) {
                        weakReference.get().swipeFlushView.setLoading(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 1 selects the paged coin records, anything else the two log tabs. It must be set before the
     * view is created, since init and initData branch on it; returns this for chaining.
     */
    public RecordMoneyPage setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordMoneyPage = this;
        // The dialog closes only through the close button, which calls dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here, before the dialog window receives its content
        // view, which is the only point at which a window accepts feature requests.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "record_money_win"), container, false);
        init(view);
        return view;
    }

    /**
     * Builds a new "无记录" label on every call. An empty response puts one in its tab in place of
     * the label of an earlier answer.
     */
    private TextView getNo_data() {
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText("无记录");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Reloads the records and moves the pager back to its first tab.
     */
    public void notifyRecordMoeyDataSetChanged(){
        initData();
        mPager.setCurrentItem(0);
    }

    /**
     * Fetches records for the current type. In the tab mode the withdraw and exchange requests run
     * independently and each callback rebuilds only its own tab; in the paged mode the request
     * asks for pageNum and leaves indicator handling to MyHandler.
     */
    private void initData() {
        if (type != 1) {// 提现记录
            logic_suspended_win.requestWithdrawLog(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    Gson gson = new Gson();
                    List<RecordEntry> list = gson.fromJson(data, new TypeToken<List<RecordEntry>>() {
                    }.getType());
                    // An empty list hides that tab's ListView and shows the "无记录" label in its
                    // place, until a reload brings records.
                    tx_layout.removeViews(1, tx_layout.getChildCount() - 1);
                    if (list.size() == 0) {
                        tx_list.setVisibility(View.GONE);
                        tx_layout.addView(getNo_data());
                        return;
                    }
                    tx_list.setVisibility(View.VISIBLE);
                    // A fresh adapter over the response list replaces the previous one, so a
                    // reload shows only the new records.
                    tx_list.setAdapter(new myAdapter(getActivity(), list));
                }
            });
            // 兑换记录

            logic_suspended_win.requestGetExchangeCoinLog(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    Gson gson = new Gson();
                    List<RecordEntry> list = gson.fromJson(data, new TypeToken<List<RecordEntry>>() {
                    }.getType());
                    // Child 0 is dh_list, added in init, so this drops only an earlier label: with
                    // the list alone the count is 1 and zero views are removed, with a label the
                    // count is 2 and the view at index 1 goes.
                    dh_layout.removeViews(1, dh_layout.getChildCount() - 1);
                    if (list.size() == 0) {
                        dh_list.setVisibility(View.GONE);
                        dh_layout.addView(getNo_data());
                        return;
                    }
                    dh_list.setVisibility(View.VISIBLE);
                    dh_list.setAdapter(new myAdapter(getActivity(), list));
                }
            });

        } else { // 交易记录
            logic_suspended_win.requestGetMyCoinList(pageNum, new HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    Gson gson = new Gson();
                    RecordEntry entry = gson.fromJson(data, new TypeToken<RecordEntry>() {
                    }.getType());
                    // onDestroy nulls the handler, so a response arriving after the page is
                    // destroyed changes nothing.
                    if (mHandler == null) {
                        return;
                    }
                    // An empty first page shows the layout's no_data label and stops the refresh
                    // indicator through message 3.
                    if (pageNum == 1 && entry.getList().size() == 0) { // 没得数据
                        no_data.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessage(3);
                        return;
                    }
                    if (entry.getList().size() > 0) {
                        // A refresh replaces rather than appends: with 20 rows loaded, a refresh
                        // returning 10 records leaves 10 rows.
                        if (pageNum == 1) {
                            list1.clear();
                        }
                        list1.addAll(entry.getList());
                        if (pageNum == 1) { // 下拉刷新
                            mHandler.sendEmptyMessage(1);
                        } else { // 加载更多
                            mHandler.sendEmptyMessage(2);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page means the end was reached: message 0 stops both
                        // indicators and a centered toast says there is nothing more.
                        if (pageNum > 1) { // 没得数据了。。。。。
                            mHandler.sendEmptyMessage(0);
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("没有更多了");
                        }
                    }
                }

                @Override
                public void onFailed(String code, String msg, String subJson) {
                    super.onFailed(code, msg, subJson);
                    // Skipped after onDestroy for the same reason as in onSuccess.
                    if (mHandler == null) {
                        return;
                    }
                    if (pageNum > 1) {
                        pageNum--; // the next load-more asks for the failed page again
                    }
                    mHandler.sendEmptyMessage(-1);
                }
            });
        }
    }

    private void init(View view) {
        ImageView closeBtn = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Type 1 hides the tab container and shows the refreshable list; other types keep the
        // container and build the tabs in code.
        if (type == 1) {
            LinearLayout container = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "container"));
            no_data = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "no_data"));
            container.setVisibility(View.GONE);
            // Created in this mode only; the tab mode never has a handler.
            mHandler = new MyHandler(this);
            swipeFlushView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "swipeFlushView"));
            swipeFlushView.setVisibility(View.VISIBLE);
            ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "listView"));
            list1 = new ArrayList<>();
            // The three-argument constructor with type 1 makes the adapter read list1 instead of a
            // RecordEntry list.
            adapter = new myAdapter(getActivity(), list1, 1);
            listView.setAdapter(adapter);
            // 下拉刷新
            swipeFlushView.setOnFlushListener(new SwipeFlushView.OnFlushListener() {
                @Override
                public void onFlush() {
                    // Pull-to-refresh always restarts from the first page.
                    pageNum = 1;
                    initData();
                }
            });
            // 上拉加载更多
            swipeFlushView.setOnLoadListener(new SwipeFlushView.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Moves forward one page before the request is made. A failed request steps
                    // pageNum back.
                    pageNum++;
                    initData();
                }
            });
            // Initial load of page 1 when the dialog opens.
            pageNum = 1;
            initData();

        } else {
            tixian_log = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tixian_log"));
            duihuan_log = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "duihuan_log"));
            tx_bottom_line = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tx_bottom_line"));
            dh_bottom_line = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "dh_bottom_line"));
            tixian_log.setOnClickListener(this);
            // The tags are the tab page indices that onClick parses and hands to setBtnStatus.
            tixian_log.setTag(0);
            duihuan_log.setOnClickListener(this);
            duihuan_log.setTag(1);
            mPager = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "View_Pager"));
            listViews = new ArrayList<>();
            // Each tab page is a vertical LinearLayout whose child 0 is its ListView; initData
            // keeps that child and replaces anything after it.
            tx_layout = new LinearLayout(getActivity());
            tx_layout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            tx_layout.setOrientation(LinearLayout.VERTICAL);
            tx_list = new ListView(getActivity());
            tx_list.setVerticalScrollBarEnabled(false);
            tx_layout.addView(tx_list);
            listViews.add(tx_layout);

            dh_layout = new LinearLayout(getActivity());
            dh_layout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            dh_layout.setOrientation(LinearLayout.VERTICAL);
            dh_list = new ListView(getActivity());
            dh_list.setVerticalScrollBarEnabled(false);
            dh_layout.addView(dh_list);
            listViews.add(dh_layout);
            //实例化PagerAdapter
            PagerAdapter mPagerAdapter = new SuspendedWin.MyPagerAdapter(listViews);
            //为ViewPager绑定Adapter
            mPager.setAdapter(mPagerAdapter);
            //为ViewPager加入页面改变监听器
            mPager.addOnPageChangeListener(new MyPageChangeListener());
            // Selects and styles the first tab before the first load.
            setBtnStatus(0);
            initData();
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer 0 or 1 set in init, read back through its string form.
        int page = Integer.parseInt(v.getTag().toString());
        setBtnStatus(page);
    }

    /**
     * Moves the pager to the given tab and styles the headers: the selected one gets black 15sp
     * text and the accent underline, the other gray 13sp text and a white underline. Positions
     * other than 0 and 1 only move the pager.
     */
    public void setBtnStatus(int position) {
        mPager.setCurrentItem(position);
        if (position == 0) {
            tixian_log.setTextColor(Color.BLACK);
            tixian_log.setTextSize(15);
            duihuan_log.setTextSize(13);
            duihuan_log.setTextColor(Color.GRAY);
            tx_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            dh_bottom_line.setBackgroundColor(Color.WHITE);

        }
        if (position == 1) {
            duihuan_log.setTextColor(Color.BLACK);
            duihuan_log.setTextSize(15);
            tixian_log.setTextSize(13);
            tixian_log.setTextColor(Color.GRAY);
            dh_bottom_line.setBackgroundColor(Color.parseColor("#FE6B01"));
            tx_bottom_line.setBackgroundColor(Color.WHITE);
        }
    }

    //定义了下标改变时的监听器
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Keeps the header styling in step when the user swipes between tabs.
            setBtnStatus(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag in logic_suspended_win that marks this dialog as showing.
        logic_suspended_win.isShowRecordMoneyPage = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages so MyHandler does not run after destruction, and the null
            // makes later request callbacks return early.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Row adapter for both layouts, where the constructor picks the data: the two-argument form
     * shows RecordEntry rows with a status, the three-argument form with type 1 shows CoinRecord
     * rows.
     */
    public static class myAdapter extends BaseAdapter {

        private List<RecordEntry> mData;
        private Context context;
        private List<CoinRecord> mData1;
        private int mType = 0; // 0 流水记录， 1 交易记录

        public myAdapter(Context context, List<RecordEntry> data) {
            this.context = context;
            this.mData = data;
        }

        public myAdapter(Context context, List<CoinRecord> data, int type) {
            this.context = context;
            this.mData1 = data;
            this.mType = type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports as disabled, so the list's own item clicks never fire; the only
            // row click is the listener set on rl_container_record in getView.
            return false;
        }

        @Override
        public int getCount() {
            return mType == 0 ? mData.size() : mData1.size();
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

            // Reuses convertView when the list supplies one and inflates item_record otherwise;
            // every field and the click listener are set again below, so a reused row shows the
            // current record.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "item_record"), parent, false);
            }
            TextView title = convertView.findViewById(ResourceUtil.getId(context, "title"));
            TextView money = convertView.findViewById(ResourceUtil.getId(context, "money"));
            TextView time = convertView.findViewById(ResourceUtil.getId(context, "time"));
            RelativeLayout rlContainer = convertView.findViewById(ResourceUtil.getId(context, "rl_container_record"));
            if (mType == 0) {
                TextView status = convertView.findViewById(ResourceUtil.getId(context, "status"));

                int statusCode = mData.get(position).getStatus();
                String msg = mData.get(position).getRemark();
                int tx_id = mData.get(position).getNum();
                // Status codes 1 to 5 map to labels; any other code blanks the label so a recycled
                // row does not keep an old one.
                switch (statusCode) {
                    case 1:
                        status.setText("待审核");
                        break;
                    case 2:
                        status.setText("已通过");
                        break;
                    case 3:
                        status.setText("已拒绝");
                        break;
                    case 4:
                        status.setText("已转账");
                        break;
                    case 5:
                        status.setText("转账失败");
                        break;
                    default:
                        status.setText("");
                        break;
                }
                title.setText(mData.get(position).getTitle());
                // Concatenation turns the amount into text before setText receives it.
                money.setText("" + mData.get(position).getMoney());
                time.setText(mData.get(position).getAdd_time());
                // Reads the status label at tap time and opens the explanation dialog with this
                // row's remark and number only when it shows the transfer-failed label.
                rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView status = v.findViewById(ResourceUtil.getId(context, "status"));
                        if ("转账失败".equals(status.getText())) {
                            logic_suspended_win.showDialogSucFailWinPage("说明", msg, tx_id);
                        }
                    }
                });
            } else {
                title.setText(mData1.get(position).getType_name());
                money.setText(mData1.get(position).getCoin());
                time.setText(mData1.get(position).getCreate_time());
            }

            return convertView;
        }

    }
}
