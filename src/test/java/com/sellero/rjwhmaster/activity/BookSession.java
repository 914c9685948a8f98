package com.sellero.rjwhmaster.activity;

import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStudentList;
import com.belnerel.dingdong.client.database.DbDao;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.StubServerRule;

import java.util.HashMap;
import java.util.Map;

/** The state the address-book screens find after the principal's login and the main screen's start. */
final class BookSession {

	static void login() {
		StubServerRule.loginAsPrincipal();
	}

	/** Pupils (205) and staff (70) into the local database, as the main screen does at start. */
	static void loadContacts() {
		final ResultData[] got = new ResultData[2];
		Map<String, String> p = new HashMap<String, String>();
		p.put("dwid", "1");
		p.put("userid", "1001");
		p.put("bjid", "101,102");
		HttpWebService.getDataFromServer(205, p, true, new HttpWebServiceCallBack() {
			public void onServerDataAcquired(int m, ResultData r, boolean n) { got[0] = r; }
		});
		HttpWebService.getDataFromServer(70, p, true, new HttpWebServiceCallBack() {
			public void onServerDataAcquired(int m, ResultData r, boolean n) { got[1] = r; }
		});
		StubServerRule.waitFor(() -> got[0] != null && got[1] != null);
		DbDao.insertClassStudentBook(((ResGetStudentList) got[0].getObj()).getClasslist(), "1001");
		DbDao.insertTeacherBook(((ResGeTeacher) got[1].getObj()).getTeacherinfo(), "1");
	}
}
