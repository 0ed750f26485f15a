/*
 * Shows an indeterminate-looking loading cycle by driving a ProgressBar placed beside an
 * ImageView. The constructor inserts the bar into the image's parent, or into its grandparent for
 * "retbanner" while hiding the parent. start() builds a worker thread that sleeps sleepTime ms and
 * posts messages 0 to 99 in a loop, and handleMessage copies msg.what into the bar's progress.
 * With loading enabled, treatLoading hides the image, shows the bar and starts the worker;
 * otherwise it only hides the image or its containers. interrupt() sets the shared stop flag,
 * hides the bar and interrupts the worker.
 */
package com.garlelio.loadingthread;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class LoadingThread extends Handler {

	private Activity context;
	ImageView imgView;
	int sleepTime;
	String type;
	/**
	 * Milliseconds between steps for the boolean constructor; one 0–99 sweep takes about 100 × 300
	 * = 30 000 ms.
	 */
	private static final int DEFAULT_SLEEP_TIME = 300;
	private Thread mThread;
	boolean stop = false;
	ProgressBar progressBar;
	private boolean enableLoadingImage;

	public LoadingThread(Activity context, ImageView imgView, String type, int sleepTime) {
		this.context = context;
		this.imgView = imgView;
		this.sleepTime = sleepTime;
		this.type = type;
		progressBar = new ProgressBar(context);

		// The "retbanner" layout must be nested at least two levels deep, since both getParent()
		// calls are cast without checks.
		if (this.type.equals("retbanner")) {
			((ViewGroup) this.imgView.getParent().getParent()).addView(progressBar);
			((View) this.imgView.getParent()).setVisibility(View.GONE);
		} else {
			((ViewGroup) this.imgView.getParent()).addView(progressBar);
		}
	}

	public void start() {

		// The old worker's sleep throws InterruptedException and it returns, so it stops instead
		// of posting beside the new one.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}

		// Cleared so that a worker and handleMessage started after a previous interrupt() run
		// again.
		stop = false;

		setmThread(new Thread() {

			@Override
			public void run() {
				// The outer loop restarts the sweep at 0 after 99, so the bar cycles until stop is
				// set.
				while (!stop) {
					for (int i = 0; i < 100 && !stop; i++) {
						try {
							// An interruption (start() replacing this worker) ends this worker.
							Thread.sleep(sleepTime);
							// The message's what field carries step i, which handleMessage uses as
							// the progress value.
							sendEmptyMessage(i);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
		});

		// The worker is only created here; treatLoading decides whether it is started.
		treatLoading();

	}

	private void treatLoading() {

		if (enableLoadingImage) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					imgView.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
				}
			});

			// A Thread may be started only once, and the worker was just created, so this start
			// runs once per start() call.
			if (!mThread.isAlive())
				mThread.start();
		} else {
			context.runOnUiThread(new Runnable() {
				public void run() {
					if (type.equals("retbanner")) {
						((View) imgView.getParent()).setVisibility(View.GONE);
						((View) imgView.getParent().getParent()).setVisibility(View.GONE);
					} else {
						imgView.setVisibility(View.GONE);
					}

				}
			});

		}
	}

	/**
	 * When loading is disabled the bar is hidden at once and start() only hides the image.
	 */
	public LoadingThread(Activity activity, ImageView view, String type, boolean enableLoadingImage) {
		this(activity, view, type, DEFAULT_SLEEP_TIME);
		this.enableLoadingImage = enableLoadingImage;
		if (!enableLoadingImage)
			this.progressBar.setVisibility(View.GONE);
	}

	public void interrupt() {
		this.stop = true;
		context.runOnUiThread(new Runnable() {
			public void run() {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		// Uses mThread without a null check, so interrupt() is valid only after start().
		if (mThread.isAlive()) {
			mThread.interrupt();
		}

	}

	@Override
	public void handleMessage(Message msg) {
		// Messages already queued when stop is set are dropped, so they cannot change the hidden
		// bar.
		if (!stop)
			progressBar.setProgress(msg.what);
	}

	// ACCESSEURS
	public void setImgView(ImageView imgView) {
		this.imgView = imgView;
	}

	public ImageView getImgView() {
		return imgView;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public int getSleepTime() {
		return sleepTime;
	}

	public void setmThread(Thread mThread) {
		this.mThread = mThread;
	}

	public Thread getmThread() {
		return mThread;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public boolean isStop() {
		return stop;
	}

	public boolean isInterrupted() {
		return mThread.isInterrupted();
	}

	public void setEnableLoadingImage(boolean enableLoadingImage) {
		this.enableLoadingImage = enableLoadingImage;
	}

	public boolean isEnableLoadingImage() {
		return enableLoadingImage;
	}

}
