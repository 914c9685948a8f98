/*
 * Base adapter over mList with item ids equal to their positions. getView calls onReachBottom when
 * the last row is bound, for paging, and then delegates to getExView. The list changers update
 * mList and refresh immediately on the handler's thread, or post an empty message to the handler
 * from any other thread.
 */
package com.e.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: subclasses build rows in getExView over mList; the list changers refresh
 * the view through the handler, so they may be called from any thread.
 */
public abstract class DataAdapter<T> extends BaseAdapter {

	protected List<T> mList = new ArrayList<T>();
	/**
	 * Its looper's thread decides whether refresh notifies directly or sends a message.
	 */
	private final AdapterRefreshHandler handler = new AdapterRefreshHandler(this);

	protected abstract View getExView(int position, View convertView, ViewGroup parent);

	protected abstract void onReachBottom();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fires each time the last row is bound, not only once, so subclasses must allow repeated
		// calls.
		if (position == getCount() - 1) {
			onReachBottom();
		}
		return getExView(position, convertView, parent);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live list; changes made through it are not shown until one of the changers
	 * refreshes.
	 */
	public List<T> getList() {
		return mList;
	}

	public void appendToList(List<T> list) {
		if (list != null) {
			// A null list adds nothing but still refreshes.
			mList.addAll(list);
		}
		refresh();
	}

	public void appendToTopList(List<T> list) {
		if (list != null) {
			// Inserted at index 0, so the new items keep their own order above the old ones.
			mList.addAll(0, list);
		}
		refresh();
	}

	public void clear() {
		mList.clear();
		refresh();
	}

	private void refresh() {
		if (handler.getLooper().getThread() == Thread.currentThread()) {
			notifyDataSetChanged();
		} else {
			handler.sendEmptyMessage(0);
		}
	}
}
