package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * What a push message is about: attr is a PushConfig code, value the id it concerns.
 */
public class CustomContent implements Serializable {

	/**
	 * Both fields are Strings, so the object can be put in an Intent extra as Serializable.
	 */
	private String attr;
	private String value;

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
