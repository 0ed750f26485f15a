/*
 * List adapter for the share screen, with a fixed three rows whose labels come from
 * ShareFragmentNew.getTextId. Rows reuse convertView and carry no item objects, so clicks are told
 * apart by position alone.
 */
package com.galvimex.andsantos.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvimex.andsantos.R;

final class ShareItemAdapter extends BaseAdapter {

    final ShareFragmentNew shareFragment;

	private LayoutInflater mLayoutInflater;

	public ShareItemAdapter(ShareFragmentNew shareFragment, Activity activity) {
        super();
        this.shareFragment = shareFragment;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    // number of share items
    @Override
    public final int getCount() { return ShareFragmentNew.SHARE_ITEMS_COUNT; }
    @Override
    public final Object getItem(int position) { return null; }
    @Override
    public final long getItemId(int position) { return position; }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
        	view = mLayoutInflater.inflate(R.layout.list_item_share_item, parent, false);
        }
    	// A recycled row whose position maps to 0 keeps the text it already had.
    	final int resId = shareFragment.getTextId(position);
    	if (resId > 0) {
        	((TextView) view.findViewById(R.id.text)).setText(resId);
    	}
    	return view;
    }
    @Override
    public final int getViewTypeCount() { return 1; }
    @Override
    public final int getItemViewType(int position) { return 1; }
    /**
     * Every row is enabled, because getItemViewType returns 1 for every position.
     */
    @Override
    public final boolean isEnabled(int position) { return getItemViewType(position) == 1; }
}
