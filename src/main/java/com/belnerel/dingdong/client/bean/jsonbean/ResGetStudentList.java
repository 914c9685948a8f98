/*
 * Response holder extending ResBaseBean that adds a list of ClassBean entries; the list stays null
 * until setClasslist assigns it.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.ClassBean;

import java.util.List;

public class ResGetStudentList extends ResBaseBean
{
	private List<ClassBean> classlist = null;

	public List<ClassBean> getClasslist()
	{
		return classlist;
	}

	public void setClasslist(List<ClassBean> classlist)
	{
		this.classlist = classlist;
	}

}
