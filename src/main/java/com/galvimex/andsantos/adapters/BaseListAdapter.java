/*
 * Base for simple list adapters: it holds the items, reports their count and uses each position as
 * its id, while subclasses supply getView.
 */
package com.galvimex.andsantos.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    /**
     * Copies the given items into the adapter's own list, with null meaning empty, then tells the
     * list to redraw.
     */
    public void setItems(Collection<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changing it directly does not trigger notifyDataSetChanged.
     */
    public final List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
