/*
 * Keeps one process-wide OrientationEventListener, created and enabled on the first
 * getInstance(Context) call, and forwards each orientation reading to the registered display
 * listeners. addListner replaces an earlier banner of the same kind tied to the same sdk alid.
 */
package com.garlelio.display;

import android.content.Context;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrientationListner extends OrientationEventListener {
	
	private static OrientationListner instance;
	/**
	 * Copy-on-write, so addListner can remove entries while iterating over a snapshot.
	 */
	private List<DisplayListner> listners = new CopyOnWriteArrayList<DisplayListner>();
	
	private OrientationListner(Context context) {
		super(context, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	private synchronized static OrientationListner getInstance() {
		return instance;
	}
	
	/**
	 * Only the first context is used; later calls ignore theirs.
	 */
	public synchronized static OrientationListner getInstance(Context context) {
		if(instance == null) {
			instance = new OrientationListner(context);
			instance.enable();
		}
		return instance;
	}

	@Override
	public synchronized void onOrientationChanged(int orientation) {
		// A NullPointerException in the loop, including one thrown inside a listener, is logged
		// and stops delivery to the remaining listeners for that reading.
		try{
			if(getInstance().listners != null) {
				for(DisplayListner listner : getInstance().listners) listner.onOrientationChanged(orientation);
			}
		}
		catch(NullPointerException nullP){
			Log.e("NXM", "aucune instance ");
		}
		
	}
	
	public synchronized void addListner(DisplayListner listner) {
		try{
			if(listner instanceof DisplaySimpleBanner){
				for(DisplayListner simple: getInstance().listners){
					if(simple instanceof DisplaySimpleBanner){
						// Compares getAlid() with ==; subclasses of DisplaySimpleBanner also go
						// through this check.
						if(((DisplaySimpleBanner)simple).getSdk().getAlid() == ((DisplaySimpleBanner)listner).getSdk().getAlid())
							getInstance().listners.remove(simple);
					}
				}
			}
			if(listner instanceof DisplayExpandableBanner){
				for(DisplayListner expand: getInstance().listners){
					if(expand instanceof DisplayExpandableBanner){
						if(((DisplayExpandableBanner)expand).getSdk().getAlid() == ((DisplayExpandableBanner)listner).getSdk().getAlid())
							getInstance().listners.remove(expand);
					}
				}
			}
			getInstance().listners.add(listner);
		}
		catch(NullPointerException nullP){
			Log.e("NXM", "aucune instance ");
		}
	}

}
