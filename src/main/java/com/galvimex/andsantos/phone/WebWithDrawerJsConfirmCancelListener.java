package com.galvimex.andsantos.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the cancel button of a page's JavaScript confirm dialog, through the JsResult given at
 * construction.
 */
final class WebWithDrawerJsConfirmCancelListener implements DialogInterface.OnClickListener {

    final WebWithDrawerChromeClient owner;
    final JsResult result;

    WebWithDrawerJsConfirmCancelListener(WebWithDrawerChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling makes the page's confirm() call return false and lets its script go on.
        result.cancel();
    }
}
