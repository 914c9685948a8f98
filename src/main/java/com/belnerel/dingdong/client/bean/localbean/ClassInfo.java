/*
 * Holds a class id, a name and a state string that toggle flips between "1" and "0".
 */
package com.belnerel.dingdong.client.bean.localbean;

public class ClassInfo
{
	private String classid;
	private String classname;
	private String state;

	public String getClassid()
	{
		return classid;
	}

	public String getClassname()
	{
		return classname;
	}

	public String getState()
	{
		return state;
	}

	public void setClassid(String classid)
	{
		this.classid = classid;
	}

	public void setClassname(String classname)
	{
		this.classname = classname;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	/**
	 * state must be non-null, or equals throws NullPointerException; "1" becomes "0", and any
	 * other value, such as "0" or "2", becomes "1".
	 */
	public void toggle()
	{
		if (state.equals("1")) {
			setState("0");
		} else {
			setState("1");
		}
	}
	

}
