/*
 * Lists part records from a database cursor, where each row shows the part number, the
 * description, and a PDF icon only when the record names a PDF file. getCount and getView use a
 * cursor held privately by this class, not the one held by CursorAdapter. getView moves that
 * cursor to the requested position and converts the row with TtlDataLoader.fromCursor. newView and
 * bindView do no binding, so all of the row work happens in getView.
 */
package app.ttl.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import database.TtlDataLoader;

import com.norritec.act_resource.ttlcmos.TTLData;
import com.norritec.pico_workshop_arduino2.R;

public class TtlCursorAdapter extends CursorAdapter
{
    /**
     * Kept separately from the superclass cursor; setCursor replaces only this field, and only
     * this field drives getCount and getView.
     */
    private Cursor cursor;
    Context context;
    private LayoutInflater inflater;

    static class TtlViewHolder
    {
        TextView partNumView;
        TextView descView;
        ImageView pdfView;
    }

    public TtlCursorAdapter(Context context, Cursor cursor, boolean autoRequery)
    {
        super(context, cursor, autoRequery);
        this.context = context;
        this.cursor = cursor;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does not call notifyDataSetChanged itself.
     */
    public void setCursor(Cursor cursor)
    {
        this.cursor = cursor;
    }

    public void bindView(View view, Context context, Cursor cursor)
    {
    }

    public int getCount()
    {
        // A null cursor yields an empty list instead of throwing.
        if (this.cursor == null)
        {
            return 0;
        }
        return this.cursor.getCount();
    }

    public Object getItem(int position)
    {
        // Returns the boxed position, not row data; the record for that row comes from the cursor.
        return Integer.valueOf(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        TtlViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.listadapter_ttl, null);
            holder = new TtlViewHolder();
            holder.partNumView = convertView.findViewById(R.id.tv_partnum);
            holder.pdfView = convertView.findViewById(R.id.iv_pdf);
            holder.descView = convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else
            {holder = (TtlViewHolder) convertView.getTag();}

        // Without a cursor, the row is returned with whatever text it already had.
        if (cursor != null)
        {
            // Moving the cursor changes its position for every reader of it; fromCursor then reads
            // the row the cursor now points at.
            cursor.moveToPosition(position);
            TTLData data = TtlDataLoader.fromCursor(context, cursor);
            // An empty pdfName hides the icon with GONE, so the icon's space collapses; any other
            // name shows the PDF icon.
            if (data.pdfName.length() == 0) {
                holder.pdfView.setVisibility(View.GONE);
            } else {
                holder.pdfView.setVisibility(View.VISIBLE);
                holder.pdfView.setImageResource(R.drawable.icon_pdf);
            }
            holder.partNumView.setText(data.partNumber);
            holder.descView.setText(data.description);
        }
        return convertView;
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        return null;
    }
}
