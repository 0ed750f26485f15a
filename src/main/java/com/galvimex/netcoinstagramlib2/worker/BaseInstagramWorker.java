package com.galvimex.netcoinstagramlib2.worker;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.netcoinstagramlib2.bo.BaseInstagramResponse;

public abstract class BaseInstagramWorker<T> extends BaseGsonWorker<T> {

    public static final String INSTAGRAM_API_URL = "https://api.instagram.com/v1/";

    public BaseInstagramWorker(final Context context) {
        super(context);
    }

    /**
     * An answer whose meta code is not 200 is the API's error: it fails the request.
     */
    @Override
    public Bundle parseJson(final String json, final Bundle data) {
        final BaseInstagramResponse.Meta meta = getGson().fromJson(json, BaseInstagramResponse.class).meta;
        if (meta != null && meta.code != 200) {
            throw new IllegalStateException("Instagram " + meta.code + " " + meta.errorType + ": " + meta.errorMessage);
        }
        return super.parseJson(json, data);
    }
}
