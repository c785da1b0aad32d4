/*
 * Caches the child views of one row by id, so each id is searched with findViewById only on its
 * first request; getView fills the cache lazily and setText goes through it.
 */
package com.telrotia.hssdk.util;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row views of a CommonAdapter, found once per row and kept.
 */
public class ListViewViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ListViewViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id the row lacks is stored as null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: if the caller's type doesn't match the view, the
        // ClassCastException appears at the caller's assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
