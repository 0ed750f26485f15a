package com.galvimex.andsantos.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Answers the OK button of a page's JavaScript confirm dialog, through the JsResult given at
 * construction.
 */
final class WebWithDrawerJsConfirmOkListener implements DialogInterface.OnClickListener {

    final WebWithDrawerChromeClient owner;
    final JsResult result;

    WebWithDrawerJsConfirmOkListener(WebWithDrawerChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming makes the page's confirm() call return true and lets its script go on.
        result.confirm();
    }
}
