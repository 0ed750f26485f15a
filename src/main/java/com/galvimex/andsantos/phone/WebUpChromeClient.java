/*
 * Tracks page load progress for WebUpActivity and shows JavaScript alert and confirm prompts as
 * native dialogs. Progress above 80 shows the web child of the activity's view switcher. The
 * dialogs pass the JsResult to small listener classes that complete it when a button is tapped.
 */
package com.galvimex.andsantos.phone;

import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebUpChromeClient extends WebChromeClient {

    final WebUpActivity activity;

    WebUpChromeClient(WebUpActivity activity) {
        super();
        this.activity = activity;
    }

    // Switch to the web content once the page is mostly loaded
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Example: progress 81 switches to child 1, while progress 80 leaves the loading child
        // showing.
        if (newProgress > 80) {
            activity.mViewSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog cannot be cancelled, so the only way out is the OK button, whose listener
        // receives the JsResult.
        new AlertDialog.Builder(view.getContext()).setTitle(android.R.string.dialog_alert_title)
                .setMessage(message).setPositiveButton(android.R.string.ok, new WebUpJsAlertOkListener(this, result))
                .setCancelable(false).create().show();
        // Returning true tells WebView this client handles the alert and will complete the
        // JsResult itself.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // OK and Cancel each get their own listener bound to the same JsResult. With cancelling
        // disabled, one of the two buttons always ends the prompt.
        new AlertDialog.Builder(view.getContext()).setTitle(android.R.string.dialog_alert_title)
                .setMessage(message).setPositiveButton(android.R.string.ok, new WebUpJsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel, new WebUpJsConfirmCancelListener(this, result))
                .setCancelable(false).create().show();
        // Returning true keeps WebView from showing its own confirm dialog.
        return true;
    }
}
