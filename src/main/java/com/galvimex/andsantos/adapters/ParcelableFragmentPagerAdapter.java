/*
 * Pager adapter that keeps a list of Parcelable items and asks subclasses for one fragment per
 * item. FragmentStatePagerAdapter calls getItem to create fragments on demand and saves the state
 * of the ones it destroys. setItems copies the given list, with null meaning empty, and refreshes
 * the pager.
 */
package com.galvimex.andsantos.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ParcelableFragmentPagerAdapter<T extends Parcelable> extends FragmentStatePagerAdapter {

    private List<T> items = new ArrayList<T>();

    public ParcelableFragmentPagerAdapter(FragmentManager fm_p) {
        super(fm_p);
    }

    public final void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position_p) {
        return createFragment(items.get(position_p));
    }
    
    protected abstract Fragment createFragment(final T item);

    @Override
    public int getCount() {
        return items.size();
    }
}
