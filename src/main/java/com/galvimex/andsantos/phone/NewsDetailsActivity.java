/*
 * Pages through the Feed items passed at launch, one page each, using NewsPagerAdapter, and opens
 * at the index given at launch. The request callbacks have nothing to handle.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andsantos.adapters.NewsPagerAdapter;
import com.galvimex.andsantos.bo.Feed;
import com.galvimex.andsantos.data.RequestType;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsActivity extends NetcoDataActivityWithUp {

    private static final String EXTRA_NEWS = "extra_news";
    private static final String EXTRA_INDEX = "extra_index";

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
     * type. The NEW_TASK flag lets callers launch the screen from a context that is not an
     * activity.
     */
    public static void launch(Context context, List<Feed> news, int index) {
        final Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra(EXTRA_NEWS, new ArrayList<>(news));
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    private ViewPager mPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        getSupportActionBar().setTitle(getString(R.string.menu_news));

        final Intent intent = getIntent();
        final ArrayList<Feed> news = intent.getParcelableArrayListExtra(EXTRA_NEWS);

        final NewsPagerAdapter adapter = new NewsPagerAdapter(getSupportFragmentManager());
        adapter.setFeeds(news);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(adapter);
        // Page changes are reported to NewsPageChangeListener, which receives this activity.
        mPager.setOnPageChangeListener(new NewsPageChangeListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The launch index is applied only on first creation, so it does not replace the page
        // restored after the activity is recreated.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            // A missing index falls back to the first page.
            final int index = intent.getIntExtra(EXTRA_INDEX, 0);
            mPager.setCurrentItem(index);
        }
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {

    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {

    }
}
