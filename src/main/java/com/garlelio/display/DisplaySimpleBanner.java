/*
 * Displays one ad banner image through the library object and handles what follows: the one-time
 * display confirmation, the click setup and the redirect when the banner is tapped. displayBanner
 * chooses between the default image, an empty image or the resized banner. On the first banner
 * display it sends the confirmation request, sets up clicks through testClick and calls sdkEnds.
 * The three arguments of displayBanner are stored so that each orientation callback redraws with
 * the same choices. A click goes to redirectAfterClic, which may close an interstitial-type ad,
 * send a background request or open the click URL.
 */
package com.garlelio.display;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.garlelio.GarleLioLibrary;
import com.garlelio.InternalBrowserListener;
import com.garlelio.Log;
import com.garlelio.beans.Banniere;
import com.garlelio.behavior.AdBehavior;
import com.garlelio.webthread.WebException;
import com.garlelio.webthread.WebListener;
import com.garlelio.webthread.WebThread;

public class DisplaySimpleBanner implements View.OnClickListener, InternalBrowserListener, DisplayListner  {

	protected GarleLioLibrary sdk;
	AdBehavior behavior;
	Banniere banniere;
	ImageView imageView;
	/**
	 * The last displayBanner arguments, replayed by onOrientationChanged.
	 */
	private int resultatClic, resultatDimensions, resultatDefaultImage;
	/**
	 * Resized copies of the constructor's bitmaps, made once and reused on every redraw.
	 */
	Bitmap[] smallBanner; 
	
	/**
	 * Cleared after the first banner display, so confirmation, click setup and sdkEnds run once
	 * per instance and not again on redraws.
	 */
	boolean firstDeploy = true;
	
	public DisplaySimpleBanner(GarleLioLibrary libraire, Bitmap[] bmp, Banniere banniere) {
		sdk = libraire;
		smallBanner = sdk.getResizedBitmap(bmp);
		this.banniere = banniere;
		// Registering here gives every instance, subclasses included, orientation callbacks;
		// OrientationListner drops an earlier banner registered for the same sdk alid.
		OrientationListner.getInstance(this.sdk.getContext()).addListner(this);
	}
	
	public DisplaySimpleBanner(AdBehavior behavior, GarleLioLibrary libraire, Bitmap[] bmp, Banniere banniere) {
		this(libraire, bmp, banniere);
		this.behavior = behavior;
	}
	
	public void displayBanner(int isDefautImgUsed, int displayMode, int resultatClic) {
		
		this.resultatClic = resultatClic;
		this.resultatDimensions = displayMode;
		this.resultatDefaultImage = isDefautImgUsed;
		
		// -1 means show the ad's own image; 1 shows the default image from the options, and any
		// other value shows a one-element array holding null.
		if(isDefautImgUsed != -1) 
		{
			if(isDefautImgUsed == 1) 
			{
				Log.i("NXM", "Displaying default image");
				sdk.displayImage(sdk.getGarleLioOptions().getDefaultImage());
				
			}
			else
			{
				Log.i("NXM", "Displaying nothing");
				sdk.displayImage(sdk.getImgView(), new Bitmap[1]);
				
			}
		}
		else
		{			
				// imageView is assigned only on this branch, so testClick and the click handlers
				// depend on a banner display having happened first.
				imageView = sdk.getImgView();
			
			// Mode 3 draws on the options' default background color and mode 4 passes 0 as the
			// background; mode 2 and any other value draw the image alone.
			switch (displayMode) 
			{
				case 2:
					sdk.displayImage(sdk.getImgView(), smallBanner);
					break;
				case 3:
					sdk.displayImageWithBackground(sdk.getImgView(), smallBanner, sdk.getGarleLioOptions().getDefaultBackgroundColor());
					break;
				case 4:
					sdk.displayImageWithBackground(sdk.getImgView(), smallBanner,0);
					break;
				default:
					sdk.displayImage(sdk.getImgView(), smallBanner);
				break;
			}
			
			if(firstDeploy){
				confirmDiplay();
				firstDeploy = false;
				testClick(resultatClic);
				sdk.sdkEnds();
			}
		}
	}
	
	/******************************************************************************
	 * Confirm the display in background by calling a web url
	 ******************************************************************************/
	
	protected void confirmDiplay() {
		Log.i("NXM","test envoi confirmation");
		// Nothing is sent when the banner or its confirm URL is missing or only whitespace; the
		// request runs on its own WebThread and its outcome is only logged.
		if(banniere!=null && banniere.getConfirmUrl() != null && !banniere.getConfirmUrl().trim().equals("")) {
			ConnectivityManager manager = (ConnectivityManager) sdk.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
			WebThread thread = new WebThread(banniere.getConfirmUrl(), 2, manager, "UTF-8", false);
			thread.setListener(new WebListener() {				
				public void onFinish(String str,String encoding) {
					Log.i("NXM","envoi confirmation success");
				}
				public void onError(WebException e) {
					Log.e("NXM","envoi confirmation faid with error "+e.getCode());
				}
			});
			thread.start();
			
		}
	}
	
