/*
 * Adds endless scrolling to BaseListAdapter. When a row near the end is bound and the
 * PaginatedSource reports more items, it calls loadMore once and sets a loading flag. While the
 * flag is set, an extra loader row is shown at the end; the next setItems call clears the flag.
 * Subclasses draw the real rows in createItemView.
 */
package com.galvimex.andsantos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.PaginatedSource;

import java.util.Collection;

public abstract class LoadMoreAdapter<T> extends BaseListAdapter<T> {

    private PaginatedSource moreItemsListener;
    private boolean mIsLoading;
    
    public LoadMoreAdapter(PaginatedSource moreItemsListener) {
        this.moreItemsListener = moreItemsListener;
    }

    @Override
    public final void setItems(Collection<T> items) {
        mIsLoading = false;
        super.setItems(items);
    }

    @Override
    public final int getCount() {
        return mIsLoading 
                ? getBaseCount() + 1 
                : getBaseCount();
    }

    protected int getBaseCount() {
        return super.getCount();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        if (moreItemsListener != null) {
            // For example, with 30 items, binding position 21 gives 31 > 30 and triggers a load,
            // while position 20 gives 30 and does not.
            boolean loadCondition = (position + 10) > getCount();
            if (loadCondition && moreItemsListener.hasMoreItems()) {
                // The loading flag keeps repeated binds from calling loadMore again until setItems
                // arrives.
                if (!mIsLoading) {
                    mIsLoading = true;
                    moreItemsListener.loadMore();

                    notifyDataSetChanged();
                }
            }
        }

        return getItemViewType(position) != 0 
                ? createItemView(position, convertView, container) 
                : LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_loader, container, false);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the loader row and type 1 is a real item. With 30 items and a load in
        // progress, getCount is 31 and position 30 is the loader.
        return (mIsLoading && position == getCount() - 1)
                ? 0
                : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 1 + 1;
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup container);
}
