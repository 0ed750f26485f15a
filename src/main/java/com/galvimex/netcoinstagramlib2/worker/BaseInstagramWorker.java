/*
 * Base for workers that call the Instagram v1 API, adding only the shared base URL.
 */
package com.galvimex.netcoinstagramlib2.worker;

import android.content.Context;

public abstract class BaseInstagramWorker<T> extends BaseGsonWorker<T> {

    public static final String INSTAGRAM_API_URL = "https://api.instagram.com/v1/";

    public BaseInstagramWorker(final Context context) {
        super(context);
    }
}
