/*
 * Parses a JSON response with Gson into the worker's type argument T and hands the object to the
 * subclass, which stores it in the result Bundle.
 */
package com.galvimex.netcoinstagramlib2.worker;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseGsonWorker<T> extends BaseWorker {

    public BaseGsonWorker(final Context context) {
        super(context);
    }

    @Override
    public Bundle parseJson(final String json, final Bundle data) {
        // Reads T from the runtime class's direct generic superclass, so the concrete worker must
        // extend a parameterized base whose first argument is T, as InstagramUserMediaRecentWorker
        // does; a further subclass would throw ClassCastException here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T object = getGson().fromJson(json, type);
        setResult(data, object);
        return data;
    }

    protected abstract void setResult(Bundle data, T object);

    /**
     * Creates a new Gson on each call; override to supply custom adapters.
     */
    protected Gson getGson() {
        return new Gson();
    }
}
