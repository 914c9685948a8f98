/*
 * Stand-in for the pull-to-refresh library's layout (the served release lacks doPullRefreshing,
 * which the app calls): wraps one scrolling child; pulling it down at its top, or up at its
 * bottom, calls the listener with that direction while a spinner shows.
 */
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Turns vertical drags on its first non-spinner child into refreshes. onInterceptTouchEvent takes
 * over a move only when that child cannot scroll further that way and the direction field allows
 * that edge. On release, onTouchEvent calls refresh once the drag passes 64 dp. While refreshing
 * is set, touches are refused until setRefreshing(false) clears the flag and hides the spinner.
 */
public class SwipyRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh(SwipyRefreshLayoutDirection direction);
	}

	private OnRefreshListener listener;
	private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
	private ProgressBar spinner;
	private boolean refreshing;
	private float downY;
	private final float threshold;

	public SwipyRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = 64 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		spinner = new ProgressBar(getContext());
		spinner.setVisibility(GONE);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.TOP));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setDirection(SwipyRefreshLayoutDirection direction) {
		this.direction = direction;
	}

	public SwipyRefreshLayoutDirection getDirection() {
		return direction;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (spinner != null) {
			spinner.setVisibility(refreshing ? VISIBLE : GONE);
		}
	}

	/**
	 * After delay ms, shows the spinner and refreshes from the top, as a pull down would.
	 */
	public void doPullRefreshing(long delay) {
		postDelayed(new Runnable() {
			public void run() {
				refresh(SwipyRefreshLayoutDirection.TOP);
			}
		}, delay);
	}

	private void refresh(SwipyRefreshLayoutDirection from) {
		setRefreshing(true);
		if (listener != null) {
			listener.onRefresh(from);
		}
	}

	private View target() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != spinner) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private boolean allows(SwipyRefreshLayoutDirection from) {
		return direction == from || direction == SwipyRefreshLayoutDirection.BOTH;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing) {
			return false;
		}
		View target = target();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			return target != null && ((dy > 0 && !target.canScrollVertically(-1) && allows(SwipyRefreshLayoutDirection.TOP))
					|| (dy < 0 && !target.canScrollVertically(1) && allows(SwipyRefreshLayoutDirection.BOTTOM)));
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (dy > threshold && allows(SwipyRefreshLayoutDirection.TOP)) {
				refresh(SwipyRefreshLayoutDirection.TOP);
			} else if (-dy > threshold && allows(SwipyRefreshLayoutDirection.BOTTOM)) {
				refresh(SwipyRefreshLayoutDirection.BOTTOM);
			}
			return true;
		default:
			return true;
		}
	}
}
