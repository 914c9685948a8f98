/*
 * Mutable holder for one class entry: an int id, string class id and name, a string state flipped
 * between "1" and "0", and a separate boolean checked flag.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class ClassInfoBean
{
	
	private int id;
	/** "1" 或 "0"，由 changeState() 切换 **/
	private String state = null;
	private String classid = null;
	private String classname = null;
	
	/**
	 * Independent of state: changeState never touches it, and only setChecked changes it.
	 */
	private boolean isChecked;

	public ClassInfoBean()
	{
	}
	
	/**
	 * Flips state: "1" becomes "0", and any other value, such as "0" or "2", becomes "1". state
	 * starts null, so setState must run first, because equals is called on it.
	 */
	public void changeState()
	{
		if(state.equals("1"))
			setState("0");
		else
			setState("1");
	}
	
	/**
	 * 
	 * @return 班级  ID
	 */
	public String getClassid() {
		return classid;
	}

	/**
	 * 
	 * @return 班级名称 
	 */
	public String getClassname() {
		return classname;
	}

	public int getId() {
		return id;
	}

	/**
	 * 
	 * @return 状态 "1" 或 "0"
	 */
	public String getState() {
		return state;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	
	
	
}
