/*
 * Binds GameIcon.Icon items through CommonAdapter: the row layout id is looked up by name at
 * construction, and convert sets the name text and has Glide load the icon image.
 */
package com.telrotia.hssdk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.entity.GameIcon;

import java.util.List;

/**
 * Float-window function icons: one fragment_game_dialog_item per icon (image "icon", text
 * "name"), in list order.
 */
public class GridViewAdapter extends CommonAdapter {

    public GridViewAdapter(Context context, List<GameIcon.Icon> list) {
        super(context, ResourceUtil.getLayoutId(context, "fragment_game_dialog_item"), list);
    }

    public void setData(List<GameIcon.Icon> list) {
        // Replaces the list by reference, not by copy; the grid redraws only after
        // notifyDataSetChanged.
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ListViewViewHolder holder, Object item) {
        GameIcon.Icon icon = (GameIcon.Icon) item;
        holder.setText(ResourceUtil.getId(context, "name"), icon.getName());
        ImageView image = holder.getView(ResourceUtil.getId(context, "icon"));
        // Glide loads asynchronously into the recycled ImageView and replaces any earlier request
        // on that same view.
        Glide.with(context).load(icon.getIcon()).into(image);
    }
}
