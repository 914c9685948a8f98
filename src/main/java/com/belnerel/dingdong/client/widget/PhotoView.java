/*
 * An ImageView that creates a PhotoViewAttacher for itself, which adds pinch and double-tap zoom
 * and reports single taps through setOnPhotoTapListener.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnerel.dingdong.client.widget.photoview.PhotoViewAttacher;

/**
 * An ImageView that zooms; see PhotoViewAttacher.
 */
public class PhotoView extends ImageView {

	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attacher sets itself as this view's touch listener, so a later setOnTouchListener
		// call on this view would disable zooming.
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}
}
