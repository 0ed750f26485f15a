/*
 * Backs a list view with an in-memory list of tweets and binds each row to one tweet. getView
 * reuses or inflates the row, which is cast to CompactTweetViewWrapperView, then hands it the
 * tweet at that position. replaceTweets swaps the whole contents and updateTweet swaps one tweet
 * matched by id, and both make the list redraw. getTweets hands out the live list, which callers
 * read when merging pages.
 */
package com.galvimex.twitternetcolibv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.view.ActionButtonHandler;
import com.galvimex.twitternetcolibv2.view.CompactTweetViewWrapperView;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public final class TweetAdapter extends BaseAdapter {

    private final Context mContext;
    private ActionButtonHandler actionHandler;
    private List<Tweet> tweets = new ArrayList<>();

    public TweetAdapter(Context context, ActionButtonHandler actionHandler) {
        mContext = context;
        this.actionHandler = actionHandler;
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Object getItem(int i) {
        return getTweet(i);
    }

    private Tweet getTweet(int i) {
        return tweets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the tweet id, so ListView.getItemIdAtPosition yields tweet ids; scroll
        // paging relies on this to pass the last row's id as maxId.
        return getTweet(i).id;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View view = convertView;
        CompactTweetViewWrapperView tweetView = null;


        // Only freshly inflated rows get the action handler; recycled rows already got it when
        // they were inflated. The item_tweet root must be a CompactTweetViewWrapperView or the
        // cast throws.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tweet, viewGroup, false);
            tweetView = (CompactTweetViewWrapperView) view;
            tweetView.setActionButtonHandler(actionHandler);
        } else {
            tweetView = (CompactTweetViewWrapperView) view;
        }

        tweetView.setTweet(getTweet(i));
        return view;
    }

    /**
     * Returns the backing list itself; changes made through it bypass notifyDataSetChanged.
     */
    public List<Tweet> getTweets() {
        return tweets;
    }

    public void replaceTweets(List<Tweet> newTweets) {
        // The merged list passed in is a separate list that already holds the old contents, so
        // clearing here loses nothing.
        tweets.clear();
        tweets.addAll(newTweets);
        notifyDataSetChanged();
    }

    public void updateTweet(Tweet tweet) {
        // Linear scan by id; only the first match is replaced, and a tweet whose id isn't listed
        // is ignored with no redraw.
        for (int i = 0; i < getCount(); i++) {
            if (getItemId(i) == tweet.id) {
                tweets.set(i, tweet);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
