/*
 * Robolectric tests of the address book tab inside MainActivity, run with StubServerRule and a
 * session from BookSession.start. Before each test the fourth tab is opened, with its label
 * checked, and the main looper is drained so the fragment's list and adapter exist. The tests then
 * drive the expandable book, the search box with its hit list and call dialogs, and the add menu
 * with its result. They also send the contact update broadcast, reading started intents, dialogs
 * and toasts through Robolectric shadows.
 */
package com.belnerel.dingdong.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;
import com.belnerel.dingdong.client.database.DbDao;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.StubServerRule;
import com.sellero.rjwhmaster.activity.AddBabyBookActivity;
import com.sellero.rjwhmaster.activity.BabyDataActivity;
import com.sellero.rjwhmaster.activity.BookSession;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.PersonAccountActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddressBookFragmentTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private MainActivity main;
	private ExpandableListView book;

	@Before
	public void open() {
		main = BookSession.start();
		// Child 3 of the tab group; the label assertion fails early if the tab order changes.
		View tab = ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3);
		assertEquals("通讯录", ((TextView) tab.findViewById(R.id.actionbar_TV)).getText().toString());
		tab.performClick();
		// Runs the work posted by the tab click so the fragment's views are attached before the
		// list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		book = main.findViewById(R.id.addressbook_ListView);
	}

	/**
	 * Lays the list out at a fixed 480 by 1600 so visible rows exist as children. The flat
	 * position counts group headers too, so it is not a child index inside a group.
	 */
	private View row(int flat) {
		book.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		book.layout(0, 0, 480, 1600);
		return book.getChildAt(flat);
	}

	@Test
	public void showsStaffAndClassesAndOpensTheChatOrThePupil() {
		ExpandableListAdapter a = book.getExpandableListAdapter();
		// Three groups are expected: the staff group first, then the classes, with the second
		// class at group 2.
		assertEquals(3, a.getGroupCount());
		assertEquals("老师", a.getGroup(0));
		assertEquals(2, a.getChildrenCount(0));
		assertEquals("小二班", a.getGroup(2));

		book.expandGroup(0);
		// With group 0 expanded, flat row 0 is its header and row 1 its first child; the click
		// should start PersonAccountActivity with "lxrid" and "xh" extras.
		book.performItemClick(row(1), 1, 0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonAccountActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("2001", chat.getStringExtra("lxrid"));
		assertEquals("1", chat.getStringExtra("xh"));

		// With group 0 collapsed, flat rows are 0 header, 1 header of group 1, 2 its first pupil;
		// that pupil is clicked below.
		book.collapseGroup(0);
		book.expandGroup(1);
		book.performItemClick(row(2), 2, 0);
		// The pupil screen is started for a result, so it is read from
		// getNextStartedActivityForResult. "isTeacher" is read with default true, so the false
		// assertion proves the extra was set.
		Intent pupil = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(BabyDataActivity.class.getName(), pupil.getComponent().getClassName());
		assertEquals("3001", pupil.getStringExtra("personId"));
		assertFalse(pupil.getBooleanExtra("isTeacher", true));
	}

	@Test
	public void searchesAndCallsAParentOrATeacher() {
		EditText search = main.findViewById(R.id.main_searchinput);
		ListView hits = main.findViewById(R.id.addressbook_search_booklv);
		search.setText("小明");
		// Typing alone is expected to switch to the hit list; no submit action is performed.
		assertEquals(View.VISIBLE, hits.getVisibility());
		assertEquals(1, hits.getAdapter().getCount());
		hits.getAdapter().getView(0, null, hits).findViewById(R.id.item_searchbook_img_home).performClick();
		// For a pupil the call icon opens a dialog listing the family phones; clicking its first
		// row dials the first family entry's number.
		ListView parents = ShadowDialog.getLatestDialog().findViewById(R.id.baby_parent_phone_listview);
		parents.getAdapter().getView(0, null, parents).performClick();
		assertEquals("tel:13900000001", shadowOf(main).getNextStartedActivity().getData().toString());

		search.setText("李");
		hits.getAdapter().getView(0, null, hits).findViewById(R.id.item_searchbook_img_home).performClick();
		// For a teacher hit the dialog has no list; its right button dials the teacher's phone.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_rightbtn_tv).performClick();
		assertEquals("tel:13800000002", shadowOf(main).getNextStartedActivity().getData().toString());

		search.setText("无此人");
		// A term with no hits is expected to raise this toast, and clearing the box brings the
		// book back.
		assertEquals("未搜索到联系人", ShadowToast.getTextOfLatestToast());
		search.setText("");
		assertEquals(View.VISIBLE, book.getVisibility());
	}

	@Test
	public void theAddMenuOpensAFormAndItsResultOrABroadcastRebuildsTheBook() {
		main.findViewById(R.id.title_right_btn).performClick();
		// The add entry sits in a popup window, which Robolectric exposes through the
		// application's shadow rather than the activity's.
		shadowOf(MyApplication.app).getLatestPopupWindow().getContentView().findViewById(R.id.booksearch_addstudent_tv).performClick();
		Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(AddBabyBookActivity.class.getName(), form.getComponent().getClassName());

		Student st = new Student();
		st.setStuid("10001");
		st.setStuname("小兰");
		st.setClassid("102");
		// The pupil is saved straight to the database under class "102". Delivering result code
		// 666 is expected to rebuild the book, so that class then has two children.
		MyApplication.db.save(st);
		shadowOf(main).receiveResult(form, 666, null);
		assertEquals(2, book.getExpandableListAdapter().getChildrenCount(2));

		Teacher t = new Teacher();
		t.setDwid("1");
		t.setTeacherid("10002");
		t.setTeachername("赵老师");
		DbDao.insertTeacherBook(Collections.singletonList(t), "1");
		// A teacher is stored for unit "1" and the update action is broadcast; idling delivers it,
		// after which the staff group is expected to hold three.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.sellero.rjwhtea.update_contact"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, book.getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void aClosedMainScreenLeavesTheBookUpdateToTheOpenOne() {
		// A second MainActivity opens its book tab and is destroyed, so its receiver would have
		// been registered. The broadcast that follows must still leave the open screen's book
		// intact with its two staff rows, as no teacher was added.
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
		((ViewGroup) closed.get().findViewById(R.id.tab_group)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		closed.pause().stop().destroy();
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.sellero.rjwhtea.update_contact"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, book.getExpandableListAdapter().getChildrenCount(0));
	}
}
