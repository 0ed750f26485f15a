/*
 * Image button that dims its image whenever it is disabled and restores full opacity when it is
 * enabled again. It sets the opacity through whichever image-alpha call fits the running API
 * level.
 */
package com.galvimex.andsantos.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.galvimex.utils.AlphaImageButton;

public class Alpha60ImageButton extends AlphaImageButton {

    public Alpha60ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Alpha60ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Alpha60ImageButton(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 60 out of 255 leaves the image at about 24 percent opacity. From Jelly Bean on,
                // setImageAlpha is the image-alpha call.
                setImageAlpha(60);
            } else {
                // Before Jelly Bean, ImageView's int setAlpha also sets the image alpha on the
                // same 0 to 255 scale.
                setAlpha(60);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 255 is fully opaque, so re-enabling undoes the dimming.
                setImageAlpha(255);
            } else {
                setAlpha(255);
            }
        }
    }
}
