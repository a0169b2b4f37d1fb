/*
 * Binds a list of DemoData projects to rows of layout listadapter_demo, reusing recycled rows
 * through a ViewHolder kept in each row's tag. getView shows a section header only on the row
 * whose position equals its section's offset, so each section's items must follow on from that
 * offset. Every optional part is set to visible or gone on each call, because a recycled row still
 * carries the previous item's state.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.R;
import com.norritec.project.DemoData;

import java.util.ArrayList;

/**
 * Project rows: icon, title, description, the price or bought state of an in-app item, and the
 * Pico W and wireless labels. Each section's header appears above its first row.
 */
public class DemoAdapter extends BaseAdapter {
    /**
     * Held as a raw list and cast to DemoData for each row. The constructor keeps the caller's
     * list itself, so changes to it show after notifyDataSetChanged.
     */
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Read once at construction, so it stays in the language that was active then.
     */
    String boughtText;

    public DemoAdapter(Context context, ArrayList<DemoData> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.boughtText = context.getString(R.string.BOUGHT);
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
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_demo, null);
            vh = new ViewHolder();
            vh.sectionLayout = convertView.findViewById(R.id.ll_section);
            vh.sectionView = convertView.findViewById(R.id.tv_section);
            vh.iconView = convertView.findViewById(R.id.iv_icon);
            vh.titleView = convertView.findViewById(R.id.tv_title);
            vh.descView = convertView.findViewById(R.id.tv_desc);
            vh.priceView = convertView.findViewById(R.id.tv_price);
            vh.picoWView = convertView.findViewById(R.id.tv_picow);
            vh.wirelessView = convertView.findViewById(R.id.tv_wireless);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DemoData item = (DemoData) items.get(position);
        // Example: a section with offset 4 shows its header on row 4 only, and rows 5 onward in
        // that section hide it. Items with no section never show one.
        if (item.section != null && position == item.section.offset) {
            vh.sectionLayout.setVisibility(View.VISIBLE);
            vh.sectionView.setText(item.section.title);
        } else {
            vh.sectionLayout.setVisibility(View.GONE);
        }
        vh.iconView.setImageResource(item.icon);
        vh.titleView.setText(item.title);
        vh.descView.setText(item.desc);
        // An empty description hides its view rather than leaving a blank line.
        vh.descView.setVisibility(item.desc.length() == 0 ? View.GONE : View.VISIBLE);
        if (item.isInapp()) {
            vh.priceView.setVisibility(View.VISIBLE);
            // A bought item shows the BOUGHT text in place of its price.
            vh.priceView.setText(item.iapData.bought ? boughtText : item.iapData.price);
        } else {
            vh.priceView.setVisibility(View.GONE);
        }
        vh.picoWView.setVisibility(item.picoW ? View.VISIBLE : View.GONE);
        vh.wirelessView.setVisibility(item.wireless ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        LinearLayout sectionLayout;
        TextView sectionView;
        ImageView iconView;
        TextView titleView;
        TextView descView;
        TextView priceView;
        TextView picoWView;
        TextView wirelessView;
    }
}
