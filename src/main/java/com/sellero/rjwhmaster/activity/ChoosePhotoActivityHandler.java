/*
 * Main-thread Handler that holds the picker activity; AlbumLoader posts its UI update through it.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Handler;

class ChoosePhotoActivityHandler extends Handler {
	final ChoosePhotoActivity activity;

	ChoosePhotoActivityHandler(ChoosePhotoActivity activity) {
		this.activity = activity;
	}
}
