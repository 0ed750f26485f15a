/*
 * Asynchronous full-width image view that scales its image to cover the view while keeping the
 * image's top-left corner fixed. The bottom or right overflow is cropped instead of centred. It
 * uses a MATRIX scale type, and the scale is recomputed on every frame change from the measured
 * size and the drawable's intrinsic size.
 */
package com.galvimex.andsantos.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvimex.utils.FullWidthAsyncImageView;

public class TopCropFullWidthAsyncImageView extends FullWidthAsyncImageView {

    public TopCropFullWidthAsyncImageView(Context context) {
        super(context);
        // MATRIX is required so the view applies the image matrix set in setFrame. Each
        // constructor sets it.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropFullWidthAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropFullWidthAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * setFrame runs during layout after measuring, so the measured size is available before super
     * applies the new bounds.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() != null) {
            final Matrix matrix = getImageMatrix();
            final int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            final int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            final int drawableWidth = getDrawable().getIntrinsicWidth();
            final int drawableHeight = getDrawable().getIntrinsicHeight();
            final float scale;
            // The two aspect ratios are compared by cross-multiplying. A 400x200 drawable in a
            // 300x300 view gives 120000 > 60000, so it is scaled by height at 1.5 to 600x300, and
            // 300 pixels are cut off on the right. Otherwise, the width decides the scale and the
            // extra height is cut off at the bottom.
            if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
                scale = (float) viewHeight / (float) drawableHeight;
            } else {
                scale = (float) viewWidth / (float) drawableWidth;
            }
            // Only scaling is set, with no translation, which is what keeps the crop anchored at
            // the top-left.
            matrix.setScale(scale, scale); /// RATIO SCALING
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // postInvalidate requests a redraw from any thread once the new bitmap is set.
        postInvalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }
}
