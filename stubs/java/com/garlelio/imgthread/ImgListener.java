/*
 * Stand-in for the ad SDK's image listener (outside code): told of the banner images that
 * ImgThread downloaded, or of its error.
 */
package com.garlelio.imgthread;

import android.graphics.Bitmap;

import com.garlelio.webthread.WebException;

public interface ImgListener {

    void onFinishDownloading(Bitmap[] smallBanner, Bitmap[] bigBanner, String type);

    void onErrorDownloading(WebException e);
}
