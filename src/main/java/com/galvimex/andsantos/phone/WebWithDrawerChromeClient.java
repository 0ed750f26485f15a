/*
 * Shows JavaScript alert and confirm calls from the page as native dialogs that cannot be
 * dismissed, and switches the activity's view switcher to its second child once loading passes 80
 * percent.
 */
package com.galvimex.andsantos.phone;

import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebWithDrawerChromeClient extends WebChromeClient {

    final WebWithDrawerActivity activity;

    WebWithDrawerChromeClient(WebWithDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The OK listener gets the JsResult so that it can answer the page; the dialog cannot be
        // dismissed any other way.
        new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new WebWithDrawerJsAlertOkListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        // Returning true tells the WebView that this client handles the alert, so the WebView
        // shows no dialog of its own.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // OK confirms the JsResult and Cancel cancels it; the dialog can't be left another way.
        new AlertDialog.Builder(view.getContext())
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new WebWithDrawerJsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel,
                        new WebWithDrawerJsConfirmCancelListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Shows child 1, the same child onPageFinished shows. At a progress of 81 or more it
        // appears before the finish callback.
        if (newProgress > 80) {
            activity.mViewSwitcher.setDisplayedChild(1);
        }
    }
}
