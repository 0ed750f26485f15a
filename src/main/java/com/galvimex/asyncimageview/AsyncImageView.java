package com.galvimex.asyncimageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * ImageView that loads its URL off the main thread through Picasso, and tells its listener how the
 * load ended. Loads of paused views wait until they are resumed.
 */
public class AsyncImageView extends ImageView {

    private final Object mPauseTag = new Object();
    private OnImageLoadedListener mListener;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnImageLoadedListener(OnImageLoadedListener listener) {
        mListener = listener;
    }

    /**
     * Starts loading the URL, replacing any load still running. An empty URL clears the image and
     * counts as a failed load.
     */
    public void setUrl(final String url) {
        final Picasso picasso = Picasso.with(getContext());
        if (TextUtils.isEmpty(url)) {
            picasso.cancelRequest(this);
            setImageDrawable(null);
            notifyLoaded(url, false);
            return;
        }
        picasso.load(url).tag(mPauseTag).into(this, new Callback() {
            @Override
            public void onSuccess() {
                notifyLoaded(url, true);
            }

            @Override
            public void onError() {
                notifyLoaded(url, false);
            }
        });
    }

    /**
     * Holds back the loads of this view while paused, e.g. while its list is flinging.
     */
    public void setPaused(boolean paused) {
        final Picasso picasso = Picasso.with(getContext());
        if (paused) {
            picasso.pauseTag(mPauseTag);
        } else {
            picasso.resumeTag(mPauseTag);
        }
    }

    void notifyLoaded(String url, boolean loaded) {
        if (mListener != null) {
            mListener.onImageLoaded(this, url, loaded);
        }
    }
}
