/*
 * Answers a page's JavaScript alert from a dialog button, through the JsResult given at
 * construction.
 */
package com.galvimex.andsantos.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebWithDrawerJsAlertOkListener implements DialogInterface.OnClickListener {

    final WebWithDrawerChromeClient owner;
    final JsResult result;

    WebWithDrawerJsAlertOkListener(WebWithDrawerChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming lets the page's script, which waits on the alert until it is answered, go on.
        result.confirm();
    }
}
