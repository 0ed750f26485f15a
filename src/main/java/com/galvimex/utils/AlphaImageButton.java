/*
 * Ties the image's alpha to the enabled state on every setEnabled call.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * ImageButton whose image shows at half opacity while disabled.
 */
public class AlphaImageButton extends ImageButton {

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // 128 out of the 0 to 255 range is about half opacity; a later setImageAlpha call
        // overrides it until the next setEnabled.
        setImageAlpha(enabled ? 255 : 128);
    }
}
