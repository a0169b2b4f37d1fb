/*
 * Shows each what's-new item as an icon and title row, and in selection mode paints the rows whose
 * item is selected in the selected color. The color resource is read once at construction. On
 * every call, getView builds the row through the base class and then sets its background.
 */
package whatsnewlist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.norritec.act_whatsnew.WhatsNewItem;
import com.norritec.pico_workshop_arduino2.R;

import adapter.IconListAdapter;

import java.util.ArrayList;

/**
 * Icon and title rows; in selection mode the selected rows are highlighted.
 */
public class WhatsNewAdapter extends IconListAdapter {
    boolean selectionMode;
    int selectedColor;

    public WhatsNewAdapter(Context context, ArrayList<WhatsNewItem> items, boolean selectionMode) {
        super(context, items);
        this.selectionMode = selectionMode;
        this.selectedColor = context.getResources().getColor(R.color.selected);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    protected int getIcon(Object item) {
        return ((WhatsNewItem) item).getIconRes();
    }

    @Override
    protected String getTitle(Object item) {
        return ((WhatsNewItem) item).title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // A highlight needs both the mode and the item's flag, so leaving selection mode clears
        // every highlight on the next redraw without touching the items.
        boolean highlight = selectionMode && ((WhatsNewItem) getItem(position)).selected;
        // Transparent must be set explicitly, because a recycled row could still carry the
        // highlight of the item it showed before.
        row.setBackgroundColor(highlight ? selectedColor : Color.TRANSPARENT);
        return row;
    }
}
