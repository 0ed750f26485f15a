/*
 * Supplies one PhotoDetailFragment per gallery to a ViewPager, through a FragmentPagerAdapter that
 * keeps created fragments in the FragmentManager and finds them again by item id. setGalleries
 * copies the given list, with null treated as empty, and notifies the pager. Every page is then
 * rebuilt.
 */
package com.galvimex.andsantos.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andsantos.bo.GalleryFeed;
import com.galvimex.andsantos.fragment.PhotoDetailFragment;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerAdapter extends FragmentPagerAdapter {

	private List<GalleryFeed> galleries = new ArrayList<GalleryFeed>();

	public PhotoPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setGalleries(List<GalleryFeed> galleries) {
		this.galleries.clear();
		if (null != galleries) {
			this.galleries.addAll(galleries);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return PhotoDetailFragment.newInstance(galleries.get(position));
	}

	/**
	 * Every page is built again after setGalleries, each gallery's fragment under its own item
	 * id, so a new list shows at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public long getItemId(int position) {
		// The id follows the gallery object, not its slot. A different gallery at the same
		// position therefore gets a new id instead of reusing the fragment cached for the old one.
		return System.identityHashCode(galleries.get(position));
	}

	@Override
	public int getCount() {
		return galleries.size();
	}
}
