/*
 * Shows a banner inside a panel that slides vertically in and out of view, on top of the image
 * display and click handling inherited from DisplaySimpleBanner. Tapping the image opens the ad's
 * click target, while a tap on either text view toggles the panel between shown and hidden. Each
 * show starts a 4.1-second CountDownTimer whose finish plays the hide animation, and
 * deployeRetractable either restarts that timer or performs a show. The pubAffichee and isDeployed
 * flags record whether the panel is out, and the next tap reads them to pick its direction.
 */
package com.garlelio.display;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlelio.GarleLioLibrary;
import com.garlelio.Log;
import com.garlelio.beans.Banniere;

public class DisplayRetractableBanner extends DisplaySimpleBanner {
	LinearLayout layoutRetractable;
	RelativeLayout.LayoutParams params;
	RelativeLayout.LayoutParams initialParamsTxtView;
	CountDownTimer timer; 
	TranslateAnimation showRetractable;
	TranslateAnimation hideRetractable;
	TranslateAnimation hideTextView;
	TranslateAnimation hideImageView;
	TranslateAnimation animateTextView;
	TranslateAnimation animateImageView;
	boolean isDeployed = false;
	boolean imgIsClickable = false;
	/**
	 * Stays true after the first timer start, so cancelTimer skips the cancel only while timer is
	 * still null.
	 */
	boolean timerIsLaunched = false;
	boolean pubAffichee = false;
	/**
	 * Vertical slide distance in pixels; the constructor replaces the default with the image
	 * view's layout height.
	 */
	int height = 54;
    /**
     * Panel height applied on each text-view tap; the constructor sets it to text view height plus
     * image view height, for example 26 + 54 = 80.
     */
    private int layoutHeight = 80;
	
