/*
 * Adds zoom to an ImageView by scaling the view itself. Touches go first to a ScaleGestureDetector
 * for pinch zoom and then to a GestureDetector for taps, double taps and long presses. Every scale
 * change passes through setScale, which keeps the scale between 1x and 3x. The constructor
 * installs the attacher as the view's touch listener.
 */
package com.belnerel.dingdong.client.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: pinch or double-tap to zoom (1x to 3x), a single tap reports where the
 * picture was touched, as a fraction of the view.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private static final float MAX_SCALE = 3f;
	private final ImageView view;
	private final GestureDetector tapDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(final ImageView imageView) {
		view = imageView;
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener != null) {
					photoTapListener.onPhotoTap(view, e.getX() / Math.max(view.getWidth(), 1),
							e.getY() / Math.max(view.getHeight(), 1));
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// A double tap zooms to 2x from 1x, and from any larger zoom it resets to 1x.
				setScale(view.getScaleX() > 1f ? 1f : 2f);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				// Touches are all consumed in onTouch, so a long click is forwarded by hand.
				view.performLongClick();
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Pinch zoom is relative to the current scale and is clamped in setScale.
						setScale(view.getScaleX() * detector.getScaleFactor());
						return true;
					}
				});
		imageView.setOnTouchListener(this);
	}

	private void setScale(float scale) {
		// Both axes always share one clamped value, so the picture never stretches.
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		// Always consuming the event means the view's own click handling never sees these touches.
		return true;
	}
}
