/*
 * Base ListView adapter: getView inflates layoutId only when there is no recycled row, tags the
 * new row with a ListViewViewHolder, and then hands that holder and the item at the position to
 * the subclass's convert. getCount and getItem read datas directly, so datas must not be null.
 */
package com.telrotia.hssdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One row layout per item; subclasses fill a row in convert.
 */
public abstract class CommonAdapter extends BaseAdapter {
    protected final Context context;
    private final int layoutId;
    /**
     * Package-private and non-final, so GridViewAdapter.setData can swap the list;
     * notifyDataSetChanged must follow every swap.
     */
    List<?> datas;

    public CommonAdapter(Context context, int layoutId, List<?> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ListViewViewHolder holder, Object item);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No row to recycle: inflate one and attach its holder, so every recycled row keeps the
        // holder made for this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ListViewViewHolder(convertView));
        }
        // convert runs on every call, recycled or not, so it must set every view in the row or
        // values from an earlier item remain.
        convert((ListViewViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }
}
