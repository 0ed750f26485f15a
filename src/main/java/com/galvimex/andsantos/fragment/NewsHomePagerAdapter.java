/*
 * Pager adapter for the news home screen with four fixed pages, each a NewsHomeListFragment for
 * one RequestType: all news, news, photos and videos. Page titles come from the owning fragment's
 * string resources, in the same position order as the pages.
 */
package com.galvimex.andsantos.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.data.RequestType;

final class NewsHomePagerAdapter extends FragmentStatePagerAdapter {

    final NewsHomeFragment fragment;

    public NewsHomePagerAdapter(NewsHomeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        final NewsHomeListFragment newsListFragment;
        // Positions 0 to 3 map to GET_ALL_NEWS, GET_NEWS, GET_PHOTOS_NEWS and GET_VIDEO_NEWS; any
        // other position falls back to GET_ALL_NEWS, the same as page 0.
        switch (position) {
            case 0:
                newsListFragment = NewsHomeListFragment.newInstance(RequestType.GET_ALL_NEWS);
                break;
            case 1:
                newsListFragment = NewsHomeListFragment.newInstance(RequestType.GET_NEWS);
                break;
            case 2:
                newsListFragment = NewsHomeListFragment.newInstance(RequestType.GET_PHOTOS_NEWS);
                break;
            case 3:
                newsListFragment = NewsHomeListFragment.newInstance(RequestType.GET_VIDEO_NEWS);
                break;
            default:
                newsListFragment = NewsHomeListFragment.newInstance(RequestType.GET_ALL_NEWS);
                break;
        }
        return newsListFragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Reporting that no page keeps its position makes notifyDataSetChanged drop and recreate
        // every page.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // Must match the four cases handled in getItem and getPageTitle.
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String string;
        // An out-of-range position gets the matches events title rather than one of the four news
        // titles.
        switch (position) {
            case 0:
                string = fragment.getString(R.string.home_title_media);
                break;
            case 1:
                string = fragment.getString(R.string.home_title_news);
                break;
            case 2:
                string = fragment.getString(R.string.home_title_photos);
                break;
            case 3:
                string = fragment.getString(R.string.home_title_videos);
                break;
            default:
                string = fragment.getString(R.string.matches_events_title);
                break;
        }
        return string;
    }
}
