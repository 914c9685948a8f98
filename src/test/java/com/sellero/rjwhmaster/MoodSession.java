/*
 * Helpers shared by several tests. They write the principal's login preferences, add and find
 * moods in the stub server's JSON data, and lay out a list so that a row view exists. Media is a
 * content provider whose query returns whatever the static pictures list holds. login, addMood and
 * pictures all change shared state, so they belong before building an activity that reads that
 * state.
 */
package com.sellero.rjwhmaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The principal's login state, extra moods in the server's data, and rows of a mood list. */
public final class MoodSession {

	/**
	 * Only the three preferences are written. The local database stays as it is, unlike a login
	 * through the login screen.
	 */
	public static void login() {
		MyApplication.spUtil.setStrPreference(MyApplication.app, "userid", "1001");
		MyApplication.spUtil.setStrPreference(MyApplication.app, "dwid", "1");
		MyApplication.spUtil.setStrPreference(MyApplication.app, "userName", "王园长");
	}

	/** Adds a mood of the school; attach is fastjson text of its attachlist, or null. */
	public static JSONObject addMood(StubServer server, String xxid, String author, String fssj, String dtlx, String dtid, String nr, String attach) {
		JSONObject m = new JSONObject();
		// Keys and values alternate in kv, so the loop steps by two. Every mood gets dwid 1,
		// classid 101, and sfpb and isShared of 0.
		String[] kv = { "xxid", xxid, "dwid", "1", "authorid", author, "classid", "101", "fssj", fssj, "dtlx", dtlx, "dtid", dtid, "sfpb", "0",
				"isShared", "0", "nr", nr };
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		// A null attach gives an empty attachlist. Likes and comments always start empty, so the
		// screens count zero of each.
		m.put("attachlist", attach == null ? new JSONArray() : JSONArray.parseArray(attach));
		m.put("likes", new JSONArray());
		m.put("comments", new JSONArray());
		server.data().getJSONArray("moods").add(m);
		return m;
	}

	/**
	 * A linear search by xxid that returns the first match, or null if there is none. When two
	 * moods share an xxid, the one added later is never returned.
	 */
	public static JSONObject mood(StubServer server, String xxid) {
		for (Object o : server.data().getJSONArray("moods")) {
			if (xxid.equals(((JSONObject) o).getString("xxid"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The row the list shows for adapter position pos, scrolled into view. */
	public static View row(ListView list, int pos) {
		// Adapter positions exclude header views, so the header count is added to get the list
		// position. For example, one header and pos 2 select list position 3.
		pos += list.getHeaderViewsCount();
		list.setSelection(pos);
		// Measuring and laying out at a fixed 480 by 800 makes the list create the child views for
		// the new selection, and the idle runs any work that was posted. Child indices count from
		// the first visible position, so list position 3 with a first visible position of 1 is
		// child 1.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** The media store: the pictures it lists (path, bucket id, bucket name) and its file scan. */
	public static class Media extends ContentProvider {
		/**
		 * The list is static, so its entries stay across tests until a test clears them.
		 */
		public static final List<String[]> pictures = new ArrayList<String[]>();

		/**
		 * Ignores method and extras, and returns a file URI for the path passed as arg under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// The cursor's columns are the requested projection, so each row in pictures must hold
			// one value per projected column, in the same order.
			MatrixCursor c = new MatrixCursor(p);
			for (String[] row : pictures) {
				c.addRow(row);
			}
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
