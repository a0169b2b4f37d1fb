/*
 * Backs a list of custom LCD character icons, where each row shows the icon's name, a preview
 * drawn from two dot images, and a checkbox that appears only in editable mode. Every row's
 * checkbox shares one listener, which finds its item through the Integer position that getView
 * stores in the checkbox tag and writes the checked state into that item's selected flag. The
 * adapter keeps the caller's list reference, so selection changes land in the caller's data.
 * setItems and setEditable only replace fields and do not redraw the list.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.act_toolbox.character_lcm.CustomIconData;
import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;

public class CustomIconListAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView and onItemCheckChanged cast to CustomIconData, so any other
     * element type fails with a ClassCastException.
     */
    ArrayList items;
    private LayoutInflater inflater;
    boolean editable = false;
    /**
     * Decoded once in the constructor; the off dot's width and height set the grid scale of every
     * preview.
     */
    Bitmap offBitmap, onBitmap;
    /**
     * The same listener instance serves every row, because the row is identified by the checkbox
     * tag and not by the listener.
     */
    View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemCheckChanged(v);
        }
    };

    static class IconViewHolder {
        TextView nameView;
        ImageView previewView;
        CheckBox selectBox;
    }

    public CustomIconListAdapter(Context context, ArrayList items, boolean editable) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.editable = editable;
        this.offBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_lcm_dot_off16);
        this.onBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_lcm_dot_on16);
    }

    /**
     * view must be a CheckBox whose tag holds the Integer position set in getView.
     */
    public void onItemCheckChanged(View view) {
        CheckBox cb = (CheckBox) view;
        Integer pos = (Integer) cb.getTag();
        Log.v("workshop", "Listadapter_lcm_custom : pos=" + pos.intValue());
        CustomIconData d = (CustomIconData) this.items.get(pos.intValue());
        d.selected = cb.isChecked();
        this.items.set(pos.intValue(), d);
        // Redraws the rows so each checkbox matches the updated selected flag.
        notifyDataSetChanged();
    }

    /**
     * Scans each of the 8 row bytes from bit 0x80 down to 0x01 and paints an on or off dot per
     * bit. For example, a row value of 0x11 sets bit 0x10 (col 3) and bit 0x01 (col 7), which land
     * at x = 0 and x = 4 * dot_width, so that row lights its first and last dots.
     */
    public Bitmap renderIcon(CustomIconData icon) {
        Bitmap iconBitmap;

        int dot_width = offBitmap.getWidth(), dot_height = offBitmap.getHeight();
        // The canvas is sized from offBitmap, and onBitmap is drawn on the same grid.
        iconBitmap = Bitmap.createBitmap(dot_width * 5, dot_height * 8, this.offBitmap.getConfig());
        Canvas canvas = new Canvas(iconBitmap);

        for (int row = 0; row < 8; row++) {
            int col_bit = 0x80;
            for (int col = 0; col < 8; col++) {
                // columns 0-2 fall left of the 5-dot wide bitmap, so only the low five bits show
                if ((icon.pattern[row] & col_bit) != 0) {
                    canvas.drawBitmap(onBitmap, (float) (col - 3) * dot_width, (float) (row) * dot_height, null);
                } else {
                    canvas.drawBitmap(offBitmap, (float) (col - 3) * dot_width, (float) (row) * dot_height, null);
                }
                col_bit = col_bit >> 1;
            }
        }
        return iconBitmap;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        int count = this.items.size();
        if (position < 0 || position >= count)
            return null;
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        // A row is inflated only when there is no recycled view; a recycled view already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_lcd_custom, null);
            holder = new IconViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.previewView = convertView.findViewById(R.id.iv_preview);
            holder.selectBox = convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        // The tag is set on every bind because a recycled row still carries the position of the
        // item it showed last.
        holder.selectBox.setTag(Integer.valueOf(position));
        holder.selectBox.setOnClickListener(this.checkListener);

        CustomIconData d = (CustomIconData) items.get(position);
        holder.nameView.setText(d.name);
        // A new preview bitmap is rendered on each bind, with no caching.
        holder.previewView.setImageBitmap(renderIcon(d));
        // When not editable, the checkbox is removed from the layout and its checked state is left
        // unchanged.
        if (!editable) {
            holder.selectBox.setVisibility(View.GONE);
        } else {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.selectBox.setChecked(d.selected);
        }
        holder.selectBox.setTag(Integer.valueOf(position));

        return convertView;
    }
}
