package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollenor.browser.tv.common.util.LayoutScaler;
import com.sollenor.browser.tv.model.VideoItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rows for a list of VideoItem. Titles in the selected set are drawn in a highlight colour.
 */
public final class ItemAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList items = null;
    /**
     * Null until setSelected; addSelected does nothing before then.
     */
    private HashSet selected = null;

    public ItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 增加选中
     *
     * @param title 选中项
     */
    public final void addSelected(String title) {
        if (this.selected != null) {
            // Redraws only when the title was not yet in the set, so repeats cost nothing.
            if (this.selected.add(title)) {
                super.notifyDataSetChanged();
            }
        }
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final void setSelected(HashSet selected) {
        this.selected = selected;
    }

    @Override
    public final int getCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        // Null when there are no items. An out-of-range index throws from ArrayList.
        return (this.items == null) ? null : this.items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Row views are built once and reused. The ViewHolder on the tag spares rebuilding the
        // label.
        if (view == null) {
            holder = new ViewHolder();

            RelativeLayout parentView = new RelativeLayout(this.context);

            TextView label = new TextView(this.context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(LayoutScaler.scaleText(40));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setSingleLine(true);
            label.setMarqueeRepeatLimit(1);
            label.setPadding(LayoutScaler.scaleX(15), 0, LayoutScaler.scaleX(15), 0);
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.label = label;
            parentView.addView(holder.label, LayoutScaler.layoutParams(0, 0, 380, 80));

            parentView.setTag(holder);
            view = parentView;
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Needs items set. The title is both the row text and the key into the selected set.
        VideoItem item = (VideoItem) this.getItem(position);
        String title = item.getTitle();

        if (this.selected != null && !this.selected.isEmpty() && this.selected.contains(title)) {
            // ARGB colour with alpha 0x5c, so the highlight is partly transparent.
            holder.label.setTextColor(0x5caceeff);//已选中项
        } else {
            holder.label.setTextColor(Color.WHITE);
        }

        // Rows show a 1-based number, two spaces, then the title. Position 0 shows as "1".
        holder.label.setText(String.format("%d  %s", position + 1, title));

        return view;
    }

}
