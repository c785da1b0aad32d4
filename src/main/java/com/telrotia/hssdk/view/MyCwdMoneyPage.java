/*
 * A non-cancellable dialog with a pull-to-refresh, load-more list that fills pages from the
 * request hook and parses each reply with Gson into a RowPage. Refreshing loads page 1 and
 * replaces every row; loading more asks for pageNum + 1 and adds the new rows to the end. pageNum
 * only moves forward when a page brings rows or is page 1. A subclass changes the layout, the row
 * layout, the row view ids, the request and the flag cleared on dismiss by overriding the
 * protected hooks.
 */
package com.telrotia.hssdk.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonAdapter;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ListViewViewHolder;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

import java.util.ArrayList;
import java.util.List;

/**
 * Total withdrawable amount: a paged pull-to-refresh list (getUserChangwuanPageList, 10 a page).
 * MyTotalJFPage reuses it with its own layout and request through the protected hooks.
 */
public class MyCwdMoneyPage extends MyDiagFragment {

    /**
     * The field names match the JSON keys that Gson fills, so renaming a field stops it from being
     * read.
     */
    static class Row {
        String title;
        String money;
        String create_time;
    }

    static class RowPage {
        List<Row> list;
    }

    /**
     * The adapter is given this list and refreshed after each change to it.
     */
    private final List<Row> rows = new ArrayList<>();
    private SwipeFlushView swipeFlushView;
    private TextView noData;
    private BaseAdapter adapter;
    /**
     * Holds the last page number that loaded, so load-more asks for the page after it.
     */
    private int pageNum = 1;

    protected String layoutName() {
        return "page_my_cwd_money";
    }

    protected String rowLayoutName() {
        return "item_record_cwd";
    }

    /** Row view ids for title, money and time. */
    protected String[] rowIds() {
        // The order matters: the adapter binds title, money and create_time to ids[0], ids[1] and
        // ids[2].
        return new String[]{"title_cwd", "money_cwd", "time_cwd"};
    }

    protected void request(int page, HttpCallBack back) {
        logic_suspended_win.requestGetChangWanList(page, back);
    }

    /** ShowMyCwdMoneyPage sets isShowMyTotalJFPage (the flags are crossed there). */
    protected void clearFlag() {
        logic_suspended_win.isShowMyTotalJFPage = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateUntitled(container, layoutName());
        view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "close_btn")).setOnClickListener(v -> dismiss());
        noData = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "no_data"));
        swipeFlushView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "swipeFlushView"));
        ListView listView = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "listView"));
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        // A pull-to-refresh starts again from page 1, and a pull-up asks for the page after the
        // last one that loaded.
        swipeFlushView.setOnFlushListener(() -> load(1));
        swipeFlushView.setOnLoadListener(() -> load(pageNum + 1));
        load(1);
        return view;
    }

    private void load(final int page) {
        request(page, new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                // A reply can arrive after the dialog has closed; returning early keeps it from
                // touching views that are gone.
                if (!isAdded()) {
                    return;
                }
                List<Row> list = new Gson().fromJson(data, RowPage.class).list;
                swipeFlushView.setFlushing(false);
                swipeFlushView.setLoading(false);
                // An empty later page keeps pageNum as it was. For example, with pageNum 2, an
                // empty page 3 shows the toast and the next pull-up asks for page 3 again.
                if (page > 1 && list.isEmpty()) {
                    CommonUtils.showToast("没有更多了");
                    return;
                }
                pageNum = page;
                // Page 1 replaces the list, while every later page is added to its end.
                if (page == 1) {
                    rows.clear();
                }
                rows.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty label depends on the whole list, so it appears only when a refresh
                // returns no rows.
                noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String status, String msg, String data) {
                // super.onFailed keeps the base callback's failure handling; the spinners are then
                // stopped so the list can be pulled again.
                super.onFailed(status, msg, data);
                if (isAdded()) {
                    swipeFlushView.setFlushing(false);
                    swipeFlushView.setLoading(false);
                }
            }
        });
    }

    private class RowAdapter extends CommonAdapter {
        RowAdapter() {
            // The row layout comes from the rowLayoutName hook, so subclasses get their own row
            // design through the same adapter.
            super(getActivity(), ResourceUtil.getLayoutId(getActivity(), rowLayoutName()), rows);
        }

        @Override
        public void convert(ListViewViewHolder holder, Object item) {
            String[] ids = rowIds();
            Row row = (Row) item;
            holder.setText(ResourceUtil.getId(context, ids[0]), row.title);
            holder.setText(ResourceUtil.getId(context, ids[1]), row.money);
            holder.setText(ResourceUtil.getId(context, ids[2]), row.create_time);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag to clear depends on clearFlag, which a subclass may override.
        clearFlag();
    }
}
