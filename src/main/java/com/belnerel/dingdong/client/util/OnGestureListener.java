/*
 * Callbacks for drag deltas, fling start point and velocity, and scale with its focus point.
 */
package com.belnerel.dingdong.client.util;

public interface OnGestureListener {
	public void onDrag(float dx,float dy);
	public void onFling(float startX,float startY,float velocityX,float velocityY);
	public void onScale(float scale,float fx,float fy);
}
