/*
 * Holds one class's local int id, class id, name and a checked flag. The flag can be set directly
 * or flipped with toggle.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * One of the principal's classes, stored locally with its checked flag.
 */
public class ClassInfoElement {

	private int id;
	private String classid;
	private String classname;
	private boolean isChecked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Flips the flag, so two calls restore the starting value.
	 */
	public void toggle() {
		isChecked = !isChecked;
	}

}
