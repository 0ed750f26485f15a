/*
 * Adapter whose list is refilled in passes: startExtension empties it, addItems appends batches,
 * and finishExtension ends the pass, raising emptyStateShown when nothing arrived.
 */
package com.galvimex.andsantos.abstracts;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ExtensibleListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected boolean emptyStateShown;
    private boolean mIsExtensible;

    public final void finishExtension() {
        // Null and empty both count as no results; emptyStateShown then stays true until the next
        // startExtension.
        if (items == null || items.size() == 0) {
            emptyStateShown = true;
        }
        mIsExtensible = false;
        notifyDataSetChanged();
    }

    public final void startExtension() {
        emptyStateShown = false;
        mIsExtensible = true;
        // Subclasses must set items before this, addItems or clear is called.
        items.clear();
        notifyDataSetChanged();
    }

    public final void addItems(List<T> list) {
        for (T item : list) {
            if (item != null) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
