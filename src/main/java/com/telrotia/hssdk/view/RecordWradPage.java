/*
 * Shows a non-cancelable dialog of withdraw records. onCreateView runs init and then initData, so
 * setType must be called before the dialog is shown; only type 0 builds the single-page ViewPager
 * and requests data, and any other type leaves just the close button working. The request callback
 * fills the ListView through myAdapter or swaps in a "无记录" label, and dismissing clears the shown
 * flag in logic_suspended_win.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.hssdk.entity.CoinRecord;
import com.telrotia.hssdk.entity.RecordEntry;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecordWradPage extends MyDiagFragment implements View.OnClickListener {

    private TextView tixian_log;
    private ViewPager mPager;
    private ArrayList<View> listViews;
    private LinearLayout layout;
    private ListView tx_list;
    /**
     * Static reference to the instance most recently created, set in onCreate.
     */
    public static RecordWradPage recordWradPage;
    private ListView list_view;
    private List<CoinRecord> list1;
    private myAdapter adapter;
    /**
     * Created on the first empty response and kept, so later empty responses show it again instead
     * of adding another label.
     */
    private TextView no_data;

    private int type;
    private int mPage = 1;


    /**
     * Only 0 builds and loads the record list; returns this for chaining.
     */
    public RecordWradPage setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordWradPage = this;
        // The dialog closes only through the close button, which calls dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the dialog window receives its content view,
        // the only point at which a window accepts feature requests.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "record_wrad_win"), container, false);
        init(view);
        // Runs after init so the list and layout it fills already exist.
        initData();
        return view;
    }

    private TextView getNo_data() {
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText("无记录");
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Reloads the records and moves the pager back to its only page.
     */
    public void notifyRecordWradDataSetChanged() {
        initData();
        mPager.setCurrentItem(0);
    }

    /**
     * Requests the withdraw log for type 0 and does nothing for other types.
     */
    private void initData() {
        if (type == 0) {// 提现记录
            logic_suspended_win.requestWithdrawLog(new HttpCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    Gson gson = new Gson();
                    List<RecordEntry> list = gson.fromJson(data, new TypeToken<List<RecordEntry>>() {
                    }.getType());
                    // An empty result swaps the list for the "无记录" label, made once; records swap
                    // them back.
                    if (list.size() == 0) {
                        tx_list.setVisibility(View.GONE);
                        if (no_data == null) layout.addView(no_data = getNo_data());
                        no_data.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (no_data != null) no_data.setVisibility(View.GONE);
                    tx_list.setVisibility(View.VISIBLE);
                    // A new adapter over the response list replaces the previous one, so each
                    // reload shows only the latest records.
                    tx_list.setAdapter(new myAdapter(getActivity(), list));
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
        // Type 0 wires the header and a ViewPager with one page: a vertical LinearLayout holding
        // tx_list, after which the no-data label is appended when first needed.
        if (type == 0){
            tixian_log = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "tixian_log"));
            tixian_log.setOnClickListener(this);
            // The tag is the page index that onClick parses; 0 is the only page.
            tixian_log.setTag(0);
            mPager = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "View_Pager"));
            listViews = new ArrayList<>();
            layout = new LinearLayout(getActivity());
            layout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            tx_list = new ListView(getActivity());
            tx_list.setVerticalScrollBarEnabled(false);
            layout.addView(tx_list);
            listViews.add(layout);

            //实例化PagerAdapter
            PagerAdapter mPagerAdapter = new SuspendedWin.MyPagerAdapter(listViews);
            //为ViewPager绑定Adapter
            mPager.setAdapter(mPagerAdapter);
            //为ViewPager加入页面改变监听器
            mPager.addOnPageChangeListener(new MyPageChangeListener());
            setBtnStatus(0);
        }
    }

    @Override
    public void onClick(View v) {
        int page = Integer.parseInt(v.getTag().toString());
        setBtnStatus(page);
    }

    /**
     * Only moves the pager; this page has no header styling.
     */
    public void setBtnStatus(int position) {
        mPager.setCurrentItem(position);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag in logic_suspended_win that marks this dialog as showing.
        logic_suspended_win.isShowRecordWradPage = false;
    }

    //定义了下标改变时的监听器
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Re-selecting the page the pager already shows; with one page this is always 0.
            setBtnStatus(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }



    /**
     * Row adapter whose constructor picks the data: the two-argument form shows RecordEntry rows
     * with a status, the three-argument form with type 1 shows CoinRecord rows; this page uses the
     * two-argument form.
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

        public myAdapter(Context context, List<CoinRecord> data, int type){
            this.context = context;
            this.mData1 = data;
            this.mType = type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports as disabled, so the list's item clicks never fire; the only row
            // click is the listener set on rl_container_record in getView.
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

            // Reuses convertView when supplied and inflates item_record otherwise; every field and
            // the listener are reset below, so a reused row shows the current record.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"item_record"), parent, false);
            }
            TextView title = convertView.findViewById(ResourceUtil.getId(context, "title"));
            TextView money = convertView.findViewById(ResourceUtil.getId(context, "money"));
            TextView time = convertView.findViewById(ResourceUtil.getId(context, "time"));
            RelativeLayout rlContainer = convertView.findViewById(ResourceUtil.getId(context,"rl_container_record"));
            if (mType == 0){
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
                money.setText(""+mData.get(position).getMoney());
                time.setText(mData.get(position).getAdd_time());
                // Reads the status label at tap time and opens the explanation dialog with this
                // row's remark and number only when it shows the transfer-failed label.
                rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView status = v.findViewById(ResourceUtil.getId(context, "status"));
                        if ("转账失败".equals(status.getText())){
                            logic_suspended_win.showDialogSucFailWinPage("说明",msg,tx_id);
                        }
                    }
                });
            }else {
                title.setText(mData1.get(position).getType_name());
                money.setText(mData1.get(position).getCoin());
                time.setText(mData1.get(position).getCreate_time());
            }

            return convertView;
        }

    }
}
