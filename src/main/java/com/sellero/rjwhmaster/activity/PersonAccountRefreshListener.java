/*
 * Reacts to a top-direction swipe by advancing the activity's page number and then calling
 * doGetPersonAccount(false); bottom and other directions do nothing.
 */
package com.sellero.rjwhmaster.activity;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class PersonAccountRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

	final PersonAccountActivity activity;

	PersonAccountRefreshListener(PersonAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		switch (direction) {
		case TOP:
			// The increment comes before the call, so any read of pageNumber inside
			// doGetPersonAccount sees the advanced value.
			activity.pageNumber++;
			activity.doGetPersonAccount(false);
			break;
		case BOTTOM:
			break;
		default:
			break;
		}
	}

}
