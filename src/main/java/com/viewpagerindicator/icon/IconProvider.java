package com.viewpagerindicator.icon;

import android.graphics.drawable.Drawable;

/**
 * 表示能给提供Icon的类对象
 *
 */
public interface IconProvider {

    /**
     * @return 返回一个Drawable
     */
    public Drawable getIcon();
}
