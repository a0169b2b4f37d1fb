/*
 * List adapter for reference entries. Each row shows its item's title, and the section header
 * inside the row is shown only when the row's position equals its group's startIndex. Rows are
 * recycled through ViewHolder, and the ids are the positions.
 */
package function_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;

/**
 * Each group's title appears above the group's first entry.
 */
public class FunctionAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;

    public FunctionAdapter(Context context, ArrayList<FunctionItem> items) {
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
        FunctionItem item = (FunctionItem) items.get(position);
        vh.titleView.setText(item.title);
        // This relies on startIndex being the index of the group's first item in this list. For a
        // group starting at 3, only row 3 shows the header.
        if (position == item.group.startIndex) {
            vh.sectionLayout.setVisibility(View.VISIBLE);
            vh.sectionView.setText(item.group.title);
        } else {
            // The header must be hidden here because a recycled row may have shown one before.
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
