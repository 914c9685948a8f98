/*
 * Checks the login request end to end against the stub server, and checks the JSON parser's result
 * codes directly. login blocks until the callback fires, so each request's answer can be read as a
 * plain return value. The one-element array lets the anonymous callback store the result that the
 * method then returns.
 */
package com.belnerel.dingdong.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	private final ResultData[] answer = new ResultData[1];

	private ResultData login(String account, String pwd) {
		// The slot is reset before each request so the wait cannot end on the previous call's
		// answer.
		answer[0] = null;
		ApiRequest.doLogin(account, pwd, new HttpWebServiceCallBack() {
			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isnet) {
				answer[0] = resultData;
			}
		});
		StubServerRule.waitFor(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void loginReachesTheServiceAndReadsTheProfileSchoolAndClasses() {
		ResultData ok = login("admin", "123456");
		assertEquals(1, ok.getResultCode());
		UserLoginBean bean = (UserLoginBean) ok.getObj();
		assertEquals("1001", bean.getUserprofile().getUserid());
		assertEquals("1", bean.getUserprofile().getUsertype());
		assertEquals("1", bean.getSchoolinfo().getDwid());
		assertEquals(2, bean.getClassinfo().size());

		ResultData wrong = login("admin", "nope");
		// For a wrong password, only a non-positive code and a non-empty message are required, so
		// the exact failure code is left open.
		assertTrue(wrong.getResultCode() <= 0);
		assertTrue(wrong.getResultMsg().length() > 0);
	}

	@Test
	public void parsingGivesClientCodesAndKeepsBeansOnlyForTypedRequests() {
		NetConnection conn = NetConnection.getInstant();
		// Empty text must give -4 and non-JSON text -100. Neither case has any state to read.
		assertEquals(-4, conn.parsJosnData(11, "").getResultCode());
		assertEquals(-100, conn.parsJosnData(11, "<html>").getResultCode());

		// For request 11 no bean is kept, so only the state and the message survive. Request 28
		// below keeps a ResBaseBean whose message is the raw msg value.
		ResultData base = conn.parsJosnData(11, "{\"exeustate\":{\"state\":\"0\",\"msg\":\"原密码错误\"}}");
		assertEquals(0, base.getResultCode());
		assertEquals("原密码错误", base.getResultMsg());
		assertNull(base.getObj());

		ResultData typed = conn.parsJosnData(28, "{\"exeustate\":{\"state\":\"1\",\"msg\":\"10001\"}}");
		assertEquals(1, typed.getResultCode());
		assertEquals("10001", ((ResBaseBean) typed.getObj()).getExeustate().getMsg());
	}
}
