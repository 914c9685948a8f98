/*
 * Plain data holder for one profile record: an int id plus six string properties, each with one
 * plain getter and setter. The strings start null, while id is a primitive and starts at 0, so an
 * unset id cannot be told apart from a real 0.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 用户详情实体类
 */
public class BabyProfile
{
	private int id;
	private String username = null;
	private String stuid = null;
	private String picpath = null;
	private String sex = null;
	/**
	 * birthday and registertime are held as text; no date parsing happens here.
	 */
	private String birthday = null;
	private String registertime = null;

	public String getBirthday()
	{
		return birthday;
	}

	public int getId()
	{
		return id;
	}

	public String getPicpath()
	{
		return picpath;
	}

	public String getRegistertime()
	{
		return registertime;
	}

	public String getSex()
	{
		return sex;
	}

	public String getStuid()
	{
		return stuid;
	}

	public String getUsername()
	{
		return username;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setPicpath(String picpath)
	{
		this.picpath = picpath;
	}

	public void setRegistertime(String registertime)
	{
		this.registertime = registertime;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public void setStuid(String stuid)
	{
		this.stuid = stuid;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

}
