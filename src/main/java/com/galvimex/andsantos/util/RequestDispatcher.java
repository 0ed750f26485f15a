package com.galvimex.andsantos.util;

import android.os.Bundle;

import com.galvimex.andsantos.data.RequestListener;
import com.galvimex.andsantos.data.RequestType;

public final class RequestDispatcher {

    /**
     * Forward data to the listener using the {@link RequestType} whose ordinal is the passed request type.
     * Call this method when the request has finished successfully.
     */
    public static void dispatchSuccess(RequestListener listener, int requestType, Bundle resultData) {
        // requestType is an ordinal of RequestType. A value outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException before the listener is called.
        listener.onRequestFinishedSuccess(RequestType.values()[requestType], resultData);
    }

    /**
     * Forward data to the listener using the {@link RequestType} whose ordinal is the passed request type.
     * Call this method when the request has finished with an error.
     */
    public static void dispatchError(RequestListener listener, int requestType, Bundle resultData) {
        // Same ordinal mapping and bounds apply as in dispatchSuccess.
        listener.onRequestFinishedError(RequestType.values()[requestType], resultData);
    }
}
