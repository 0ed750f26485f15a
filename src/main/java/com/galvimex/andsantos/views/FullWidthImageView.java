package com.galvimex.andsantos.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.andsantos.R;

/**
 * Image view that fills the width it is given and derives its height from a width/height ratio.
 * The ratio comes either from the fullWidthRatio attribute or from the first drawable set. -1
 * marks it as unknown, and while it is unknown, measuring falls back to normal ImageView
 * behaviour.
 */
public class FullWidthImageView extends ImageView {

    /**
     * -1 means no ratio yet; any other value is applied in onMeasure.
     */
    private float mRatio = -1;

    public FullWidthImageView(Context context) {
        super(context);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FullWidthImageView);
            // If the attribute is absent, the default -1 keeps the ratio unset so the drawable can
            // supply it.
            mRatio = typedArray.getFloat(R.styleable.FullWidthImageView_fullWidthRatio, -1);
            typedArray.recycle();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // We compute the ratio of original bitmap only if it hasn't been given as an attribute
        if (mRatio == -1) {
            if (drawable != null) {
                // Only the first non-null drawable sets the ratio. Once mRatio is set, later
                // drawables keep it. A 400x200 image gives a ratio of 2.
                mRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            }
            // Layout is requested even when the drawable is null, so the view is remeasured under
            // the current ratio state.
            invalidate();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio != -1) {
            // We set the width
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Only the size of the incoming spec is kept, so the view takes that width exactly
            // even under AT_MOST or UNSPECIFIED.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // We set the Height with the width and the ratio.
            heightMeasureSpec =  View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
        }
        // The spec sizes are treated as exact; for a width of 300 and a ratio of 1.5, the height
        // is exactly 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
