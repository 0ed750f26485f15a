/*
 * Holds a title with a private copy of its items, which no method changes after construction.
 */
package com.galvimex.andsantos.abstracts;

import java.util.ArrayList;
import java.util.List;

public final class TitledItemList<TITLE, ITEM> {

    private final TITLE         title;
    private final List<ITEM>    items = new ArrayList<>();

    public TitledItemList(TITLE title, List<ITEM> items) {
        this.title = title;
        // A null list yields zero items; copying means later changes to the caller's list are not
        // seen here.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public final TITLE getTitle() { return title; }

    public final ITEM getItem(int position) { return items.get(position); }

    public final int getItemCount() { return items.size(); }
}
