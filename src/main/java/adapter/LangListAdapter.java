/*
 * Shows each LangItem as one CheckedTextView row, with the language name as its text and the
 * item's selected flag as its check mark. A recycled row is reused as it is, and both the text and
 * the check state are set on every call so no earlier state stays.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.norritec.act_lang.LangItem;
import com.norritec.pico_workshop_arduino2.R;

import java.util.ArrayList;

/**
 * A row per language, the selected one checked.
 */
public class LangListAdapter extends BaseAdapter {
    ArrayList items;
    private LayoutInflater inflater;

    public LangListAdapter(Context context, ArrayList<LangItem> items) {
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
        if (convertView == null) {
            // The layout's root must itself be a CheckedTextView, because the row view is cast to
            // one below; no holder is needed.
            convertView = inflater.inflate(R.layout.listadapter_lang, null);
        }
        LangItem item = (LangItem) items.get(position);
        CheckedTextView nameView = (CheckedTextView) convertView;
        nameView.setText(item.name);
        nameView.setChecked(item.selected);
        return convertView;
    }
}
