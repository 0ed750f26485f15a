package com.galvimex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.galvimex.asyncimageview.AsyncImageView;

/**
 * AsyncImageView that fills the width it is given and takes the height of its image's ratio.
 * Without an image it measures as a plain view.
 */
public class FullWidthAsyncImageView extends AsyncImageView {

    public FullWidthAsyncImageView(Context context) {
        super(context);
    }

    public FullWidthAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWidthAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
