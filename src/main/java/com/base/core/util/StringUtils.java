package com.base.core.util;

public class StringUtils {

	/**
	 * True for null or "", with no trimming: blank text is not empty.
	 */
	public static boolean isEmpty(String s) {
		// The null test must come first, because length() on null would throw.
		return s == null || s.length() == 0;
	}
}
