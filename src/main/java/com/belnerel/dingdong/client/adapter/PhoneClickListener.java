/*
 * Forwards a tap on a non-child entry's home icon to the adapter's PhoneSeacheClickListener with
 * that entry's name and phone.
 */
package com.belnerel.dingdong.client.adapter;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {
	private final String name;
	private final String phone;
	final SearchBookAdapter adapter;

	PhoneClickListener(SearchBookAdapter adapter, String name, String phone) {
		this.adapter = adapter;
		this.name = name;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		if (adapter.phoneClickListener != null) {
			// Both arguments are Strings, so the name-and-phone overload is chosen.
			adapter.phoneClickListener.onPhoneSeachClickListener(
					name, phone);
		}
	}
}
