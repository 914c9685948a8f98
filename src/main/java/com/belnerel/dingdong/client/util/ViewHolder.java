/*
 * Caches child views in a SparseArray kept in the row view's tag, so each id is looked up with
 * findViewById once per row.
 */
package com.belnerel.dingdong.client.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Viewholder
 * 		<br/>作用:减少布局的实例化和findViewById次数
 */
public class ViewHolder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> childViews = (SparseArray<View>) view.getTag();
		if(childViews == null){
			childViews = new SparseArray<View>();
			view.setTag(childViews);
		}
		View v = childViews.get(id);
		// A null result is cached as null, so a missing id is looked up again on every call.
		if(v == null){
			v = view.findViewById(id);
			childViews.put(id, v);
		}
		return (T)v;
	}
}
