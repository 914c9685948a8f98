/*
 * Response holder extending ResBaseBean that groups four parts of one reply: a UserProfile, a
 * BabyProfile, a SchoolInfo and a list of ClassInfoElement. Each part starts null and only its own
 * setter fills it, so readers must null-check any part that a given reply may leave out.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyProfile;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;

import java.util.List;

/**
 * 登录结果实体类
 */
public class UserLoginBean extends ResBaseBean
{
	private UserProfile userprofile = null;
	private BabyProfile babyprofile = null;
	private SchoolInfo schoolinfo = null;
	/**
	 * The getter hands back this same list reference, so changes made through it alter this bean.
	 */
	private List<ClassInfoElement> classinfo = null;

	public BabyProfile getBabyprofile()
	{
		return babyprofile;
	}

	public List<ClassInfoElement> getClassinfo()
	{
		return classinfo;
	}

	public SchoolInfo getSchoolinfo()
	{
		return schoolinfo;
	}

	public UserProfile getUserprofile()
	{
		return userprofile;
	}

	public void setBabyprofile(BabyProfile babyprofile)
	{
		this.babyprofile = babyprofile;
	}

	public void setClassinfo(List<ClassInfoElement> classinfo)
	{
		this.classinfo = classinfo;
	}

	public void setSchoolinfo(SchoolInfo schoolinfo)
	{
		this.schoolinfo = schoolinfo;
	}

	public void setUserprofile(UserProfile userprofile)
	{
		this.userprofile = userprofile;
	}

}
