/*
 * Lists source files by file name, with an icon chosen from the extension. items holds path
 * strings, and each row strips the directory part before display. The extension is compared
 * without regard to case against a fixed set, and any other extension leaves the icon empty.
 */
package app.source.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.pico_workshop_arduino2.R;

import app.util.FileUtils;

import java.util.ArrayList;

public class SourceFileListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list of path strings; getView casts each element to String.
     */
    ArrayList items;

    static class SourceViewHolder {
        TextView titleView;
        ImageView iconView;
    }

    public SourceFileListAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        int count = this.items.size();
        if (position < 0 || position >= count)
            return null;
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SourceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_source, null);
            holder = new SourceViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            holder.iconView = convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (SourceViewHolder) convertView.getTag();
        }
        // Only the file name is shown, so files with the same name in different folders get
        // identical titles.
        String source = FileUtils.getFileName((String) this.items.get(position));
        String ext = FileUtils.getExtension(source);
        holder.titleView.setText(source);
        // Every comparison ignores case, so an extension written CPP matches the same branch as
        // cpp.
        if (ext.compareToIgnoreCase("c") == 0) {
            holder.iconView.setImageResource(R.drawable.icon_file_c);
        } else if (ext.compareToIgnoreCase("h") == 0) {
            holder.iconView.setImageResource(R.drawable.icon_file_header);
        } else if (ext.compareToIgnoreCase("uvproj") == 0) {
            holder.iconView.setImageResource(R.drawable.icon_file_uvision);
        } else if (ext.compareToIgnoreCase("ino") == 0) {
            holder.iconView.setImageResource(R.drawable.fm_ino);
        } else if (ext.compareToIgnoreCase("cpp") == 0) {
            holder.iconView.setImageResource(R.drawable.icon_cpp128);
        } else if (ext.compareToIgnoreCase("py") == 0) {
            holder.iconView.setImageResource(R.drawable.fm_py128);
        }
        else {
            // Unknown extensions clear the image explicitly, so a recycled row does not keep the
            // icon of the file it showed before.
            holder.iconView.setImageBitmap(null);
        }
        return convertView;
    }
}
