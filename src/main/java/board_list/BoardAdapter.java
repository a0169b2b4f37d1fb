/*
 * Fills the rows of IconListAdapter with each BoardItem's icon and title; its html field plays no
 * part in the row.
 */
package board_list;

import android.content.Context;

import adapter.IconListAdapter;

import java.util.ArrayList;

public class BoardAdapter extends IconListAdapter {

    public BoardAdapter(Context context, ArrayList<BoardItem> items) {
        super(context, items);
    }

    @Override
    protected int getIcon(Object item) {
        return ((BoardItem) item).icon;
    }

    @Override
    protected String getTitle(Object item) {
        return ((BoardItem) item).title;
    }
}
