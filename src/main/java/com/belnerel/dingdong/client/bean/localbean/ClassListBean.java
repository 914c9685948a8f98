/*
 * Wraps one ArrayList of ClassInfoBean entries, which is null until setClasslist stores the given
 * list by reference.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

public class ClassListBean
{
	private ArrayList<ClassInfoBean> classlist;

	public ArrayList<ClassInfoBean> getClasslist() {
		return classlist;
	}

	public void setClasslist(ArrayList<ClassInfoBean> classlist) {
		this.classlist = classlist;
	}
}
