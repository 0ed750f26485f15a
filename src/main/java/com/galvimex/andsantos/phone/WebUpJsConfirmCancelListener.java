/*
 * Answers the cancel button of a page's JavaScript confirm dialog, through the JsResult given at
 * construction.
 */
package com.galvimex.andsantos.phone;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class WebUpJsConfirmCancelListener implements DialogInterface.OnClickListener {

    final WebUpChromeClient outer;

    final JsResult result;

    WebUpJsConfirmCancelListener(WebUpChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling makes the page's confirm() call return false.
        result.cancel();
    }
}
