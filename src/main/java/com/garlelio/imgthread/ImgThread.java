/*
 * Downloads banner images on a background thread and hands the decoded bitmaps to an ImgListener.
 * run() fetches every small-banner URL into a Bitmap array. For type "23banner" it also fetches
 * the big banners, unless the library reports the extensible/dynamic degrade flag. It then passes
 * both arrays and the type to onFinishDownloading. Timestamps go into the library through
 * setSdkStepTime before and after each download loop. Any failed download throws a WebException
 * that stops the whole run and is reported through onErrorDownloading instead, so setListener must
 * be called before start().
 */
package com.garlelio.imgthread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garlelio.GarleLioLibrary;
import com.garlelio.webthread.WebException;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

//gere la requete permettant de recuperer l'image binaire de la banniere a partir de sont url
public class ImgThread extends Thread {

	private ImgListener listener;
	/**
	 * Seconds, multiplied by 1000 for both the connect and the read timeout, so each image waits
	 * at most 10 s to connect and 10 s per read.
	 */
	private int timeout = 10;
	private String[] urlSmallBanner;
	// liste des banniere retounee par l'garlelio
	private String[] urlBigBanner;
	// liste des banniere a charger
	private Bitmap[] smallBanner;
	private Bitmap[] bigBanner;
	private String type;
	private GarleLioLibrary garleLioLibrary;

	/**
	 * Leaves urlBigBanner null, so with type "23banner" and no degrade, setUrlBigBanner must be
	 * called before start() or run() fails on its length.
	 */
	public ImgThread(GarleLioLibrary garleLioLibrary, String[] urlSmallBanner, String type) {
		this.garleLioLibrary = garleLioLibrary;
		this.urlSmallBanner = urlSmallBanner;
		this.type = type;
	}

	public ImgThread(GarleLioLibrary garleLioLibrary, String[] urlSmallBanner, String[] urlBigBanner, String type) {
		this.garleLioLibrary = garleLioLibrary;
		this.urlSmallBanner = urlSmallBanner;
		this.urlBigBanner = urlBigBanner;
		this.type = type;
	}

	@Override
	public void run() {

		try {
			garleLioLibrary.setSdkStepTime(3, System.currentTimeMillis());
			// Sized from the URL list so smallBanner[i] belongs to urlSmallBanner[i]; one failing
			// URL throws and the remaining images are never fetched.
			smallBanner = new Bitmap[urlSmallBanner.length];
			for (int i = 0; i < urlSmallBanner.length; i++) {
				smallBanner[i] = downloadImageFromURL(urlSmallBanner[i]);
			}

			garleLioLibrary.setSdkStepTime(4, System.currentTimeMillis());

			// For any type other than "23banner", bigBanner keeps its current value, null unless
			// setBigBanner was called.
			if (type.equals("23banner")) {
				if(!garleLioLibrary.isBannerExtsDynDegrade()){
					garleLioLibrary.setSdkStepTime(5, System.currentTimeMillis());
					bigBanner = new Bitmap[urlBigBanner.length];
					for (int i = 0; i < urlBigBanner.length; i++) {
						bigBanner[i] = downloadImageFromURL(urlBigBanner[i]);
					}
					garleLioLibrary.setSdkStepTime(6, System.currentTimeMillis());
				}else
					bigBanner=null;
			}
			listener.onFinishDownloading(smallBanner, bigBanner, type);

		} catch (WebException e) {
			listener.onErrorDownloading(e);
		}
	}

	/**
	 * Turns a malformed URL into one exception code and any connection, read or decode failure
	 * into another. BitmapFactory.decodeStream returns null for bytes it cannot decode, so a null
	 * entry can reach the listener without an exception.
	 */
	protected Bitmap downloadImageFromURL(String urlProm) throws WebException {
		Bitmap bitmap = null;
		URL urlBitmap = null;
		try {
			urlBitmap = new URL(urlProm);

		} catch (MalformedURLException mlEx) {
			throw WebException.getException(3);
		}

		try {

			URLConnection conn;
			conn = urlBitmap.openConnection();

			conn.setConnectTimeout(timeout * 1000);
			conn.setReadTimeout(timeout * 1000);
			InputStream imageStream = conn.getInputStream();

			bitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();

		} catch (Exception e) {
			throw WebException.getException(4);
		}
		return bitmap;
	}

	// ACCESEUR /MUTATEUR

	public void setListener(ImgListener listener) {
		this.listener = listener;
	}

	public ImgListener getListener() {
		return listener;
	}

	public void setSmallBanner(Bitmap[] banniere) {
		this.smallBanner = banniere;
	}

	public Bitmap[] getSmallBanner() {
		return smallBanner;
	}

	public void setBigBanner(Bitmap[] banniere) {
		this.bigBanner = banniere;
	}

	public Bitmap[] getBigBanner() {
		return bigBanner;
	}

	public void setUrlSmallBanner(String[] urlSmallBanner) {
		this.urlSmallBanner = urlSmallBanner;
	}

	public String[] getUrlSmallBanner() {
		return urlSmallBanner;
	}

	public void setUrlBigBanner(String[] urlBigBanner) {
		this.urlBigBanner = urlBigBanner;
	}

	public String[] getUrlBigBanner() {
		return urlBigBanner;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