	public DisplayRetractableBanner(GarleLioLibrary sdk, Bitmap[] bmp, Banniere banniere, LinearLayout layoutRetractable, RelativeLayout.LayoutParams params){
		super(sdk, bmp, banniere);
		this.params = params;
		this.layoutRetractable = layoutRetractable;
        layoutHeight = sdk.getTxtView().getLayoutParams().height + sdk.getImgView().getLayoutParams().height;
        height = sdk.getImgView().getLayoutParams().height;
		log("height image : " + sdk.getImgView().getLayoutParams().height);
		log("height text : " + sdk.getTxtView().getLayoutParams().height);
        sdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
		
	}
	
	
	@Override
	public void onClick(View view) {
		
		// Only the image view opens the click target; any other view reaching this listener (the
		// text views registered in testClick) toggles the panel.
		if(view == sdk.getImgView()) 
			redirectAfterClic();
		else {	

			
			// The show animation ends at offset 0 and the hide animation leaves from it, back to the
			// side the panel came from, where it stays. This depends on the position option, so
			// they are rebuilt on every tap.
			if(sdk.getGarleLioOptions().getPosition() == true){
                showRetractable = animateView(-height, 0, 430);
                hideRetractable = animateView(0, -height, 430);
            }
            else {
                showRetractable = animateView(height, 0, 430);
                hideRetractable = animateView(0, height, 430);
            }
            hideRetractable.setFillAfter(true);

            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) layoutRetractable.getLayoutParams();
            // The panel height is reset to layoutHeight on every tap, before either animation
            // starts.
            layoutParams.height = layoutHeight;
            layoutRetractable.setLayoutParams(layoutParams);

			// A false pubAffichee means the panel is hidden, so this tap shows it; the timer is
			// started along with the animation so the panel retracts on its own 4.1 s later unless
			// another tap or deployeRetractable intervenes.
			if(pubAffichee == false){
				pubAffichee = true;
				sdk.getImgView().setVisibility(View.VISIBLE);
				sdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) layoutRetractable.getLayoutParams();
                        Log.i("NXM", "get margin left : " + layoutParams.leftMargin);
                    }
                });
				isDeployed = true;
				timer = getTimer(hideRetractable);
				timer.start();
				timerIsLaunched = true;
				layoutRetractable.startAnimation(showRetractable);	
				// The image becomes clickable only while shown, and only if testClick enabled
				// clicks for this ad.
				if(imgIsClickable)
					imageView.setClickable(true);
			}
			else{
					pubAffichee = false;
					isDeployed = false;
					// Cancelling keeps the pending automatic hide from replaying hideRetractable
					// after this manual hide.
					cancelTimer();
					if(sdk.getGarleLioOptions().getPosition() == false)
                        sdk.getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
					else
                        sdk.getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
					layoutRetractable.startAnimation(hideRetractable);
					if(imgIsClickable)
						imageView.setClickable(false);
				}
			}
	}
	
	/**
	 * Skips the cancel before the first start, when timer is null; later calls cancel whichever
	 * timer was last created.
	 */
	public void cancelTimer(){
		if(timerIsLaunched) timer.cancel();
	}
	
	/**
	 * Ticks do nothing; only onFinish acts, clearing the shown flags, playing the given hide
	 * animation and turning image clicks off, as a manual hide does. The animation is captured
	 * when the timer is built, so a later rebuild of hideRetractable does not change what this
	 * timer plays.
	 */
	protected CountDownTimer getTimer(final TranslateAnimation translate) {
		return new CountDownTimer(4100, 1000) {

		     public void onTick(long millisUntilFinished) {
		         
		     }

		     public void onFinish() {
		    	 pubAffichee = false;
		    	 isDeployed = false;
		    	 cancelTimer();

		    	 layoutRetractable.startAnimation(translate);
					if(imgIsClickable)
						imageView.setClickable(false);
		     }
		  };
	}
	
	/**
	 * Builds a vertical-only slide: X stays at 0 while Y moves between the two pixel offsets over
	 * speed milliseconds. Fill-after is off here, so callers turn it on where the end position
	 * must stay, as they do for hides.
	 */
	protected TranslateAnimation animateView(int from, int to, long speed) {
		TranslateAnimation animate = new TranslateAnimation(0, 0, from, to);

		animate.setFillAfter(false);
		animate.setFillEnabled(true);
		animate.setDuration(speed);
		return animate;		
	}
	
	/* ************************************************************************************
	 *  Clic to app part
	 ***************************************************************************************/
	
	public void deployeRetractable(){
		// When already shown, only the countdown restarts, giving another 4.1 s from now; the show
		// animation is not replayed.
		if(isDeployed == true){
			timer.cancel();
			timer = getTimer(hideRetractable);
			timer.start();
			timerIsLaunched = true;
		}else{
			// Same show path as a text-view tap, except that the panel height and image visibility
			// are left as they are.
			if(sdk.getGarleLioOptions().getPosition() == true){
				showRetractable = animateView(-height, 0, 430);
				hideRetractable = animateView(0, -height, 430);
			}
			else {
				showRetractable = animateView(height, 0, 430);
				hideRetractable = animateView(0, height, 430);
			}
			hideRetractable.setFillAfter(true);
			pubAffichee = true;
			 sdk.getContext().runOnUiThread(new Runnable() {

				@Override
				public void run() {
				
					
				}
			});
			isDeployed = true;
			timer = getTimer(hideRetractable);
			timer.start();
			timerIsLaunched = true;
			layoutRetractable.startAnimation(showRetractable);	
			if(imgIsClickable)
				imageView.setClickable(true);
		}
		
	}
	
	
	@Override
	protected void testClick(int click) {
		
		// Unlike the base version, a web action with a missing click URL still enables clicks, and
		// both text views are made clickable with this listener so taps on them reach onClick and
		// toggle the panel.
		if(click == 6){
			if(banniere != null && banniere.getAction() != null && banniere.getAction().equals("web")){
				String url = banniere.getClic();
				if(url != null){
					if(!url.startsWith("http://") && !url.startsWith("https://")){
						url = "http://"+url;
						banniere.setClic(url);
					}
				}
			}
			// Remembered so that later shows and hides can switch image clickability on and off.
			imgIsClickable = true;
			imageView.setClickable(true);
			sdk.getTxtView().setClickable(true);
			sdk.getTxtPub().setClickable(true);
			
			imageView.setOnClickListener(this);
			sdk.getTxtPub().setOnClickListener(this);
			sdk.getTxtView().setOnClickListener(this);
			
			
		}else{
			// Only the image is turned off here; the text views keep whatever clickable state and
			// listener they had.
			imageView.setClickable(false);
		}
	}
	private void log(String message){
        Log.d("NXM", message);
    }
	
	public void setLayoutRetractable(LinearLayout layout){
		this.layoutRetractable = layout;
	}
	
	public LinearLayout getLayoutRetractable(){
		return this.layoutRetractable;
	}

}
