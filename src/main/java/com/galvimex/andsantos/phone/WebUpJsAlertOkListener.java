/*
 * Answers a page's JavaScript alert from a dialog button, through the JsResult given at
 * construction.
 */
package com.galvimex.andsantos.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebUpJsAlertOkListener implements DialogInterface.OnClickListener {

    final WebUpChromeClient outer;

    final JsResult result;

    WebUpJsAlertOkListener(WebUpChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming lets the page's script, which waits on the alert until it is answered, go on.
        result.confirm();
    }
}
