/*
 * Binds one tweet to child views looked up after inflation and routes button taps to a handler.
 * onFinishInflate must run before setTweet, because setTweet writes to the views it finds. The
 * handler and the tweet can be set in either order, because taps are ignored until both are
 * present.
 */
package com.galvimex.twitternetcolibv2.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.twitternetcolibv2.R;
import com.galvimex.twitternetcolibv2.util.LoginUtil;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * A tweet row: author, relative time, text, and reply, retweet and favorite buttons that pass the
 * shown tweet to the handler. The retweet and favorite buttons are selected while the tweet is.
 */
public class CompactTweetViewWrapperView extends LinearLayout implements View.OnClickListener {

    private TextView mName;
    private TextView mScreenName;
    private TextView mTime;
    private TextView mText;
    private View mReply;
    private View mRetweet;
    private View mFavorite;
    private ActionButtonHandler mHandler;
    private Tweet mTweet;

    public CompactTweetViewWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold all seven ids; a missing button id leaves a null view, and
        // setOnClickListener below then throws.
        mName = (TextView) findViewById(R.id.tweet_name);
        mScreenName = (TextView) findViewById(R.id.tweet_screen_name);
        mTime = (TextView) findViewById(R.id.tweet_time);
        mText = (TextView) findViewById(R.id.tweet_text);
        mReply = findViewById(R.id.tweet_reply);
        mRetweet = findViewById(R.id.tweet_retweet);
        mFavorite = findViewById(R.id.tweet_favorite);
        mReply.setOnClickListener(this);
        mRetweet.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
    }

    public void setActionButtonHandler(ActionButtonHandler handler) {
        mHandler = handler;
    }

    public void setTweet(Tweet tweet) {
        mTweet = tweet;
        // A tweet without a user sets null text, so the name and handle are cleared rather than
        // left with earlier text.
        mName.setText(tweet.user != null ? tweet.user.name : null);
        mScreenName.setText(tweet.user != null ? "@" + tweet.user.screenName : null);
        // The time is shown only when parseCreatedAt gives a positive value, and zero or less
        // clears it. Otherwise it reads relative to now, abbreviated, in steps of one minute.
        long time = LoginUtil.parseCreatedAt(tweet.createdAt);
        mTime.setText(time > 0 ? DateUtils.getRelativeTimeSpanString(time,
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE) : null);
        mText.setText(tweet.text);
        // Selection follows the tweet's own retweeted and favorited flags; the empty
        // dispatchSetSelected keeps the list's row selection from overwriting them.
        mRetweet.setSelected(tweet.retweeted);
        mFavorite.setSelected(tweet.favorited);
    }

    // the list selecting the row must not mark its retweet and favorite buttons
    @Override
    public void dispatchSetSelected(boolean selected) {
    }

    @Override
    public void onClick(View view) {
        if (mHandler == null || mTweet == null) {
            return;
        }
        // Any clicked view other than reply and retweet is taken as favorite, which holds because
        // only these three views get this listener.
        if (view == mReply) {
            mHandler.onReply(mTweet);
        } else if (view == mRetweet) {
            mHandler.onRetweet(mTweet);
        } else {
            mHandler.onFavorite(mTweet);
        }
    }
}
