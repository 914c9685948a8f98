/*
 * Robolectric tests of DbDao's local address book. Classes with their pupils, each pupil with
 * family entries, and teachers are inserted under a user id and read back. Reads can take a name
 * filter. The helpers build one-family pupils and teachers whose phone is derived from their id.
 * The tests check that rows are scoped to the inserting user and that a name fragment narrows the
 * result. They also check what a null or empty filter returns and that a batch with a bad row
 * stores nothing.
 */
package com.belnerel.dingdong.client.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnerel.dingdong.client.bean.localbean.ClassBean;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.bean.localbean.Teacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbDaoTest {

	/**
	 * Each pupil gets exactly one StuFamily whose fid is "f" plus the pupil id, e.g. "f3001" for
	 * pupil "3001".
	 */
	private static Student student(String stuid, String name, String fcw, String fphone) {
		StuFamily family = new StuFamily();
		family.setFid("f" + stuid);
		family.setFcw(fcw);
		family.setFphone(fphone);
		Student stu = new Student();
		stu.setStuid(stuid);
		stu.setStuname(name);
		stu.setStufamily(Arrays.asList(family));
		return stu;
	}

	private static Teacher teacher(String id, String name) {
		Teacher t = new Teacher();
		t.setTeacherid(id);
		t.setTeachername(name);
		// The phone is "1380000" followed by the id, so teacher "2001" gets "13800002001", the
		// value the name-filter assertion expects.
		t.setPhone("1380000" + id);
		return t;
	}

	@Test
	public void classesPupilsAndFamiliesReadBackForTheirUser() {
		ClassBean c = new ClassBean();
		c.setClassid("101");
		c.setClassname("小一班");
		c.setStulist(Arrays.asList(student("3001", "小明", "妈妈", "13900000001"),
				student("3002", "O'Neil", "爸爸", "13900000002")));
		DbDao.insertClassStudentBook(Arrays.asList(c), "1001");

		List<ClassBean> classes = DbDao.queryClassListBook("1001", null);
		assertEquals(1, classes.size());
		assertEquals("小一班", classes.get(0).getClassname());
		assertEquals(2, classes.get(0).getStulist().size());
		assertEquals("妈妈", classes.get(0).getStulist().get(0).getStufamily().get(0).getFcw());
		// The same classes read under another user id are expected empty, so stored rows belong
		// only to the user they were inserted for.
		assertTrue(DbDao.queryClassListBook("other", null).isEmpty());

		// The search term contains an apostrophe; the prefix "O'Ne" is expected to find just that
		// pupil, with its family phone intact.
		List<Student> found = DbDao.queryStudentListBook("1001", "O'Ne");
		assertEquals(1, found.size());
		assertEquals("O'Neil", found.get(0).getStuname());
		assertEquals("13900000002", found.get(0).getStufamily().get(0).getFphone());
		// An empty search term is expected to return every pupil of the user, here both.
		assertEquals(2, DbDao.queryStudentListBook("1001", "").size());
	}

	private static ClassBean group(String id, String name) {
		ClassBean c = new ClassBean();
		c.setClassid(id);
		c.setClassname(name);
		return c;
	}

	@Test
	public void classSearchKeepsMatchingNamesAndAFailedImportKeepsNothing() {
		DbDao.insertClassStudentBook(Arrays.asList(group("101", "小一班"), group("102", "小二班")), "1001");
		List<ClassBean> found = DbDao.queryClassListBook("1001", "二");
		assertEquals(1, found.size());
		assertEquals("102", found.get(0).getClassid());

		// The second class has a null name; the test expects nothing at all for user "2001", so
		// the valid first row must not be kept either.
		DbDao.insertClassStudentBook(Arrays.asList(group("103", "大一班"), group("104", null)), "2001");
		assertTrue(DbDao.queryClassListBook("2001", null).isEmpty());
	}

	@Test
	public void teachersLeaveOutTheUserAndFilterByName() {
		DbDao.insertTeacherBook(Arrays.asList(teacher("1001", "王园长"), teacher("2001", "李老师"),
				teacher("2002", "张老师")), "1");

		// Three teachers are inserted but two are expected: the one whose id equals the first
		// argument "1001" is left out.
		assertEquals(2, DbDao.queryTeacherBook("1001", "1", null).size());
		List<Teacher> li = DbDao.queryTeacherBook("1001", "1", "李");
		assertEquals(1, li.size());
		assertEquals("13800002001", li.get(0).getPhone());
		// The second argument "2" differs from the "1" used at insert, so no teacher is expected
		// to match.
		assertTrue(DbDao.queryTeacherBook("1001", "2", null).isEmpty());
	}
}
