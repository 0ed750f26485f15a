package com.galvimex.andsantos.data;

import android.os.Bundle;

/**
 * Listener for being sent back the result of a request.
 */
public interface RequestListener {

    /**
     * This method is called when the request has finished successfully.
     */
    void onRequestFinishedSuccess(RequestType operation, Bundle resultData);

    /**
     * This method is called when the request has finished with an error.
     */
    public void onRequestFinishedError(RequestType operation, Bundle resultData);
}
