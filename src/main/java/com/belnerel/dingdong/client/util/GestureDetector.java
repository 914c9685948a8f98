package com.belnerel.dingdong.client.util;

import android.view.MotionEvent;

/**
 * The contract for touch analysers that report gestures to a listener.
 */
public interface GestureDetector {
	
	/**
	 * Analyzes the given motion event and if applicable triggers the
	 * appropriate callbacks on the {@link OnGestureListener} supplied.
	 * 
	 * @param ev
	 *            The current motion event.
	 * @return true if the {@link OnGestureListener} consumed the event, else
	 *         false.
	 */
	public boolean onTouchEvent(MotionEvent ev);


	/**
	 * Set a callback to listen to the triggered gestures.
	 * 
	 * @param listener
	 */
	public void setOnGestureListener(OnGestureListener listener);
	
	/**
	 * True while a multi-touch scale gesture is in progress.
	 */
	public boolean isScaling();

	
}
