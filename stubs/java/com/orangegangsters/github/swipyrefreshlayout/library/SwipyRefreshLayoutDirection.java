/*
 * Stand-in for the pull-to-refresh library's direction (the served release lacks the
 * doPullRefreshing that the app calls): which edge a pull refreshes from.
 */
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}
