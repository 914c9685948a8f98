/*
 * Tests the contact picker against an address book served by the Contacts provider, registered
 * under the contacts authority before the activity is built. The picker sorts names by pinyin
 * initial and puts names with no letter last. A side bar and a filter narrow the list. A single
 * pick is returned to the caller; with several picked, the picker adds them as staff on the stub
 * server itself.
 */
package com.sellero.rjwhmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeaManageContactActivityTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	/** The phone's address book. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			// Phones come with spaces, a country code and dashes. The later asserts expect plain
			// eleven-digit forms such as 13911112222, so the picker must strip these.
			c.addRow(new Object[] { "王芳", "139 1111 2222" });
			c.addRow(new Object[] { "Ada", "+86 139-1111-4444" });
			c.addRow(new Object[] { "李四", "13911113333" });
			c.addRow(new Object[] { "8号家长", "13911115555" });
			c.addRow(new Object[] { "9号家长", "13911116666" });
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private TeaManageContactActivity a;
	private ListView list;

	@Before
	public void open() {
		StubServerRule.loginAsPrincipal();
		// The provider must be registered before the activity is built, as the list is checked
		// right after setup with no wait.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		a = Robolectric.buildActivity(TeaManageContactActivity.class).setup().get();
		list = a.findViewById(R.id.act_tea_manage_contact_user_list_lv);
	}

	private String name(int i) {
		return ((TeacherBean) list.getAdapter().getItem(i)).getUsername();
	}

	@Test
	public void sortsByPinyinFiltersAndGivesBackTheOnePicked() {
		// Ada sorts first under A, then 李 under L and 王 under W.
		assertEquals("Ada", name(0));
		assertEquals("李四", name(1));
		assertEquals("王芳", name(2));
		// no letter (#): at the end, in the address book's order
		assertEquals("8号家长", name(3));
		assertEquals("9号家长", name(4));

		View bar = a.findViewById(R.id.act_tea_manage_contact_side_bar);
		// The bar is laid out 270 pixels tall. A touch at y 225 lands in the slot the test expects
		// to be W, which the dialog view then shows.
		bar.layout(0, 0, 30, 270);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 225, 0));
		assertEquals("W", ((TextView) a.findViewById(R.id.act_tea_manage_contact_dialog)).getText().toString());

		((EditText) a.findViewById(R.id.act_tea_manage_contact_filter_edit)).setText("wang");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		a.findViewById(R.id.title_right_txt).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("王芳", shadowOf(a).getResultIntent().getStringExtra("username"));
		assertEquals("13911112222", shadowOf(a).getResultIntent().getStringExtra("phone"));
	}

	@Test
	public void addsSeveralPickedContactsAsStaffItself() {
		// Rows 0 and 1 are Ada and 李四. With two picked, confirming adds them on the server and
		// finishes with RESULT_OK and no intent.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		a.findViewById(R.id.title_right_txt).performClick();
		StubServerRule.waitFor(a::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertNull(shadowOf(a).getResultIntent());
		int found = 0;
		for (Object u : rule.server.data().getJSONArray("users")) {
			String phone = ((JSONObject) u).getString("phone");
			// Both numbers are the plain forms of those two contacts' phones.
			if (phone.equals("13911114444") || phone.equals("13911113333")) found++;
		}
		assertEquals(2, found);
		assertTrue(a.isFinishing());
	}
}
