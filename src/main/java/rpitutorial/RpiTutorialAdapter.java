/*
 * Fills icon and title rows from board tutorial items, taking the title from menuName rather than
 * title. Every list item must be an RpiTutorialItem, or the casts fail.
 */
package rpitutorial;

import android.content.Context;

import adapter.IconListAdapter;

import java.util.ArrayList;

public class RpiTutorialAdapter extends IconListAdapter {

    public RpiTutorialAdapter(Context context, ArrayList<? extends RpiTutorialItem> items) {
        super(context, items);
    }

    @Override
    protected int getIcon(Object item) {
        return ((RpiTutorialItem) item).icon;
    }

    @Override
    protected String getTitle(Object item) {
        return ((RpiTutorialItem) item).menuName;
    }
}