	/******************************************************************************
	 * OnClick Listeners
	 ******************************************************************************/

	
	public void onClick(View v) 
	{
		redirectAfterClic();
	}
	
	protected void redirectAfterClic() {
		// Does nothing without a non-empty click URL, even for in-app actions that go on to check
		// clicInApp.
		if(banniere != null && banniere.getClic() != null && !banniere.getClic().equals("")) 
		{	
			// For the inter, intro and introinter types with a behavior attached, the behavior
			// timer is stopped first; with isMnt the ad stays up and gets a close button,
			// otherwise it closes at once. The URL handling below runs in both cases.
			if ( behavior != null && ( sdk.getType().equals("inter") || 
					sdk.getType().equals("intro") || 
					sdk.getType().equals("introinter") ) ) {
				if(behavior.getTimer() != null) behavior.getTimer().cancel();
				if(banniere.isMnt() == true){
					showCloseButton();
				}
				else behavior.close(sdk.getView(),sdk.getImgView());
			}
			// An in-app action whose clicInApp the app's listener accepts only fires a background
			// request to getClic, and no page is opened.
			if (banniere.getAction()!=null && banniere.getAction().equals("inapp") && banniere.getClicInApp() != null && !banniere.getClicInApp().equals("") && sdk.getGarleLioOptions().getGarleLioListener().shouldOpenURL(banniere.getClicInApp())) {
				Log.i("NXM", "Envoi confirmation clic background start");
				ConnectivityManager manager = (ConnectivityManager) sdk.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
				WebThread thread = new WebThread(banniere.getClic(), 2, manager, "UTF-8", false);
				thread.setListener(new WebListener() {				
					public void onFinish(String str,String encoding) {
						Log.i("NXM","Envoi confirmation clic background success");
					}
					public void onError(WebException e) {
						Log.e("NXM","Envoi confirmation clic background error with code "+e.getCode());
					}
				});
				thread.start();
			}
			else {
				// An in-app action reaching this branch is rewritten to web on the banner itself,
				// so later clicks skip the in-app check.
				if (banniere.getAction()!=null && banniere.getAction().equals("inapp")) {
					banniere.setAction("web");
				}
				sdk.openUrl(banniere.getClic(), banniere.getAction(), this);
			}
		}
	}	
	
	
	/******************************************************************************
	 * Show the close button for the native interstitial
	 * This function displays the close button and adds its onClick event
	 ******************************************************************************/
	
	private void showCloseButton() 
	{
		// Called only from the branch where behavior is non-null, which the close handler below
		// relies on; the view changes are posted to the UI thread.
		if(sdk.getBtnClose() != null)
		{
			sdk.getContext().runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
					sdk.getBtnClose().setVisibility(View.VISIBLE);
					sdk.getBtnClose().setOnClickListener(new View.OnClickListener() {	
						@Override
						public void onClick(View v) {
							if(behavior.getTimer()!=null)behavior.getTimer().cancel();
							behavior.close(sdk.getView(),sdk.getImgView());
						}
					});
				}
			});
		}
	}


	protected void testClick(int click) {
		if(click == 6){
			if(banniere != null && banniere.getAction() != null && banniere.getAction().equals("web")){
                String url = banniere.getClic();
                if(url != null && !url.trim().equals("")){
                    if(!url.startsWith("http://") && !url.startsWith("https://")){
                        url = "http://"+url;
                        banniere.setClic(url);
                    }
                }
                else {
                	imageView.setClickable(false);
                	return;
                }
            }
			imageView.setClickable(true);
			imageView.setOnClickListener(this);
		}
		else
			imageView.setClickable(false);
	}
	
	/******************************************************************************
	 * GETTERS / SETTERS
	 ******************************************************************************/
	
	public void setSdk(GarleLioLibrary sdk) {
		this.sdk = sdk;
	}

	public GarleLioLibrary getSdk() {
		return sdk;
	}

	@Override
	public void onInternalBrowserClosed() {
		// Only a banner with a behavior reschedules a close timer when the internal browser
		// closes.
		if (behavior != null) {
			behavior.scheduleCloseTimer();
		}
	}

	@Override
	public void onOrientationChanged(int rotation) {
		// Runs on every orientation reading, not just on rotations, and the value is ignored; once
		// firstDeploy is false, these redraws repeat neither confirmation nor click setup.
		displayBanner(resultatDefaultImage, resultatDimensions, resultatClic);
		
	}


}
