/*
 * Gives its subclasses one loading dialog per fragment, created on first show and discarded on
 * dismiss.
 */
package com.belnerel.dingdong.client.fragment;

import android.support.v4.app.Fragment;

import com.belnerel.dingdong.client.util.MyProgressDialog;
import com.sellero.rjwhmaster.R;

/**
 * Base of the app's fragments: one shared loading dialog.
 */
public class BaseFragment extends Fragment {

	private MyProgressDialog mProgressDialog;

	public void showLoadDialog() {
		// Shows nothing while the fragment is not attached, since getActivity is null then.
		if (getActivity() == null) {
			return;
		}
		if (mProgressDialog == null) {
			mProgressDialog = new MyProgressDialog(getActivity(), getString(R.string.loading));
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissLoadDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Dropping the instance means the next show builds a new dialog for the current activity.
		mProgressDialog = null;
	}
}
