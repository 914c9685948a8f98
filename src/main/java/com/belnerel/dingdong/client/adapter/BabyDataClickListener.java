/*
 * Opens the person's detail screen when a row's head image in SearchBookAdapter is tapped. It
 * passes the id and a teacher flag to BabyDataActivity, started from the adapter's fragment.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Intent;
import android.view.View;

import com.sellero.rjwhmaster.activity.BabyDataActivity;

class BabyDataClickListener implements View.OnClickListener {
	private final String xsid;
	private final boolean isBaby;
	final SearchBookAdapter adapter;

	BabyDataClickListener(SearchBookAdapter adapter, String xsid,
			boolean isBaby) {
		this.adapter = adapter;
		this.xsid = xsid;
		this.isBaby = isBaby;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				BabyDataActivity.class);

		intent.putExtra("personId", xsid);
		// isTeacher is the negation of isBaby, so any non-child entry opens in teacher mode.
		intent.putExtra("isTeacher", !isBaby);

		// Starting from the fragment, not its activity, sends the result to the fragment, matched
		// by REQUESTCODE.
		adapter.fragment.startActivityForResult(intent, SearchBookAdapter.REQUESTCODE);
	}
}
