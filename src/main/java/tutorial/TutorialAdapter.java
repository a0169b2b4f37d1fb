/*
 * Supplies IconListAdapter with each TutorialItem's icon and title for its rows, casting back the
 * plain objects the base class passes in.
 */
package tutorial;

import android.content.Context;

import adapter.IconListAdapter;

import java.util.ArrayList;

public class TutorialAdapter extends IconListAdapter {

    public TutorialAdapter(Context context, ArrayList<TutorialItem> items) {
        super(context, items);
    }

    @Override
    protected int getIcon(Object item) {
        return ((TutorialItem) item).icon;
    }

    @Override
    protected String getTitle(Object item) {
        return ((TutorialItem) item).title;
    }
}
