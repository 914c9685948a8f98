// Stand-in for the school's SOAP web service: every operation and upload, done on the in-memory
// model (a fastjson tree loaded from seed.json). Replies carry "exeustate" {state "1"/"0", msg}.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Answers the app's operations against one shared JSON tree: call picks a handler by operation
 * name, and each handler reads trimmed parameters (missing ones as empty strings), reads or
 * changes the tree's arrays in place and returns an object whose exeustate holds state "1" or "0"
 * and a message; upload does the same for multipart endpoints and returns the JSON text. New
 * records take ids from a single counter, seq, kept in the tree, so records of every kind draw
 * from one sequence. Paged lists are sorted newest first, by time text and then by numeric id, and
 * cut into pages of ten by pageindex. The school comes from dwid or schoolid, else from the user's
 * record, else defaults to "1". Verification codes wait in smscodes until a password reset or a
 * school registration uses them.
 */
final class Ops {
	static final int PAGE = 10;
	static final String[] MEALS = {"早餐", "早点", "午餐", "午点", "晚餐"};
	/** addStudent's title code: the client sends "0" for both mother and father. */
	static final String[] RELATIONS = {"家长", "爷爷", "奶奶", "姥爷", "姥姥", "亲属"};
	static final String[] USER_FIELDS = {"username", "sex", "birthday", "phone", "profile", "address"};
	static final String PHONE = "^1[34578]\\d{9}$";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final SecureRandom RANDOM = new SecureRandom();

	private final StubServer server;
	private final JSONObject data;

	Ops(StubServer server, JSONObject data) {
		this.server = server;
		this.data = data;
	}

	JSONObject call(String op, Map<String, String> p) {
		switch (op) {
		case "userLogin": return userLogin(p);
		case "updatePwd": return updatePwd(p);
		case "replyEamil": return replyEmail(p);
		case "registerDeviceToken": return registerDeviceToken(p);
		case "postAdvice": return postAdvice(p);
		case "likeMood": return likeMood(p);
		case "issueMood": return issueMood(p);
		case "hiddenMood": return moodFlag(p, "sfpb", "已屏蔽", "已取消屏蔽");
		case "getUsageHelp": return list(ok(""), "helplist", copyAll(list("help")));
		case "getTeacherProfile": return teacherProfile(p);
		case "getStudentProfile": return studentProfile(p);
		case "getSchedules": return schedules(p);
		case "getPublicMsg": return publicMsg(p);
		case "getNoticeRead": return noticeRead(p);
		case "getNotice": return receivedNotices(p);
		case "getMsg": return chatMessages(p);
		case "getLink": return links(p);
		case "getEmail": return emails(p);
		case "getCookbook": return cookbook(p);
		case "getCollection": return collections(p);
		case "getCircleMood": return circleMoods(p);
		case "getApproval": return approvals(p);
		case "deleteStudent": return deleteStudent(p);
		case "deleteMood": return deleteMood(p);
		case "getStation": return list(ok(""), "gwlist", positions(true));
		case "getTeacher": return teachers(p);
		case "sendMsg": return sendMsg(p);
		case "addStudent": return addStudent(p);
		case "addTeacher": return addTeacher(p);
		case "commentMood": return commentMood(p);
		case "dealApproval": return dealApproval(p);
		case "deleteComment": return deleteComment(p);
		case "deleteLink": return deleteLink(p);
		case "collectionControl": return collect(p);
		case "requestVerifyCode": return requestCode(p);
		case "checkVerifyCode": return checkCode(p);
		case "ResetPassword": return resetPassword(p);
		case "saveUserData": return saveUserData(p);
		case "pushSet": return pushSet(p);
		case "sendNoticeGroup": return sendNotice(p);
		case "sendCookbook": return sendCookbook(p);
		case "getStuStatistics": return stuStatistics(p);
		case "getTeaStatistics": return teaStatistics(p);
		case "getStuMonthAttendence": return monthAttendance(p, "stu");
		case "getTeaMonthAttendence": return monthAttendance(p, "tea");
		case "getStuDayAttendence": return dayAttendance(p, "stu");
		case "getTeaDayAttendence": return dayAttendance(p, "tea");
		case "cancelCollection": return cancelCollection(p);
		case "getStudentList": return studentList(p);
		case "getMyNotice": return myNotices(p);
		case "GetSyncData": return syncData(p);
		case "SendToWebSite": return moodFlag(p, "isShared", "已分享到学校网站", "已取消分享");
		case "GetCloudOA": return cloudOa(p);
		case "GetGradeAndClassList": return gradeAndClassList(p);
		case "RegisterSchool": return registerSchool(p);
		case "CheckPhone": return checkPhone(p);
		case "getArea": return areas(p);
		case "ModifyGradeAndClassInfo": return modifyGradeOrClass(p);
		case "ModifyClassName": return modifyClassName(p);
		case "GetSchoolInfo": return schoolInfoOp(p);
		case "ModifySchoolInfo": return modifySchoolInfo(p);
		case "GetTeacherList": return teacherList(p);
		case "GetClassList": return classList(p);
		case "ModifyTeacherInfo": return modifyTeacher(p);
		case "AddSchoolTeacher": return addSchoolTeachers(p);
		case "DelSchoolTeacher": return deleteTeachers(p);
		default: return fail("暂不支持该操作：" + op);
		}
	}

	/** The .ashx endpoints by lower-case file name; null for an unknown one. */
	String upload(String name, StubServer.Req r) {
		JSONObject res;
		switch (name) {
		case "savemsgfile.ashx": res = saveMsgFile(r); break;
		case "saveinteractfile.ashx": res = saveInteractFile(r); break;
		case "saveschedules.ashx": res = saveSchedules(r); break;
		case "saveimage.ashx": res = saveImage(r); break;
		case "versioncheck.ashx": res = versionCheck(r); break;
		default: return null;
		}
		return JSON.toJSONString(res);
	}

	// ================================================================ helpers

	static JSONObject ok(String msg) {
		return result("1", msg);
	}

	/** A success whose payload stands under "data". */
	private static JSONObject okData(JSONObject d) {
		JSONObject r = ok("");
		r.put("data", d);
		return r;
	}

	static JSONObject fail(String msg) {
		return result("0", msg);
	}

	private static JSONObject result(String state, String msg) {
		JSONObject st = new JSONObject(true);
		st.put("state", state);
		st.put("msg", msg == null ? "" : msg);
		JSONObject r = new JSONObject(true);
		r.put("exeustate", st);
		return r;
	}

	private static JSONObject list(JSONObject r, String key, List<?> items) {
		r.put(key, items);
		return r;
	}

	private static String v(Map<String, String> p, String k) {
		String s = p.get(k);
		return s == null ? "" : s.trim();
	}

	private static String first(Map<String, String> p, String... keys) {
		for (String k : keys) {
			if (!v(p, k).isEmpty()) return v(p, k);
		}
		return "";
	}

	static String s(JSONObject o, String k) {
		if (o == null) return "";
		Object x = o.get(k);
		return x == null ? "" : String.valueOf(x);
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return o;
	}

