package com.belnerel.dingdong.client.util;

import java.util.regex.Pattern;

public class ContactPhoneUtils {

	/**
	 * The pattern is anchored, so a leading +86, a space or a twelfth digit fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[34578]\\d{9}$");

	/**
	 * 是否是手机号码: eleven digits, 13x, 14x, 15x, 17x or 18x.
	 */
	public static boolean isMobileNO(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
