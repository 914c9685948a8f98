/*
 * Forwards a tap on a child's home icon to the adapter's PhoneSeacheClickListener with the child's
 * name and family list.
 */
package com.belnerel.dingdong.client.adapter;

import android.view.View;

import java.util.List;

class FamilyClickListener implements View.OnClickListener {
	private final String name;
	private final List stufamily;
	final SearchBookAdapter adapter;

	FamilyClickListener(SearchBookAdapter adapter, String name, List stufamily) {
		this.adapter = adapter;
		this.name = name;
		this.stufamily = stufamily;
	}

	@Override
	public void onClick(View v) {
		if (adapter.phoneClickListener != null) {
			// The raw List can't match the two-String overload, so this call resolves to the
			// family-list overload.
			adapter.phoneClickListener.onPhoneSeachClickListener(
					name, stufamily);
		}
	}
}
