/*
 * Bundles a UserProfile and a SchoolInfo with the inherited Exeustate. Each starts null and is set
 * on its own, so a caller may find one present while the other is still null.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;

/**
 * 数据同步
 */
public class GetSyncDataBean extends ResBaseBean {
	private UserProfile userprofile = null;
	private SchoolInfo schoolinfo = null;
	
	public SchoolInfo getSchoolinfo() {
		return schoolinfo;
	}
	public UserProfile getUserprofile() {
		return userprofile;
	}
	public void setSchoolinfo(SchoolInfo schoolinfo) {
		this.schoolinfo = schoolinfo;
	}
	public void setUserprofile(UserProfile userprofile) {
		this.userprofile = userprofile;
	}

}
