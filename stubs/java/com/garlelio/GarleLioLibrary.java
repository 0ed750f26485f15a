/*
 * Stand-in for the ad SDK's library object (outside code): the ad box of one ad place (its view
 * with the banner's image, texts and close button), the options it was made with, and what the
 * display classes ask of it: resizing and showing the banner images, opening a clicked ad's URL
 * in the browser, and the times of the SDK's steps.
 */
package com.garlelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class GarleLioLibrary {

    private static final String SDK_VERSION = "1.0";

    private final Activity context;
    private final GarleLioOptions options;
    private final String type;
    private final int alid;
    private final LinearLayout view;
    private final ImageView imgView;
    private final TextView txtView;
    private final TextView txtPub;
    private final Button btnClose;
    private final long[] stepTimes = new long[8];

    public GarleLioLibrary(Activity context, GarleLioOptions options, String type, int alid) {
        this.context = context;
        this.options = options;
        this.type = type;
        this.alid = alid;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        txtPub = new TextView(context);
        txtView = new TextView(context);
        imgView = new ImageView(context);
        imgView.setAdjustViewBounds(true);
        btnClose = new Button(context);
        btnClose.setText("X");
        btnClose.setVisibility(View.GONE);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.addView(txtPub, new LinearLayout.LayoutParams(wrap, wrap));
        view.addView(txtView, new LinearLayout.LayoutParams(wrap, wrap));
        view.addView(imgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrap));
        view.addView(btnClose, new LinearLayout.LayoutParams(wrap, wrap));
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The banner images are made for a density of 1: each is scaled to the screen's density. */
    public Bitmap[] getResizedBitmap(Bitmap[] bitmaps) {
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap[] resized = new Bitmap[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap b = bitmaps[i];
            resized[i] = b == null ? null : Bitmap.createScaledBitmap(b,
                    Math.round(b.getWidth() * density), Math.round(b.getHeight() * density), true);
        }
        return resized;
    }

    public void displayImage(Drawable drawable) {
        imgView.setImageDrawable(drawable);
        imgView.setVisibility(View.VISIBLE);
    }

    /** Shows the first image; an animated banner's further frames are not played. */
    public void displayImage(ImageView imageView, Bitmap[] bitmaps) {
        imageView.setImageBitmap(bitmaps.length > 0 ? bitmaps[0] : null);
        imageView.setVisibility(View.VISIBLE);
    }

    public void displayImageWithBackground(ImageView imageView, Bitmap[] bitmaps, int color) {
        imageView.setBackgroundColor(color);
        displayImage(imageView, bitmaps);
    }

    /** Opens the clicked ad's URL in the browser, whatever the action; no internal browser is shown. */
    public void openUrl(String url, String action, InternalBrowserListener listener) {
        Log.i("NXM", "open " + action + " " + url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Expandable banners lose their big images when the device is not on Wi-Fi. */
    public boolean isBannerExtsDynDegrade() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network == null || network.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public void setSdkStepTime(int step, long time) {
        stepTimes[step] = time;
    }

    /** Logs the times of the steps when the SDK's work on this ad ends. */
    public void sdkEnds() {
        Log.i("NXM", "sdk ends, step times " + Arrays.toString(stepTimes));
    }

    public Activity getContext() {
        return context;
    }

    public GarleLioOptions getGarleLioOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public int getAlid() {
        return alid;
    }

    public View getView() {
        return view;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public TextView getTxtView() {
        return txtView;
    }

    public TextView getTxtPub() {
        return txtPub;
    }

    public Button getBtnClose() {
        return btnClose;
    }
}
