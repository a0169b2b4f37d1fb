/*
 * Base adapter for lists whose rows are an icon and a title from layout listadapter_icon. getView
 * inflates a row once and caches its two views in a ViewHolder tag. On every call it asks the
 * subclass's getIcon and getTitle for the item at that position. Subclasses supply only those two
 * readers and cast the item to their own type.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;

/**
 * Rows of an icon and a title (layout listadapter_icon); subclasses say which of the item's
 * fields they are.
 */
public abstract class IconListAdapter extends BaseAdapter {
    /**
     * Raw list; each element must be of the type that the subclass's getIcon and getTitle cast to.
     */
    ArrayList items;
    LayoutInflater inflater;

    public IconListAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    protected abstract int getIcon(Object item);

    protected abstract String getTitle(Object item);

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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_icon, null);
            vh = new ViewHolder();
            vh.iconView = convertView.findViewById(R.id.iv_icon);
            vh.titleView = convertView.findViewById(R.id.tv_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Object item = items.get(position);
        vh.iconView.setImageResource(getIcon(item));
        vh.titleView.setText(getTitle(item));
        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