	private JSONArray arr(String key) {
		JSONArray a = data.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			data.put(key, a);
		}
		return a;
	}

	private static JSONArray arr(JSONObject o, String key) {
		JSONArray a = o.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			o.put(key, a);
		}
		return a;
	}

	private List<JSONObject> list(String key) {
		return objects(arr(key));
	}

	private static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	private List<JSONObject> where(String key, Predicate<JSONObject> f) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : list(key)) {
			if (f.test(o)) {
				l.add(o);
			}
		}
		return l;
	}

	private JSONObject find(String key, String field, String value) {
		if (value == null || value.isEmpty()) return null;
		for (JSONObject o : list(key)) {
			if (value.equals(s(o, field))) return o;
		}
		return null;
	}

	private static List<JSONObject> copyAll(List<JSONObject> l) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : l) {
			out.add(new JSONObject(new LinkedHashMap<String, Object>(o)));
		}
		return out;
	}

	private String newId() {
		int n = data.getIntValue("seq") + 1;
		data.put("seq", n);
		return String.valueOf(n);
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static LocalDate day(String s) {
		if (s == null || s.length() < 8) return null;
		try {
			String[] f = s.trim().split("[ T]")[0].split("[-./]");
			return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Newest first: by the time string, then by the numeric id. */
	private static Comparator<JSONObject> newest(String time, String id) {
		return (a, b) -> {
			int c = s(b, time).compareTo(s(a, time));
			return c != 0 ? c : Long.compare(num(s(b, id)), num(s(a, id)));
		};
	}

	private static <T> List<T> page(List<T> l, Map<String, String> p) {
		int pi = (int) Math.max(0, num(v(p, "pageindex")));
		int from = pi * PAGE;
		if (from >= l.size()) return new ArrayList<T>();
		return new ArrayList<T>(l.subList(from, Math.min(l.size(), from + PAGE)));
	}

	// ---------------------------------------------------------------- people and school

	private JSONObject user(String id) {
		return find("users", "userid", id);
	}

	private boolean isHead(JSONObject u) {
		return u != null && "1".equals(s(u, "usertype"));
	}

	private JSONObject student(String id) {
		return find("students", "stuid", id);
	}

	/** The pupil a family member belongs to, and the member: {student, member}, or null. */
	private JSONObject[] family(String fid) {
		if (fid == null || fid.isEmpty()) return null;
		for (JSONObject st : list("students")) {
			for (JSONObject f : objects(arr(st, "family"))) {
				if (fid.equals(s(f, "fid"))) return new JSONObject[] {st, f};
			}
		}
		return null;
	}

	private String nameOf(String id, String fallback) {
		JSONObject u = user(id);
		if (u != null) return s(u, "username");
		JSONObject st = student(id);
		if (st != null) return s(st, "stuname");
		JSONObject[] f = family(id);
		if (f != null) return s(f[0], "stuname") + s(f[1], "fcw");
		return fallback == null ? "" : fallback;
	}

	private String nameOf(String id) {
		return nameOf(id, "");
	}

	private String picOf(String id) {
		JSONObject u = user(id);
		if (u != null) return s(u, "picpath");
		JSONObject st = student(id);
		if (st == null) {
			JSONObject[] f = family(id);
			st = f == null ? null : f[0];
		}
		return s(st, "stupic");
	}

	private String phoneOf(String id) {
		JSONObject u = user(id);
		if (u != null) return s(u, "phone");
		JSONObject[] f = family(id);
		if (f != null) return s(f[1], "fphone");
		JSONObject st = student(id);
		return st == null ? "" : familyPhone(st);
	}

	private static String familyPhone(JSONObject st) {
		JSONArray fam = st.getJSONArray("family");
		return fam == null || fam.isEmpty() ? "" : s(fam.getJSONObject(0), "fphone");
	}

	/** "1" when the person has the app: a staff user who logged in or registered a device, or a marked parent. */
	private String installed(String id) {
		JSONObject u = user(id);
		if (u != null) return s(u, "devicetoken").isEmpty() && s(u, "lastlogin").isEmpty() ? "0" : "1";
		JSONObject[] f = family(id);
		return f != null && "1".equals(s(f[1], "installed")) ? "1" : "0";
	}

	private boolean phoneTaken(String phone, String exceptUserid) {
		for (JSONObject u : list("users")) {
			if (!s(u, "userid").equals(exceptUserid) && (phone.equals(s(u, "phone")) || phone.equals(s(u, "loginname")))) {
				return true;
			}
		}
		return false;
	}

	private String dw(Map<String, String> p) {
		String d = first(p, "dwid", "schoolid");
		if (d.isEmpty()) {
			d = s(user(v(p, "userid")), "dwid");
		}
		return d.isEmpty() ? "1" : d;
	}

	private JSONObject school(String dwid) {
		return find("schools", "dwid", dwid);
	}

	private List<JSONObject> classes(String dwid) {
		return where("classes", c -> dwid.equals(s(c, "dwid")));
	}

	private JSONObject clazz(String classid) {
		return find("classes", "classid", classid);
	}

	private String className(String classid) {
		return s(clazz(classid), "classname");
	}

	private List<JSONObject> staff(String dwid) {
		return where("users", u -> dwid.equals(s(u, "dwid")));
	}

	private List<JSONObject> students(String dwid) {
		return where("students", st -> dwid.equals(s(st, "dwid")));
	}

	private String positionName(String gwid) {
		return s(find("positions", "gwid", gwid), "gwmc");
	}

	private static LocalDate termMonday(JSONObject sc) {
		LocalDate ks = day(s(sc, "kssj"));
		return (ks == null ? LocalDate.now() : ks).with(DayOfWeek.MONDAY);
	}

	private static int weeks(JSONObject sc) {
		LocalDate js = day(s(sc, "jssj"));
		LocalDate m0 = termMonday(sc);
		return js == null ? 20 : (int) Math.max(1, (js.toEpochDay() - m0.toEpochDay()) / 7 + 1);
	}

	private static int weekIndex(JSONObject sc, LocalDate d) {
		return (int) Math.floorDiv(d.with(DayOfWeek.MONDAY).toEpochDay() - termMonday(sc).toEpochDay(), 7) + 1;
	}

	private static JSONObject schoolInfo(JSONObject sc) {
		int lw = weeks(sc);
		int cw = Math.max(1, Math.min(lw, weekIndex(sc, LocalDate.now())));
		return obj("dwid", s(sc, "dwid"), "dwmc", s(sc, "dwmc"), "xqid", s(sc, "xqid"), "fweek", s(sc, "kssj"), "lweek", s(sc, "jssj"),
				"cweek", LocalDate.now().with(DayOfWeek.MONDAY).toString(), "cwindex", String.valueOf(cw), "lwindex", String.valueOf(lw));
	}

	private JSONObject profile(JSONObject u) {
		JSONObject o = obj("userid", s(u, "userid"), "username", s(u, "username"), "usertype", s(u, "usertype"),
				"picpath", s(u, "picpath"), "sfgly", s(u, "sfgly"), "sex", s(u, "sex"), "birthday", s(u, "birthday"),
				"phone", s(u, "phone"), "yhcw", s(u, "yhcw"), "complete", s(u, "complete"), "profile", s(u, "profile"),
				"groupid", s(u, "groupid"));
		boolean unread = false;
		for (JSONObject l : linkList(u, false)) {
			unread |= "0".equals(s(l, "sfyd"));
		}
		boolean marked = false;
		for (JSONObject m : menus(s(u, "dwid"))) {
			marked |= "1".equals(s(m, "mark"));
		}
		o.put("sfxxx", unread ? "1" : "0");
		o.put("sfybg", marked ? "1" : "0");
		return o;
	}

	/** A tag for a person: name, badge text and colours ("r,g,b"). */
	private JSONObject tag(String id) {
		JSONObject u = user(id);
		String badge = u != null ? (s(u, "yhcw").isEmpty() ? "老师" : s(u, "yhcw")) : "家长";
		return obj("name", nameOf(id), "tag", badge, "color", "255,255,255", "bgcolor", isHead(u) ? "255,152,0" : "76,175,80");
	}

	private static JSONArray single(Object o) {
		JSONArray a = new JSONArray();
		a.add(o);
		return a;
	}

	/** Pinyin initial of a character (GB2312 level-1 characters), upper-case; '#' when unknown. */
	static char initial(char c) {
		if (c < 128) return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
		int[] bounds = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086,
				4390, 4558, 4684, 4925, 5249, 5590};
		String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
		try {
			byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
			if (b.length < 2) return '#';
			int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
			for (int i = 0; i < letters.length(); i++) {
				if (code >= bounds[i] && code < bounds[i + 1]) return letters.charAt(i);
			}
		} catch (RuntimeException e) {
			// no GB2312 support: fall through
		}
		return '#';
	}

	static String initials(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			char i = initial(c);
			if (i != '#') {
				sb.append(i);
			}
		}
		return sb.toString();
	}

	// ================================================================ login, account, settings

	private JSONObject userLogin(Map<String, String> p) {
		String acc = v(p, "account"), pwd = v(p, "pwd");
		if (acc.isEmpty()) return fail("请输入用户名");
		JSONObject u = null;
		for (JSONObject x : list("users")) {
			if (acc.equals(s(x, "loginname")) || acc.equals(s(x, "phone"))) {
				u = x;
				break;
			}
		}
		if (u == null) return fail("用户不存在");
		if (!pwd.equals(s(u, "password"))) return fail("用户名或密码错误");
		JSONObject sc = school(s(u, "dwid"));
		if (sc == null) return fail("学校不存在");
		u.put("lastlogin", now());
		List<JSONObject> cls = new ArrayList<JSONObject>();
		for (JSONObject c : classes(s(u, "dwid"))) {
			if (!"0".equals(s(c, "state"))) {
				cls.add(obj("classid", s(c, "classid"), "classname", s(c, "classname")));
			}
		}
		if (cls.isEmpty()) {
			for (JSONObject c : classes(s(u, "dwid"))) {
				cls.add(obj("classid", s(c, "classid"), "classname", s(c, "classname")));
			}
		}
		JSONObject r = ok("登录成功");
		r.put("userprofile", profile(u));
		r.put("schoolinfo", schoolInfo(sc));
		r.put("classinfo", cls);
		return r;
	}

	private JSONObject updatePwd(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		if (!v(p, "oldpwd").equals(s(u, "password"))) return fail("原密码错误");
		if (v(p, "newpwd").isEmpty()) return fail("新密码不能为空");
		u.put("password", v(p, "newpwd"));
		return ok("修改成功");
	}

	private JSONObject requestCode(Map<String, String> p) {
		String phone = v(p, "phone");
		if (!phone.matches(PHONE)) return fail("手机号格式不正确");
		boolean taken = phoneTaken(phone, "");
		if ("1".equals(v(p, "type")) && taken) return fail("该手机号已注册");
		if (!"1".equals(v(p, "type")) && !taken) return fail("该手机号未注册");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject codes = data.getJSONObject("smscodes");
		if (codes == null) {
			codes = new JSONObject(true);
			data.put("smscodes", codes);
		}
		codes.put(phone, code);
		StubServer.log("SMS to " + phone + ": 您的验证码是 " + code);
		return ok("验证码已发送");
	}

	private boolean codeMatches(String phone, String code) {
		JSONObject codes = data.getJSONObject("smscodes");
		return codes != null && !code.isEmpty() && code.equals(codes.getString(phone));
	}

	private JSONObject checkCode(Map<String, String> p) {
		return codeMatches(v(p, "phone"), v(p, "verifycode")) ? ok("验证成功") : fail("验证码错误");
	}

	private JSONObject resetPassword(Map<String, String> p) {
		String phone = v(p, "phone");
		JSONObject u = null;
		for (JSONObject x : list("users")) {
			if (phone.equals(s(x, "phone"))) {
				u = x;
			}
		}
		if (u == null) return fail("该手机号未注册");
		if (!codeMatches(phone, v(p, "smscode"))) return fail("验证码错误");
		if (v(p, "password").isEmpty()) return fail("请输入新密码");
		u.put("password", v(p, "password"));
		data.getJSONObject("smscodes").remove(phone);
		return ok("密码重置成功");
	}

	private JSONObject registerDeviceToken(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		u.put("devicetoken", v(p, "devicetoken"));
		u.put("ostype", v(p, "ostype"));
		u.put("appkey", v(p, "appkey"));
		return ok("");
	}

	private JSONObject postAdvice(Map<String, String> p) {
		if (v(p, "content").isEmpty()) return fail("反馈内容不能为空");
		arr("feedback").add(obj("dwid", dw(p), "userid", v(p, "userid"), "content", v(p, "content"), "time", now()));
		return ok("提交成功");
	}

	private JSONObject saveUserData(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		int type = (int) num(v(p, "type"));
		String value = v(p, "value");
		if (v(p, "type").isEmpty() || type < 0 || type >= USER_FIELDS.length) return fail("参数错误");
		if (type == 0 && value.isEmpty()) return fail("姓名不能为空");
		if (type == 2 && !value.isEmpty() && day(value) == null) return fail("日期格式不正确");
		if (type == 3) {
			if (!value.matches(PHONE)) return fail("手机号格式不正确");
			if (phoneTaken(value, s(u, "userid"))) return fail("该手机号已被使用");
			if (s(u, "loginname").equals(s(u, "phone"))) {
				u.put("loginname", value);
			}
		}
		u.put(USER_FIELDS[type], value);
		return ok("保存成功");
	}

	private JSONObject pushSet(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		u.put("notify", "1".equals(v(p, "value")) ? "1" : "0");
		return ok("设置成功");
	}

	private JSONObject syncData(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		JSONObject r = ok("");
		r.put("userprofile", profile(u));
		r.put("schoolinfo", schoolInfo(school(s(u, "dwid"))));
		return r;
	}

	// ================================================================ staff, classes, pupils

	private JSONObject studentJson(JSONObject st) {
		List<JSONObject> fam = new ArrayList<JSONObject>();
		for (JSONObject f : objects(arr(st, "family"))) {
			fam.add(obj("fid", s(f, "fid"), "fcw", s(f, "fcw"), "fphone", s(f, "fphone"), "stuid", s(st, "stuid")));
		}
		LocalDate birth = day(s(st, "birth"));
		String age = birth == null ? "" : String.valueOf(Period.between(birth, LocalDate.now()).getYears());
		JSONObject o = obj("stuid", s(st, "stuid"), "stuname", s(st, "stuname"), "stupic", s(st, "stupic"), "sex", s(st, "sex"),
				"birth", s(st, "birth"), "phone", familyPhone(st), "loginname", s(st, "loginname"), "age", age,
				"pym", s(st, "pym"), "qyzt", s(st, "qyzt"), "registertime", s(st, "registertime"), "classid", s(st, "classid"));
		o.put("stufamily", fam);
		return o;
	}

	private JSONObject studentList(Map<String, String> p) {
		String dwid = dw(p);
		List<JSONObject> wanted = new ArrayList<JSONObject>();
		if (v(p, "bjid").isEmpty()) {
			wanted.addAll(classes(dwid));
		} else {
			for (String id : v(p, "bjid").split(",")) {
				JSONObject c = clazz(id.trim());
				if (c != null && !wanted.contains(c)) {
					wanted.add(c);
				}
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : wanted) {
			List<JSONObject> stus = new ArrayList<JSONObject>();
			for (JSONObject st : list("students")) {
				if (s(c, "classid").equals(s(st, "classid"))) {
					stus.add(studentJson(st));
				}
			}
			JSONObject o = obj("classid", s(c, "classid"), "classname", s(c, "classname"));
			o.put("stulist", stus);
			out.add(o);
		}
		return list(ok(""), "classlist", out);
	}

	private JSONObject studentProfile(Map<String, String> p) {
		JSONObject st = student(v(p, "stuid"));
		if (st == null) return fail("学生不存在");
		JSONObject r = ok("");
		r.put("stuinfo", studentJson(st));
		return r;
	}

	private JSONObject teacherProfile(Map<String, String> p) {
		JSONObject u = user(first(p, "teacherid", "teaid", "userid"));
		if (u == null) return fail("老师不存在");
		JSONObject r = ok("");
		r.put("teainfo", obj("teaid", s(u, "userid"), "teaname", s(u, "username"), "teapic", s(u, "picpath"), "sex", s(u, "sex"),
				"birth", s(u, "birthday"), "phone", s(u, "phone"), "profile", s(u, "profile")));
		return r;
	}

	private JSONObject addStudent(Map<String, String> p) {
		String dwid = dw(p), name = v(p, "username"), phone = v(p, "mobilephone");
		if (name.isEmpty()) return fail("请输入姓名");
		if (!phone.matches(PHONE)) return fail("手机号格式不正确");
		JSONObject c = clazz(v(p, "bjid"));
		if (c == null || !dwid.equals(s(c, "dwid"))) return fail("请选择班级");
		int t = (int) num(v(p, "title"));
		String fcw = !v(p, "fcw").isEmpty() ? v(p, "fcw") : RELATIONS[t >= 0 && t < RELATIONS.length ? t : 0];
		JSONObject st = obj("stuid", newId(), "dwid", dwid, "classid", s(c, "classid"), "stuname", name, "stupic", "",
				"sex", "1".equals(v(p, "usersex")) ? "1" : "0", "birth", "", "pym", initials(name), "qyzt", "1",
				"registertime", LocalDate.now().toString(), "loginname", phone);
		st.put("family", single(obj("fid", newId(), "fcw", fcw, "fphone", phone, "installed", "0")));
		arr("students").add(st);
		return ok("添加成功");
	}

	private JSONObject deleteStudent(Map<String, String> p) {
		JSONObject st = student(v(p, "stuid"));
		if (st == null) return fail("学生不存在");
		arr("students").remove(st);
		return ok("删除成功");
	}

	private JSONObject teachers(Map<String, String> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : staff(dw(p))) {
			out.add(obj("teacherid", s(u, "userid"), "teachername", s(u, "username"), "teacherpic", s(u, "picpath"), "sex", s(u, "sex"),
					"phone", s(u, "phone"), "classid", s(u, "classid"), "classname", className(s(u, "classid"))));
		}
		return list(ok(""), "teacherinfo", out);
	}

	private JSONObject teacherList(Map<String, String> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : staff(dw(p))) {
			String name = s(u, "username");
			out.add(obj("userid", s(u, "userid"), "username", name, "phone", s(u, "phone"), "classid", s(u, "classid"),
					"classname", className(s(u, "classid")), "positionid", s(u, "positionid"),
					"positionname", positionName(s(u, "positionid")), "admin", "1".equals(s(u, "admin")) ? "1" : "0",
					"sortLetters", String.valueOf(name.isEmpty() ? '#' : initial(name.charAt(0)))));
		}
		out.sort(Comparator.comparing((JSONObject o) -> s(o, "sortLetters").replace('#', '~')).thenComparing(o -> s(o, "username")));
		JSONObject d = new JSONObject(true);
		d.put("teacherlist", out);
		return okData(d);
	}

	private List<JSONObject> positions(boolean withClassFlag) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : list("positions")) {
			JSONObject o = obj("gwid", s(g, "gwid"), "gwmc", s(g, "gwmc"));
			if (withClassFlag) {
				o.put("hasclass", "1".equals(s(g, "hasclass")) ? "1" : "0");
			}
			out.add(o);
		}
		return out;
	}

	/** Checks one new or changed staff member; returns an error message or null. */
	private String checkStaff(String dwid, String name, String phone, String classid, String gwid, String exceptUserid) {
		if (name.isEmpty()) return "请输入姓名";
		if (!phone.matches(PHONE)) return "手机号格式不正确";
		if (phoneTaken(phone, exceptUserid)) return "该手机号已存在";
		if (!gwid.isEmpty() && find("positions", "gwid", gwid) == null) return "岗位不存在";
		JSONObject c = clazz(classid);
		if (!classid.isEmpty() && (c == null || !dwid.equals(s(c, "dwid")))) return "班级不存在";
		return null;
	}

	private JSONObject newStaff(String dwid, String name, String phone, String sex, String classid, String gwid, String admin) {
		String pos = gwid.isEmpty() ? "110" : gwid;
		String yhcw = positionName(pos);
		JSONObject u = obj("userid", newId(), "dwid", dwid, "loginname", phone, "password", "123456", "phone", phone, "username", name,
				"usertype", "2", "sex", sex, "birthday", "", "address", "", "profile", "", "picpath", "", "yhcw", yhcw.isEmpty() ? "老师" : yhcw,
				"groupid", dwid, "sfgly", admin, "complete", "0", "positionid", pos, "admin", admin, "classid", classid, "notify", "1",
				"devicetoken", "");
		arr("users").add(u);
		return u;
	}

	private JSONObject addTeacher(Map<String, String> p) {
		String dwid = dw(p), name = v(p, "username"), phone = v(p, "mobilephone"), classid = v(p, "bjid"), gwid = v(p, "gwid");
		String err = checkStaff(dwid, name, phone, classid, gwid, "");
		if (err != null) return fail(err);
		newStaff(dwid, name, phone, "1".equals(v(p, "usersex")) ? "1" : "0", classid, gwid, "0");
		return list(ok("添加成功"), "gwlist", positions(false));
	}

	private static JSONArray parseArray(String text) {
		try {
			Object o = JSON.parse(text);
			if (o instanceof JSONArray) return (JSONArray) o;
			if (o instanceof JSONObject) return single(o);
		} catch (RuntimeException e) {
			// below
		}
		return null;
	}

	private JSONObject addSchoolTeachers(Map<String, String> p) {
		String dwid = dw(p);
		JSONArray a = parseArray(v(p, "array"));
		if (a == null || a.isEmpty()) return fail("参数格式错误");
		Set<String> phones = new LinkedHashSet<String>();
		for (JSONObject t : objects(a)) {
			String err = checkStaff(dwid, s(t, "username").trim(), s(t, "phone").trim(), s(t, "classid").trim(), s(t, "positionid").trim(), "");
			if (err == null && !phones.add(s(t, "phone").trim())) {
				err = "手机号重复";
			}
			if (err != null) return fail(s(t, "username") + "：" + err);
		}
		for (JSONObject t : objects(a)) {
			newStaff(dwid, s(t, "username").trim(), s(t, "phone").trim(), "1".equals(s(t, "sex")) ? "1" : "0", s(t, "classid").trim(),
					s(t, "positionid").trim(), "1".equals(s(t, "admin")) ? "1" : "0");
		}
		return ok("添加成功");
	}

	private JSONObject modifyTeacher(Map<String, String> p) {
		JSONObject d;
		try {
			d = JSON.parseObject(v(p, "data"));
		} catch (RuntimeException e) {
			d = null;
		}
		if (d == null) return fail("参数格式错误");
		JSONObject u = user(s(d, "userid"));
		if (u == null) return fail("老师不存在");
		String name = d.containsKey("username") ? s(d, "username").trim() : s(u, "username");
		String phone = d.containsKey("phone") ? s(d, "phone").trim() : s(u, "phone");
		String classid = d.containsKey("classid") ? s(d, "classid").trim() : s(u, "classid");
		String gwid = d.containsKey("positionid") ? s(d, "positionid").trim() : s(u, "positionid");
		String err = checkStaff(s(u, "dwid"), name, phone, classid, gwid, s(u, "userid"));
		if (err != null) return fail(err);
		if (s(u, "loginname").equals(s(u, "phone"))) {
			u.put("loginname", phone);
		}
		u.put("username", name);
		u.put("phone", phone);
		u.put("classid", classid);
		u.put("positionid", gwid);
		if (!isHead(u) && !positionName(gwid).isEmpty()) {
			u.put("yhcw", positionName(gwid));
		}
		if (d.containsKey("admin")) {
			String admin = "1".equals(s(d, "admin")) ? "1" : "0";
			u.put("admin", admin);
			u.put("sfgly", admin);
		}
		return ok("修改成功");
	}

	private JSONObject deleteTeachers(Map<String, String> p) {
		JSONArray a = parseArray(v(p, "array"));
		if (a == null || a.isEmpty()) return fail("参数格式错误");
		List<JSONObject> gone = new ArrayList<JSONObject>();
		for (JSONObject t : objects(a)) {
			JSONObject u = user(s(t, "userid"));
			if (u == null) return fail("老师不存在");
			if (s(u, "userid").equals(v(p, "userid"))) return fail("不能删除自己");
			gone.add(u);
		}
		arr("users").removeAll(gone);
		return ok("删除成功");
	}

	private JSONObject classList(Map<String, String> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : classes(dw(p))) {
			out.add(obj("classid", s(c, "classid"), "classname", s(c, "classname"), "state", s(c, "state")));
		}
		JSONObject d = new JSONObject(true);
		d.put("classlist", out);
		return okData(d);
	}

	private List<JSONObject> gradeList(String dwid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : where("grades", g -> dwid.equals(s(g, "dwid")))) {
			List<JSONObject> cls = new ArrayList<JSONObject>();
			for (JSONObject c : classes(dwid)) {
				if (s(g, "gradeid").equals(s(c, "gradeid"))) {
					cls.add(obj("classid", s(c, "classid"), "classname", s(c, "classname"), "state", s(c, "state")));
				}
			}
			JSONObject o = obj("gradeid", s(g, "gradeid"), "gradename", s(g, "gradename"), "state", s(g, "state"));
			o.put("classlist", cls);
			out.add(o);
		}
		return out;
	}

	/** The grades and classes a school being registered can choose from (none chosen yet). */
	private List<JSONObject> gradeTemplate() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject g : objects(arr("gradetemplate"))) {
			List<JSONObject> cls = new ArrayList<JSONObject>();
			for (Object c : arr(g, "classlist")) {
				cls.add(obj("classid", "", "classname", String.valueOf(c), "state", "0"));
			}
			JSONObject o = obj("gradeid", "", "gradename", s(g, "gradename"), "state", "0");
			o.put("classlist", cls);
			out.add(o);
		}
		return out;
	}

	private JSONObject gradeAndClassList(Map<String, String> p) {
		JSONObject d = new JSONObject(true);
		// Sent with neither school nor user while registering a school: the classes to choose from.
		boolean register = first(p, "dwid", "schoolid").isEmpty() && v(p, "userid").isEmpty();
		d.put("gradelist", register ? gradeTemplate() : gradeList(dw(p)));
		return okData(d);
	}

	private String[] areaNames(String areaid) {
		List<String> names = new ArrayList<String>();
		for (JSONObject a = find("areas", "areaid", areaid); a != null && names.size() < 5; a = find("areas", "areaid", s(a, "parentid"))) {
			names.add(0, s(a, "areaname"));
		}
		while (names.size() < 3) {
			names.add("");
		}
		return names.toArray(new String[0]);
	}

	private JSONObject schoolInfoOp(Map<String, String> p) {
		JSONObject sc = school(dw(p));
		if (sc == null) return fail("学校不存在");
		String[] area = areaNames(s(sc, "areaid"));
		JSONObject d = obj("schoolname", s(sc, "dwmc"), "provincename", area[0], "cityname", area[1], "townname", area[2],
				"termname", s(sc, "termname"), "kssj", s(sc, "kssj"), "jssj", s(sc, "jssj"));
		d.put("gradelist", gradeList(s(sc, "dwid")));
		return okData(d);
	}

	private JSONObject modifySchoolInfo(Map<String, String> p) {
		JSONObject sc = school(dw(p));
		if (sc == null) return fail("学校不存在");
		JSONObject d;
		try {
			d = JSON.parseObject(v(p, "data"));
		} catch (RuntimeException e) {
			d = null;
		}
		if (d == null) return fail("参数格式错误");
		LocalDate ks = day(s(d, "startdate")), js = day(s(d, "enddate"));
		if (ks == null || js == null) return fail("请选择学期的开始和结束日期");
		if (js.isBefore(ks)) return fail("开始日期不能晚于结束日期");
		if (!s(d, "termid").isEmpty() && !s(d, "termid").equals(s(sc, "xqid"))) return fail("学期不存在");
		sc.put("kssj", ks.toString());
		sc.put("jssj", js.toString());
		return ok("修改成功");
	}

	private JSONObject modifyGradeOrClass(Map<String, String> p) {
		String state = v(p, "state"), id = v(p, "id"), dwid = dw(p);
		if (!state.equals("0") && !state.equals("1")) return fail("参数错误");
		if ("1".equals(v(p, "type"))) {
			JSONObject g = find("grades", "gradeid", id);
			if (g == null || !dwid.equals(s(g, "dwid"))) return fail("年级不存在");
			g.put("state", state);
			for (JSONObject c : classes(dwid)) {
				if (id.equals(s(c, "gradeid"))) {
					c.put("state", state);
				}
			}
		} else {
			JSONObject c = clazz(id);
			if (c == null || !dwid.equals(s(c, "dwid"))) return fail("班级不存在");
			c.put("state", state);
		}
		return ok("修改成功");
	}

	private JSONObject modifyClassName(Map<String, String> p) {
		JSONObject c = clazz(v(p, "id"));
		if (c == null || !dw(p).equals(s(c, "dwid"))) return fail("班级不存在");
		if (v(p, "name").isEmpty()) return fail("班级名称不能为空");
		c.put("classname", v(p, "name"));
		return ok("修改成功");
	}

	private JSONObject checkPhone(Map<String, String> p) {
		String phone = v(p, "phone");
		if (!phone.matches(PHONE)) return fail("手机号格式不正确");
		return phoneTaken(phone, "") ? fail("该手机号已注册") : ok("该手机号可以使用");
	}

	private JSONObject areas(Map<String, String> p) {
		String parent = v(p, "parentid").isEmpty() ? "0" : v(p, "parentid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : where("areas", a -> parent.equals(s(a, "parentid")))) {
			out.add(obj("areaid", s(a, "areaid"), "areaname", s(a, "areaname")));
		}
		return list(ok(""), "areaArray", out);
	}

	/**
	 * Params: dwmc (or schoolname), areaid (optional), termname, kssj and jssj (yyyy-MM-dd, optional;
	 * also startdate/enddate), classes (JSON text [{"gradename":"小班","classlist":["小一班",...]}],
	 * classlist items may also be {"classname":..}; optional), username, phone, password (optional,
	 * default 123456), smscode (from requestVerifyCode with type "1"). Reply msg "注册成功", plus dwid, userid.
	 */
	private JSONObject registerSchool(Map<String, String> p) {
		String dwmc = first(p, "dwmc", "schoolname"), name = v(p, "username"), phone = v(p, "phone");
		if (dwmc.isEmpty()) return fail("请输入幼儿园名称");
		if (!v(p, "areaid").isEmpty() && find("areas", "areaid", v(p, "areaid")) == null) return fail("地区不存在");
		if (name.isEmpty()) return fail("请输入姓名");
		if (!phone.matches(PHONE)) return fail("手机号格式不正确");
		if (phoneTaken(phone, "")) return fail("该手机号已注册");
		if (!codeMatches(phone, v(p, "smscode"))) return fail("验证码错误");
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		LocalDate ks = day(first(p, "kssj", "startdate")), js = day(first(p, "jssj", "enddate"));
		ks = ks == null ? monday : ks;
		js = js == null ? ks.with(DayOfWeek.MONDAY).plusWeeks(19).plusDays(4) : js;
		if (js.isBefore(ks)) return fail("开始日期不能晚于结束日期");
		JSONArray grades = v(p, "classes").isEmpty() ? null : parseArray(v(p, "classes"));
		if (!v(p, "classes").isEmpty() && grades == null) return fail("班级参数格式错误");
		if (grades == null || grades.isEmpty()) {
			grades = JSON.parseArray("[{\"gradename\":\"小班\",\"classlist\":[\"小一班\"]}]");
		}
		String dwid = newId();
		arr("schools").add(obj("dwid", dwid, "dwmc", dwmc, "areaid", v(p, "areaid"), "schoolurl", "", "xqid", newId(),
				"termname", v(p, "termname").isEmpty() ? "第一学期" : v(p, "termname"), "kssj", ks.toString(), "jssj", js.toString()));
		for (JSONObject g : objects(grades)) {
			String gid = newId();
			arr("grades").add(obj("gradeid", gid, "dwid", dwid, "gradename", s(g, "gradename"), "state", "1"));
			JSONArray cl = g.getJSONArray("classlist");
			for (int i = 0; cl != null && i < cl.size(); i++) {
				Object c = cl.get(i);
				String cname = c instanceof Map ? s(cl.getJSONObject(i), "classname") : String.valueOf(c);
				arr("classes").add(obj("classid", newId(), "dwid", dwid, "gradeid", gid, "classname", cname, "state", "1"));
			}
		}
		JSONObject u = newStaff(dwid, name, phone, "0", "", "102", "1");
		u.put("usertype", "1");
		u.put("yhcw", "园长");
		if (!v(p, "password").isEmpty()) {
			u.put("password", v(p, "password"));
		}
		data.getJSONObject("smscodes").remove(phone);
		JSONObject r = ok("注册成功");
		r.put("dwid", dwid);
		r.put("userid", s(u, "userid"));
		return r;
	}

	// ================================================================ class circle

	private JSONObject mood(String xxid) {
		return find("moods", "xxid", xxid);
	}

	private JSONObject circleInfo(JSONObject m, String viewer) {
		String author = s(m, "authorid");
		JSONObject au = user(author);
		boolean head = isHead(user(viewer));
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (JSONObject c : objects(arr(m, "comments"))) {
			comments.add(obj("plid", s(c, "plid"), "plrid", s(c, "plrid"), "plr", nameOf(s(c, "plrid"), s(c, "plr")),
					"xplj", picOf(s(c, "plrid")), "plnr", s(c, "plnr"), "plsj", s(c, "plsj"), "hfrid", s(c, "hfrid"),
					"hfr", s(c, "hfrid").isEmpty() ? "" : nameOf(s(c, "hfrid"))));
		}
		List<JSONObject> goods = new ArrayList<JSONObject>();
		for (Object id : arr(m, "likes")) {
			goods.add(obj("zyhid", String.valueOf(id), "zyhmc", nameOf(String.valueOf(id)), "zplj", picOf(String.valueOf(id))));
		}
		String bjmc = className(s(m, "classid"));
		JSONObject o = obj("xxid", s(m, "xxid"), "fsr", nameOf(author, s(m, "fsr")), "fsrid", author, "xplj", picOf(author),
				"bjmc", bjmc.isEmpty() ? "全园" : bjmc, "fssj", s(m, "fssj"), "nr", s(m, "nr"), "dtlx", s(m, "dtlx"), "dtid", s(m, "dtid"),
				"ifgood", arr(m, "likes").contains(viewer) ? "1" : "0", "sfpb", "1".equals(s(m, "sfpb")) ? "1" : "0",
				"isShared", "1".equals(s(m, "isShared")) ? "1" : "0", "sfkpb", head ? "1" : "0", "sfksc", author.equals(viewer) ? "1" : "0",
				"sfkfx", head ? "1" : "0", "yhlxid", au == null ? "3" : s(au, "usertype"));
		o.put("tagconfig", single(tag(author)));
		o.put("attachlist", copyAll(objects(arr(m, "attachlist"))));
		o.put("commentlist", comments);
		o.put("goodlist", goods);
		return o;
	}

	private JSONObject circleMoods(Map<String, String> p) {
		String dwid = dw(p), viewer = v(p, "userid"), sfgr = v(p, "sfgr");
		boolean head = isHead(user(viewer));
		List<JSONObject> ms = where("moods", m -> dwid.equals(s(m, "dwid"))
				&& (sfgr.isEmpty() || sfgr.equals("0") || sfgr.equals(s(m, "authorid")))
				&& (head || !"1".equals(s(m, "sfpb")) || viewer.equals(s(m, "authorid"))));
		ms.sort(newest("fssj", "xxid"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : page(ms, p)) {
			out.add(circleInfo(m, viewer));
		}
		return list(ok(""), "infolist", out);
	}

	private JSONObject issueMood(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		String xxid = newId();
		JSONObject m = obj("xxid", xxid, "dwid", s(u, "dwid"), "authorid", s(u, "userid"), "fsr", s(u, "username"), "classid", s(u, "classid"),
				"fssj", now(), "dtlx", v(p, "dtlx").isEmpty() ? "2" : v(p, "dtlx"), "dtid", "", "sfpb", "0", "isShared", "0",
				"sfyndt", v(p, "sfyndt"), "nr", p.get("nr") == null ? "" : p.get("nr"));
		m.put("attachlist", new JSONArray());
		m.put("likes", new JSONArray());
		m.put("comments", new JSONArray());
		arr("moods").add(0, m);
		return ok(xxid);
	}

	private JSONObject likeMood(Map<String, String> p) {
		JSONObject m = mood(v(p, "xxid"));
		if (m == null) return fail("该动态已删除");
		JSONArray likes = arr(m, "likes");
		String me = v(p, "userid");
		likes.remove(me);
		if ("0".equals(v(p, "stype"))) return ok("已取消点赞");
		likes.add(me);
		return ok("点赞成功");
	}

	private JSONObject commentMood(Map<String, String> p) {
		JSONObject m = mood(v(p, "xxid"));
		if (m == null) return fail("该动态已删除");
		if (v(p, "content").isEmpty()) return fail("评论内容不能为空");
		String plid = newId();
		arr(m, "comments").add(obj("plid", plid, "plrid", v(p, "userid"), "plr", nameOf(v(p, "userid")), "plnr", p.get("content"),
				"plsj", now(), "hfrid", v(p, "hfrid")));
		return ok(plid);
	}

	private JSONObject deleteComment(Map<String, String> p) {
		JSONObject m = mood(v(p, "xxid"));
		if (m == null) return fail("该动态已删除");
		String me = v(p, "userid");
		for (JSONObject c : objects(arr(m, "comments"))) {
			if (s(c, "plid").equals(v(p, "plid"))) {
				if (!me.equals(s(c, "plrid")) && !me.equals(s(m, "authorid")) && !isHead(user(me))) return fail("没有权限删除该评论");
				arr(m, "comments").remove(c);
				return ok("删除成功");
			}
		}
		return fail("评论不存在");
	}

	private JSONObject deleteMood(Map<String, String> p) {
		JSONObject m = mood(v(p, "xxid"));
		if (m == null) return fail("该动态已删除");
		String me = v(p, "userid");
		if (!me.equals(s(m, "authorid")) && !isHead(user(me))) return fail("没有权限删除该动态");
		arr("moods").remove(m);
		arr("collections").removeAll(where("collections", c -> s(m, "xxid").equals(s(c, "xxid"))));
		return ok("删除成功");
	}

	/** hiddenMood (sfpb) and SendToWebSite (isShared): set a "0"/"1" flag on a post. */
	private JSONObject moodFlag(Map<String, String> p, String key, String onMsg, String offMsg) {
		JSONObject m = mood(v(p, "xxid"));
		if (m == null) return fail("该动态已删除");
		String val = v(p, key);
		if (!val.equals("0") && !val.equals("1")) return fail("参数错误");
		m.put(key, val);
		return ok(val.equals("1") ? onMsg : offMsg);
	}

	private JSONObject collect(Map<String, String> p) {
		String me = v(p, "userid"), xxid = v(p, "xxid");
		if (mood(xxid) == null) return fail("该动态已删除");
		if (!where("collections", c -> me.equals(s(c, "userid")) && xxid.equals(s(c, "xxid"))).isEmpty()) {
			return fail("您已收藏过该动态");
		}
		arr("collections").add(obj("userid", me, "xxid", xxid, "scsj", now()));
		return ok("收藏成功");
	}

	private JSONObject cancelCollection(Map<String, String> p) {
		String me = v(p, "userid"), xxid = first(p, "xxbm", "xxid");
		List<JSONObject> l = where("collections", c -> me.equals(s(c, "userid")) && xxid.equals(s(c, "xxid")));
		if (l.isEmpty()) return fail("未收藏该动态");
		arr("collections").removeAll(l);
		return ok("已取消收藏");
	}

	private JSONObject collections(Map<String, String> p) {
		String me = v(p, "userid");
		List<JSONObject> l = where("collections", c -> me.equals(s(c, "userid")));
		Collections.reverse(l);
		l.sort((a, b) -> s(b, "scsj").compareTo(s(a, "scsj")));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : l) {
			JSONObject m = mood(s(c, "xxid"));
			if (m == null) continue;
			String author = s(m, "authorid");
			JSONObject au = user(author);
			JSONObject o = obj("xxbm", s(m, "xxid"), "fbr", nameOf(author, s(m, "fsr")), "nr", s(m, "nr"), "scsj", s(c, "scsj"),
					"xplj", picOf(author), "yhlx", s(au, "yhcw"), "yhlxid", au == null ? "3" : s(au, "usertype"));
			o.put("tagconfig", single(tag(author)));
			o.put("attachlist", copyAll(objects(arr(m, "attachlist"))));
			out.add(o);
		}
		return list(ok(""), "infolist", out);
	}

	private JSONObject saveMsgFile(StubServer.Req r) {
		JSONObject m = mood(r.get("xxid"));
		if (m == null) return fail("动态不存在");
		if (r.files.isEmpty()) return fail("没有收到文件");
		boolean voice = "1".equals(r.get("type"));
		for (StubServer.Part f : r.files) {
			String path = server.storeFile(f.filename, f.bytes);
			arr(m, "attachlist").add(obj("fjlx", voice ? "1" : "2", "fjnr", path, "nrcd", voice ? r.get("contentlength") : ""));
		}
		return ok("上传成功");
	}

	// ================================================================ messages

	private static String preview(JSONObject c) {
		String t = s(c, "xxlb");
		return "1".equals(t) ? "[语音]" : "2".equals(t) ? "[图片]" : s(c, "nr");
	}

	private static JSONObject link(String id, String name, String pic, String xh) {
		return obj("lxrid", id, "lxrxm", name, "lxrtx", pic, "zhytnr", "", "xh", xh, "xxbm", "", "sfyd", "1", "zhlxsj", "");
	}

	private List<JSONObject> received(String me) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject n : list("notices")) {
			for (JSONObject rc : objects(arr(n, "recipients"))) {
				if (me.equals(s(rc, "id"))) {
					l.add(n);
					break;
				}
			}
		}
		l.sort(newest("fssj", "xxid"));
		return l;
	}

	private static boolean unread(JSONObject notice, String me) {
		for (JSONObject rc : objects(arr(notice, "recipients"))) {
			if (me.equals(s(rc, "id"))) return !"1".equals(s(rc, "read"));
		}
		return false;
	}

	/** The user's conversation list: notice account, web page, public accounts and chat partners. */
	private List<JSONObject> linkList(JSONObject u, boolean withHidden) {
		String me = s(u, "userid"), dwid = s(u, "dwid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONObject n = link("notice", "通知", "", "3");
		List<JSONObject> rec = received(me);
		if (!rec.isEmpty()) {
			n.putAll(obj("xxbm", s(rec.get(0), "xxid"), "zhytnr", s(rec.get(0), "xxbt"), "zhlxsj", s(rec.get(0), "fssj")));
			for (JSONObject x : rec) {
				if (unread(x, me)) {
					n.put("sfyd", "0");
				}
			}
		}
		out.add(n);
		out.add(link("web", "育儿宝典", "", "4"));
		for (JSONObject g : where("publicaccounts", g -> dwid.equals(s(g, "dwid")))) {
			JSONObject l = link(s(g, "gzhid"), s(g, "name"), s(g, "pic"), "0");
			List<JSONObject> arts = objects(arr(g, "articles"));
			arts.sort(newest("FBSJ", "GZHXXBM"));
			if (!arts.isEmpty()) {
				l.putAll(obj("xxbm", s(arts.get(0), "GZHXXBM"), "zhytnr", s(arts.get(0), "XXBT"), "zhlxsj", s(arts.get(0), "FBSJ")));
			}
			out.add(l);
		}
		Map<String, List<JSONObject>> conv = new LinkedHashMap<String, List<JSONObject>>();
		for (JSONObject c : list("chats")) {
			String other = me.equals(s(c, "fromid")) ? s(c, "toid") : me.equals(s(c, "toid")) ? s(c, "fromid") : null;
			if (other != null) {
				conv.computeIfAbsent(other, k -> new ArrayList<JSONObject>()).add(c);
			}
		}
		for (Map.Entry<String, List<JSONObject>> e : conv.entrySet()) {
			List<JSONObject> msgs = e.getValue();
			msgs.sort(newest("fssj", "xxid"));
			JSONObject last = msgs.get(0);
			String other = e.getKey();
			String snap = me.equals(s(last, "fromid")) ? s(last, "toname") : s(last, "fromname");
			JSONObject l = link(other, nameOf(other, snap), picOf(other), user(other) != null ? "9" : "2");
			l.putAll(obj("xxbm", s(last, "xxid"), "zhytnr", preview(last), "zhlxsj", s(last, "fssj")));
			for (JSONObject c : msgs) {
				if (me.equals(s(c, "toid")) && !"1".equals(s(c, "read"))) {
					l.put("sfyd", "0");
				}
			}
			out.add(l);
		}
		if (!withHidden) {
			out.removeIf(l -> {
				for (JSONObject h : list("hiddenlinks")) {
					if (me.equals(s(h, "userid")) && s(l, "lxrid").equals(s(h, "lxrid")) && num(s(l, "xxbm")) <= num(s(h, "xxid"))) {
						return true;
					}
				}
				return false;
			});
		}
		out.sort(Comparator.comparingLong((JSONObject l) -> num(s(l, "xh"))).thenComparing((a, b) -> s(b, "zhlxsj").compareTo(s(a, "zhlxsj"))));
		return out;
	}

	private JSONObject links(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		return list(ok(""), "zjlxrlist", linkList(u, false));
	}

	private JSONObject deleteLink(Map<String, String> p) {
		JSONObject u = user(v(p, "userid"));
		if (u == null) return fail("用户不存在");
		String me = s(u, "userid"), lxrid = v(p, "lxrid");
		for (JSONObject l : linkList(u, true)) {
			if (lxrid.equals(s(l, "lxrid"))) {
				arr("hiddenlinks").removeAll(where("hiddenlinks", h -> me.equals(s(h, "userid")) && lxrid.equals(s(h, "lxrid"))));
				arr("hiddenlinks").add(obj("userid", me, "lxrid", lxrid, "xxid", s(l, "xxbm")));
				return ok("删除成功");
			}
		}
		return fail("会话不存在");
	}

	private JSONObject chatMessages(Map<String, String> p) {
		String me = v(p, "userid"), other = v(p, "xsid");
		List<JSONObject> msgs = where("chats", c -> (me.equals(s(c, "fromid")) && other.equals(s(c, "toid")))
				|| (other.equals(s(c, "fromid")) && me.equals(s(c, "toid"))));
		msgs.sort(newest("fssj", "xxid"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : page(msgs, p)) {
			String from = s(c, "fromid");
			out.add(obj("xxid", s(c, "xxid"), "nr", s(c, "nr"), "nrcd", s(c, "nrcd"), "fssj", s(c, "fssj"),
					"fsr", nameOf(from, s(c, "fromname")), "xplj", picOf(from), "sfbr", me.equals(from) ? "0" : "1",
					"xxlb", s(c, "xxlb").isEmpty() ? "0" : s(c, "xxlb"), "ckb", "1".equals(s(c, "read")) ? "1" : "0"));
		}
		for (JSONObject c : msgs) {
			if (me.equals(s(c, "toid"))) {
				c.put("read", "1");
			}
		}
		return list(ok(""), "hdxxlist", out);
	}

	private JSONObject addChat(String dwid, String from, String fromName, String to, String toName, String hdlb, String xxlb, String nr,
			String nrcd) {
		JSONObject c = obj("xxid", newId(), "dwid", dwid, "fromid", from, "fromname", fromName.isEmpty() ? nameOf(from) : fromName,
				"toid", to, "toname", toName.isEmpty() ? nameOf(to) : toName, "hdlb", hdlb, "xxlb", xxlb, "nr", nr, "nrcd", nrcd,
				"fssj", now(), "read", "0");
		arr("chats").add(c);
		return c;
	}

	private JSONObject sendMsg(Map<String, String> p) {
		if (v(p, "fsrid").isEmpty() || v(p, "jsrid").isEmpty()) return fail("参数错误");
		if (v(p, "nr").isEmpty()) return fail("消息内容不能为空");
		addChat(dw(p), v(p, "fsrid"), v(p, "fsr"), v(p, "jsrid"), v(p, "jsr"), v(p, "hdlb"), v(p, "xxlb").isEmpty() ? "0" : v(p, "xxlb"),
				p.get("nr"), "");
		return ok("发送成功");
	}

	private JSONObject saveInteractFile(StubServer.Req r) {
		if (r.get("userid").isEmpty() || r.get("jsrid").isEmpty()) return fail("参数错误");
		if (r.files.isEmpty()) return fail("没有收到文件");
		StubServer.Part f = r.files.get(0);
		String path = server.storeFile(f.filename, f.bytes);
		String dwid = r.get("dwid").isEmpty() ? s(user(r.get("userid")), "dwid") : r.get("dwid");
		addChat(dwid, r.get("userid"), r.get("username"), r.get("jsrid"), r.get("jsrname"), r.get("hdlb"),
				"1".equals(r.get("xxlb")) ? "1" : "2", path, r.get("contentlength"));
		return ok("发送成功");
	}

	private JSONObject publicMsg(Map<String, String> p) {
		JSONObject g = find("publicaccounts", "gzhid", v(p, "gzhid"));
		if (g == null) return fail("公众号不存在");
		List<JSONObject> arts = objects(arr(g, "articles"));
		arts.sort(newest("FBSJ", "GZHXXBM"));
		return list(ok(""), "gzhxxlist", copyAll(page(arts, p)));
	}

	// ================================================================ notices

	private JSONObject noticeInfo(JSONObject n, String me) {
		String sender = s(n, "senderid");
		JSONObject su = user(sender);
		int unread = 0;
		for (JSONObject rc : objects(arr(n, "recipients"))) {
			unread += "1".equals(s(rc, "read")) ? 0 : 1;
		}
		JSONObject o = obj("xxid", s(n, "xxid"), "fsr", nameOf(sender, s(n, "fsr")), "fsrlx", s(su, "usertype"),
				"xplj", s(n, "xplj"), "fssj", s(n, "fssj"), "xxbt", s(n, "xxbt"), "nr", s(n, "nr"),
				"bmxx", "1".equals(s(n, "signup")) ? "1" : "0", "sfbm", arr(n, "signups").contains(me) ? "1" : "0",
				"dtlx", isHead(su) ? "0" : "1", "wjsrsl", String.valueOf(unread));
		o.put("attachlist", new JSONArray());
		return o;
	}

	private JSONObject myNotices(Map<String, String> p) {
		String dwid = dw(p), me = v(p, "userid");
		boolean head = isHead(user(me));
		List<JSONObject> l = where("notices", n -> dwid.equals(s(n, "dwid")) && (head || me.equals(s(n, "senderid")) || received(me).contains(n)));
		l.sort(newest("fssj", "xxid"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : page(l, p)) {
			out.add(noticeInfo(n, me));
		}
		return list(ok(""), "infolist", out);
	}

	private JSONObject receivedNotices(Map<String, String> p) {
		String me = v(p, "userid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : page(received(me), p)) {
			out.add(noticeInfo(n, me));
			for (JSONObject rc : objects(arr(n, "recipients"))) {
				if (me.equals(s(rc, "id"))) {
					rc.put("read", "1");
				}
			}
		}
		return list(ok(""), "infolist", out);
	}

	private JSONObject noticeRead(Map<String, String> p) {
		JSONObject n = find("notices", "xxid", v(p, "xxid"));
		if (n == null) return fail("通知不存在");
		List<JSONObject> read = new ArrayList<JSONObject>(), unread = new ArrayList<JSONObject>(), signed = new ArrayList<JSONObject>();
		for (JSONObject rc : objects(arr(n, "recipients"))) {
			String id = s(rc, "id");
			JSONObject o = obj("jsrid", id, "jsr", nameOf(id), "xplj", picOf(id), "azzt", installed(id), "phone", phoneOf(id));
			("1".equals(s(rc, "read")) ? read : unread).add(o);
		}
		for (Object x : arr(n, "signups")) {
			String id = String.valueOf(x);
			signed.add(obj("bmrid", id, "bmr", nameOf(id), "xplj", picOf(id), "phone", phoneOf(id)));
		}
		JSONObject r = ok("");
		r.put("yjsrlist", read);
		r.put("wjsrlist", unread);
		r.put("wmrylist", signed);
		return r;
	}

	private JSONObject sendNotice(Map<String, String> p) {
		String dwid = dw(p), me = v(p, "userid");
		if (v(p, "title").isEmpty()) return fail("请输入标题");
		if (v(p, "content").isEmpty()) return fail("请输入内容");
		List<String> groups = Arrays.asList(v(p, "rschool").split(","));
		Set<String> to = new LinkedHashSet<String>();
		for (JSONObject st : students(dwid)) {
			boolean inClass = Arrays.asList(v(p, "rclass").split(",")).contains(s(st, "classid"));
			if (groups.contains("0") || inClass) {
				for (JSONObject f : objects(arr(st, "family"))) {
					to.add(s(f, "fid"));
				}
			}
		}
		for (JSONObject u : staff(dwid)) {
			boolean inClass = !s(u, "classid").isEmpty() && Arrays.asList(v(p, "rclass").split(",")).contains(s(u, "classid"));
			if (groups.contains("1") || inClass) {
				to.add(s(u, "userid"));
			}
		}
		to.remove(me);
		to.remove("");
		if (to.isEmpty()) return fail("请选择接收对象");
		JSONArray rec = new JSONArray();
		for (String id : to) {
			rec.add(obj("id", id, "read", "0"));
		}
		JSONObject n = obj("xxid", newId(), "dwid", dwid, "senderid", me, "fsr", nameOf(me), "fssj", now(), "xxbt", v(p, "title"),
				"nr", p.get("content"), "ctype", "1".equals(v(p, "ctype")) ? "1" : "0", "signup", "1".equals(v(p, "signup")) ? "1" : "0",
				"rschool", v(p, "rschool"), "rclass", v(p, "rclass"), "xplj", "");
		n.put("recipients", rec);
		n.put("signups", new JSONArray());
		arr("notices").add(0, n);
		return ok("发送成功");
	}

	// ================================================================ cloud office

	private List<JSONObject> menus(String dwid) {
		boolean pending = !where("approvals", a -> dwid.equals(s(a, "dwid")) && "-1".equals(s(a, "spzt"))).isEmpty();
		boolean unreplied = !where("mails", m -> dwid.equals(s(m, "dwid")) && !"1".equals(s(m, "sfhf"))).isEmpty();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : list("oamenu")) {
			String code = s(m, "menucode");
			boolean mark = "1".equals(s(m, "mark")) || (code.equals("examine") && pending) || (code.equals("email") && unreplied);
			out.add(obj("menucode", code, "menuname", s(m, "menuname"), "menuicon", s(m, "menuicon"), "mark", mark ? "1" : ""));
		}
		return out;
	}

	private JSONObject cloudOa(Map<String, String> p) {
		String dwid = dw(p);
		JSONObject d = obj("schoolurl", s(school(dwid), "schoolurl"));
		d.put("menu", menus(dwid));
		return okData(d);
	}

	private static String range(LocalDate monday, String pattern) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern);
		return monday.format(f) + "-" + monday.plusDays(4).format(f);
	}

	private JSONObject schedules(Map<String, String> p) {
		JSONObject sc = school(dw(p));
		if (sc == null) return fail("学校不存在");
		String zc = v(p, "zc"), bjid = v(p, "bjid");
		long week = num(zc);
		if (week < 1) return fail("周次不正确");
		JSONObject info = obj("zcsj", range(termMonday(sc).plusWeeks(week - 1), "yyyy.MM.dd"));
		List<JSONObject> pics = new ArrayList<JSONObject>();
		for (JSONObject t : where("timetables", t -> s(sc, "dwid").equals(s(t, "dwid")) && bjid.equals(s(t, "bjid")) && num(s(t, "zc")) == week)) {
			pics.add(obj("wjlj", s(t, "wjlj")));
		}
		info.put("jxjhlist", pics);
		JSONObject r = ok("");
		r.put("jxjhinfo", info);
		return r;
	}

	/** Ensures one feed post of the given kind (dtlx 5 timetable, 6 cookbook) for dtid; returns it. */
	private JSONObject ensurePost(String dwid, String author, String classid, String dtlx, String dtid, String nr) {
		for (JSONObject m : list("moods")) {
			if (dwid.equals(s(m, "dwid")) && dtlx.equals(s(m, "dtlx")) && dtid.equals(s(m, "dtid"))) return m;
		}
		JSONObject m = obj("xxid", newId(), "dwid", dwid, "authorid", author, "fsr", nameOf(author), "classid", classid, "fssj", now(),
				"dtlx", dtlx, "dtid", dtid, "sfpb", "0", "isShared", "0", "nr", nr);
		m.put("attachlist", new JSONArray());
		m.put("likes", new JSONArray());
		m.put("comments", new JSONArray());
		arr("moods").add(0, m);
		return m;
	}

	private JSONObject saveSchedules(StubServer.Req r) {
		String dwid = r.get("dwid").isEmpty() ? s(user(r.get("psrid")), "dwid") : r.get("dwid");
		JSONObject c = clazz(r.get("bjid"));
		long zc = num(r.get("zc"));
		if (c == null) return fail("班级不存在");
		if (zc < 1) return fail("周次不正确");
		if (r.files.isEmpty()) return fail("没有收到文件");
		StubServer.Part f = r.files.get(0);
		String path = server.storeFile(f.filename, f.bytes);
		arr("timetables").removeAll(where("timetables", t -> dwid.equals(s(t, "dwid")) && s(c, "classid").equals(s(t, "bjid"))
				&& num(s(t, "zc")) == zc));
		arr("timetables").add(obj("dwid", dwid, "bjid", s(c, "classid"), "zc", String.valueOf(zc), "wjlj", path, "psrid", r.get("psrid"),
				"time", now()));
		JSONObject m = ensurePost(dwid, r.get("psrid"), s(c, "classid"), "5", zc + "_" + s(c, "classid"),
				s(c, "classname") + "第" + zc + "周课程表已更新");
		JSONArray att = new JSONArray();
		att.add(obj("fjlx", "2", "fjnr", path, "nrcd", ""));
		m.put("attachlist", att);
		return ok("上传成功");
	}

	private String weekLabel(JSONObject sc, LocalDate monday) {
		int i = weekIndex(sc, monday);
		return i >= 1 && i <= weeks(sc) ? "第" + i + "周" : range(monday, "MM.dd");
	}

	private JSONObject cookbook(Map<String, String> p) {
		String dwid = dw(p);
		JSONObject sc = school(dwid);
		LocalDate d = day(v(p, "sdate"));
		LocalDate monday = (d == null ? LocalDate.now() : d).with(DayOfWeek.MONDAY);
		List<JSONObject> cooks = new ArrayList<JSONObject>();
		for (int i = 0; i < MEALS.length; i++) {
			String xh = String.valueOf(i + 1);
			JSONObject slot = null;
			for (JSONObject c : list("cookbook")) {
				if (dwid.equals(s(c, "dwid")) && monday.toString().equals(s(c, "week")) && xh.equals(s(c, "xh"))) {
					slot = c;
				}
			}
			cooks.add(obj("title", MEALS[i], "cookinfo", s(slot, "cookinfo"), "cookimg", s(slot, "cookimg")));
		}
		JSONObject r = ok("");
		r.putAll(obj("lastday", monday.minusWeeks(1).toString(), "nextday", monday.plusWeeks(1).toString(),
				"nowday", monday + "至" + monday.plusDays(4), "weekvalue", weekLabel(sc, monday),
				"pweekvalue", weekLabel(sc, monday.minusWeeks(1)), "nweekvalue", weekLabel(sc, monday.plusWeeks(1))));
		r.put("cooklist", cooks);
		return r;
	}

	private JSONObject sendCookbook(Map<String, String> p) {
		String dwid = dw(p), xh = v(p, "xh");
		LocalDate d = day(v(p, "sdate"));
		if (num(xh) < 1 || num(xh) > MEALS.length) return fail("参数错误");
		String week = (d == null ? LocalDate.now() : d).with(DayOfWeek.MONDAY).toString();
		JSONObject slot = null;
		for (JSONObject c : list("cookbook")) {
			if (dwid.equals(s(c, "dwid")) && week.equals(s(c, "week")) && xh.equals(s(c, "xh"))) {
				slot = c;
			}
		}
		if (slot == null) {
			slot = obj("dwid", dwid, "week", week, "xh", xh, "cookimg", "");
			arr("cookbook").add(slot);
		}
		slot.put("cookinfo", p.get("spnr") == null ? "" : p.get("spnr").trim());
		slot.put("userid", v(p, "userid"));
		slot.put("time", now());
		ensurePost(dwid, v(p, "userid"), "", "6", week, "本周食谱已更新");
		return ok("保存成功");
	}

	private JSONObject approvals(Map<String, String> p) {
		String dwid = dw(p);
		List<JSONObject> l = where("approvals", a -> dwid.equals(s(a, "dwid")));
		l.sort(newest("sqsj", "sqjlid"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : page(l, p)) {
			String who = s(a, "applicantid");
			out.add(obj("sqjlid", s(a, "sqjlid"), "sqr", nameOf(who), "sqrgw", positionName(s(user(who), "positionid")), "sqyy", s(a, "sqyy"),
					"sqsj", s(a, "sqsj"), "kssj", s(a, "kssj"), "jssj", s(a, "jssj"), "spzt", s(a, "spzt"), "spsj", s(a, "spsj"),
					"icon", picOf(who)));
		}
		return list(ok(""), "checklist", out);
	}

	private JSONObject dealApproval(Map<String, String> p) {
		JSONObject a = find("approvals", "sqjlid", v(p, "sqjlid"));
		if (a == null) return fail("申请不存在");
		String spzt = v(p, "spzt");
		if (!spzt.equals("0") && !spzt.equals("1")) return fail("参数错误");
		if (!"-1".equals(s(a, "spzt"))) return fail("该申请已经审批过了");
		a.put("spzt", spzt);
		a.put("spsj", now());
		a.put("sprid", v(p, "userid"));
		return ok(spzt.equals("1") ? "已同意" : "已拒绝");
	}

	private JSONObject emails(Map<String, String> p) {
		String dwid = dw(p);
		List<JSONObject> l = where("mails", m -> dwid.equals(s(m, "dwid")));
		l.sort(newest("fbsj", "xjid"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : page(l, p)) {
			String who = s(m, "fbrid");
			boolean anon = "1".equals(s(m, "sfnm"));
			JSONObject o = obj("xjid", s(m, "xjid"), "bt", s(m, "bt"), "lynr", s(m, "lynr"), "fbr", anon ? "匿名" : nameOf(who, s(m, "fbr")),
					"fbsj", s(m, "fbsj"), "sfhf", "1".equals(s(m, "sfhf")) ? "1" : "0", "hfnr", s(m, "hfnr"), "hfsj", s(m, "hfsj"),
					"sfnm", anon ? "1" : "0", "icon", anon ? "" : picOf(who));
			o.put("tagconfig", anon ? new JSONArray() : single(tag(who)));
			out.add(o);
		}
		return list(ok(""), "msglist", out);
	}

	private JSONObject replyEmail(Map<String, String> p) {
		JSONObject m = find("mails", "xjid", v(p, "emailid"));
		if (m == null) return fail("信件不存在");
		if (v(p, "content").isEmpty()) return fail("回复内容不能为空");
		m.put("hfnr", p.get("content").trim());
		m.put("hfsj", now());
		m.put("sfhf", "1");
		m.put("hfrid", v(p, "userid"));
		return ok("回复成功");
	}

	// ================================================================ statistics, attendance

	private JSONObject stuStatistics(Map<String, String> p) {
		String dwid = dw(p);
		List<JSONObject> stus = students(dwid);
		int boys = 0;
		TreeMap<Integer, Integer> ages = new TreeMap<Integer, Integer>();
		for (JSONObject st : stus) {
			boys += "1".equals(s(st, "sex")) ? 1 : 0;
			LocalDate b = day(s(st, "birth"));
			int age = b == null ? -1 : Period.between(b, LocalDate.now()).getYears();
			ages.merge(age, 1, Integer::sum);
		}
		List<JSONObject> byClass = new ArrayList<JSONObject>();
		for (JSONObject c : classes(dwid)) {
			int n = 0;
			for (JSONObject st : stus) {
				n += s(c, "classid").equals(s(st, "classid")) ? 1 : 0;
			}
			byClass.add(obj("name", s(c, "classname"), "value", String.valueOf(n)));
		}
		List<JSONObject> byAge = new ArrayList<JSONObject>();
		for (Map.Entry<Integer, Integer> e : ages.entrySet()) {
			byAge.add(obj("name", e.getKey() < 0 ? "未知" : String.valueOf(e.getKey()), "value", String.valueOf(e.getValue())));
		}
		JSONObject st = obj("total", String.valueOf(stus.size()));
		st.put("sexratio", obj("boy", String.valueOf(boys), "girl", String.valueOf(stus.size() - boys)));
		st.put("classnum", byClass);
		st.put("ageratio", byAge);
		JSONObject r = ok("");
		r.put("stustatistics", st);
		return r;
	}

	/**
	 * Per staff member, for today ("0"), this week ("1") or this month ("2"): dtsl posts, zpsl
	 * pictures and spsl voice clips in them, plsl comments, tzsl notices, jxjhsl timetables,
	 * sbsl timetables plus cookbook entries, jyscsl chat messages sent.
	 */
	private JSONObject teaStatistics(Map<String, String> p) {
		String dwid = dw(p), type = v(p, "type").isEmpty() ? "0" : v(p, "type");
		LocalDate today = LocalDate.now();
		String from = (type.equals("2") ? today.withDayOfMonth(1) : type.equals("1") ? today.with(DayOfWeek.MONDAY) : today).toString();
		Predicate<String> in = t -> t.compareTo(from) >= 0;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : staff(dwid)) {
			String id = s(u, "userid");
			int posts = 0, pics = 0, voices = 0, comments = 0, notices = 0, tables = 0, cooks = 0, chats = 0;
			for (JSONObject m : where("moods", m -> dwid.equals(s(m, "dwid")))) {
				if (id.equals(s(m, "authorid")) && in.test(s(m, "fssj")) && !"5".equals(s(m, "dtlx")) && !"6".equals(s(m, "dtlx"))) {
					posts++;
					for (JSONObject a : objects(arr(m, "attachlist"))) {
						pics += "2".equals(s(a, "fjlx")) ? 1 : 0;
						voices += "1".equals(s(a, "fjlx")) ? 1 : 0;
					}
				}
				for (JSONObject c : objects(arr(m, "comments"))) {
					comments += id.equals(s(c, "plrid")) && in.test(s(c, "plsj")) ? 1 : 0;
				}
			}
			notices += where("notices", n -> id.equals(s(n, "senderid")) && in.test(s(n, "fssj"))).size();
			tables += where("timetables", t -> id.equals(s(t, "psrid")) && in.test(s(t, "time"))).size();
			cooks += where("cookbook", c -> id.equals(s(c, "userid")) && in.test(s(c, "time"))).size();
			chats += where("chats", c -> id.equals(s(c, "fromid")) && in.test(s(c, "fssj"))).size();
			out.add(obj("jsxm", s(u, "username"), "dtsl", "" + posts, "tzsl", "" + notices, "plsl", "" + comments, "sbsl", "" + (tables + cooks),
					"zpsl", "" + pics, "spsl", "" + voices, "jxjhsl", "" + tables, "jyscsl", "" + chats));
		}
		JSONObject r = list(ok(""), "teastatistics", out);
		r.put("type", type);
		return r;
	}

	/** Attendance rows of current pupils ("stu") or staff ("tea") of the school. */
	private List<JSONObject> attendance(String dwid, String kind, Predicate<LocalDate> when) {
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject o : kind.equals("stu") ? students(dwid) : staff(dwid)) {
			ids.add(s(o, kind.equals("stu") ? "stuid" : "userid"));
		}
		return where("attendance", a -> kind.equals(s(a, "kind")) && ids.contains(s(a, "id")) && day(s(a, "date")) != null
				&& when.test(day(s(a, "date"))));
	}

	private JSONObject monthAttendance(Map<String, String> p, String kind) {
		String dwid = dw(p);
		String[] f = v(p, "date").split("-");
		int year, month;
		try {
			year = Integer.parseInt(f[0]);
			month = Integer.parseInt(f[1]);
			if (month < 1 || month > 12) {
				throw new NumberFormatException();
			}
		} catch (RuntimeException e) {
			return fail("日期格式不正确");
		}
		TreeMap<Integer, int[]> days = new TreeMap<Integer, int[]>();
		for (JSONObject a : attendance(dwid, kind, d -> d.getYear() == year && d.getMonthValue() == month)) {
			int[] c = days.computeIfAbsent(day(s(a, "date")).getDayOfMonth(), k -> new int[3]);
			String st = s(a, "status");
			c[st.equals("1") ? 0 : st.equals("2") ? 2 : 1]++;
		}
		int present = 0, all = 0;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Map.Entry<Integer, int[]> e : days.entrySet()) {
			int[] c = e.getValue();
			present += c[0];
			all += c[0] + c[1] + c[2];
			if (kind.equals("stu")) {
				out.add(obj("dayinfo", "" + e.getKey(), "allAttendanceNum", "" + c[0], "allAbsenceNum", "" + (c[1] + c[2])));
			} else {
				out.add(obj("dayinfo", "" + e.getKey(), "allAttendanceNum", "" + c[0], "absenceNum", "" + c[1], "leaveNum", "" + c[2]));
			}
		}
		int total = kind.equals("stu") ? students(dwid).size() : staff(dwid).size();
		JSONObject r = ok("");
		r.putAll(obj("date", v(p, "date"), "total", "" + total, "attendenceRate", (all == 0 ? 0 : Math.round(present * 100f / all)) + "%"));
		r.put("daylist", out);
		return r;
	}

	private JSONObject dayAttendance(Map<String, String> p, String kind) {
		LocalDate d = day(v(p, "date"));
		if (d == null) return fail("日期格式不正确");
		String type = v(p, "type");
		List<Object> out = new ArrayList<Object>();
		for (JSONObject a : attendance(dw(p), kind, x -> x.equals(d))) {
			String st = s(a, "status");
			if (st.equals("1") || (kind.equals("tea") && type.equals("1") && !st.equals("2")) || (kind.equals("tea") && type.equals("2") && !st.equals("0"))) {
				continue;
			}
			if (kind.equals("stu")) {
				JSONObject stu = student(s(a, "id"));
				out.add(obj("stuname", s(stu, "stuname"), "classname", className(s(stu, "classid"))));
			} else {
				out.add(nameOf(s(a, "id")));
			}
		}
		return list(ok(""), kind.equals("stu") ? "stulist" : "teacherlist", out);
	}

	// ================================================================ other uploads

	/** SaveImage.ashx: fields userid, dwid, one file part (any name). Reply msg and picpath = the stored path. */
	private JSONObject saveImage(StubServer.Req r) {
		JSONObject u = user(r.get("userid").isEmpty() ? r.get("psrid") : r.get("userid"));
		if (u == null) return fail("用户不存在");
		if (r.files.isEmpty()) return fail("没有收到文件");
		StubServer.Part f = r.files.get(0);
		String path = server.storeFile(f.filename, f.bytes);
		u.put("picpath", path);
		JSONObject res = ok(path);
		res.put("picpath", path);
		return res;
	}

	private JSONObject versionCheck(StubServer.Req r) {
		JSONObject ver = data.getJSONObject("version");
		if (ver == null) return fail("没有版本信息");
		long mine = num(r.get("versioncode"));
		boolean newer = ver.getLongValue("versioncode") > mine;
		String file = s(ver, "file");
		server.ensureFile(file);
		JSONObject info = obj("versionname", s(ver, "versionname"), "versioncode", s(ver, "versioncode"), "update", newer ? "1" : "0",
				"downloadurl", file.isEmpty() ? "" : "http://mapi.school-app.example:7678/" + file);
		JSONObject res = ok(newer ? "发现新版本" : "已是最新版本");
		res.put("versioninfo", info);
		return res;
	}
}
