/*
 * Renders each FaqItem as a numbered row and shows a section header only above the first row of
 * each section. Rows are recycled: the ViewHolder is kept in the view's tag, so the view lookups
 * run only when a row is first inflated. Item ids are simply positions.
 */
package com.norritec.act_faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;

public class FaqAdapter extends BaseAdapter {
    /**
     * Untyped list; getView casts each element to FaqItem, so only FaqItem objects may be stored.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public FaqAdapter(Context context, ArrayList items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no row is available to reuse, so a new one is inflated and its
        // views are cached in a ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_faq, null);
            vh = new ViewHolder();
            vh.titleView = convertView.findViewById(R.id.tv_title);
            vh.sectionLayout = convertView.findViewById(R.id.ll_section);
            vh.sectionView = convertView.findViewById(R.id.tv_section);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        FaqItem item = (FaqItem) items.get(position);
        // Numbers are 1-based and run on across sections: position 0 shows as "1. " followed by
        // the title.
        vh.titleView.setText((position + 1) + ". " + item.title);
        // the section header is shown only on the first item of its section
        if (position == item.section.index) {
            vh.sectionLayout.setVisibility(View.VISIBLE);
            vh.sectionView.setText(item.section.title);
        } else {
            // Must be hidden explicitly, because a recycled row may still show the header it had
            // at a section start.
            vh.sectionLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        LinearLayout sectionLayout;
        TextView sectionView;
    }
}
