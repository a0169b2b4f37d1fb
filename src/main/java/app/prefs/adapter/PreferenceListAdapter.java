/*
 * Shows a single preference row whose title, value text, checkbox state and checkbox visibility
 * all come from the supplied PreferenceData, queried by position with the stored context.
 */
package app.prefs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.pico_workshop_arduino2.R;

public class PreferenceListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    PreferenceData preferenceData;

    static class PrefViewHolder {
        TextView titleView;
        TextView dataView;
        CheckBox enableBox;
    }

    public PreferenceListAdapter(Context context, PreferenceData preferenceData) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.preferenceData = preferenceData;
    }

    @Override
    public int getCount() {
        // There is exactly one row, so every PreferenceData query below receives position 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No backing item object is exposed; getItem returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PrefViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_pref, null);
            holder = new PrefViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_item);
            holder.dataView = convertView.findViewById(R.id.tv_data);
            holder.enableBox = convertView.findViewById(R.id.cb_enable);
            convertView.setTag(holder);
        } else {
            holder = (PrefViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.preferenceData.getItemTitle(context, position));
        holder.dataView.setText(this.preferenceData.getItemValue(context, position));
        // The checked state is applied whether or not the box is shown below, so a hidden box
        // still holds the current value.
        holder.enableBox.setChecked(this.preferenceData.isItemChecked(context, position));
        if (this.preferenceData.hasCheckbox(context, position)) {
            holder.enableBox.setVisibility(View.VISIBLE);
        } else {
            holder.enableBox.setVisibility(View.GONE);
        }
        // Stores the row position on the checkbox so that code handling the checkbox can tell
        // which row it belongs to; no listener is attached here.
        holder.enableBox.setTag(position);
        return convertView;
    }
}
