/*
 * Shows LangcItem rows through IconListAdapter, which asks for each row's icon and title through
 * getIcon and getTitle; the items must be LangcItem objects.
 */
package langc_list;

import android.content.Context;

import adapter.IconListAdapter;

import java.util.ArrayList;

public class LangcAdapter extends IconListAdapter {

    public LangcAdapter(Context context, ArrayList<LangcItem> items) {
        super(context, items);
    }

    @Override
    protected int getIcon(Object item) {
        return ((LangcItem) item).iconId;
    }

    @Override
    protected String getTitle(Object item) {
        return ((LangcItem) item).title;
    }
}
