package com.belnerel.dingdong.client.util;

import com.belnerel.dingdong.client.bean.localbean.TeacherBean;

import java.util.Comparator;

/** 
* @description: 用来对list集合中的数据按照拼音排序
*/
public class PinyinComparator implements Comparator<TeacherBean> {

	@Override
	public int compare(TeacherBean teacherBean, TeacherBean other) {
		// Equal letters are equal; "@" sorts before everything and "#" after everything; otherwise
		// plain string order.
		if (teacherBean.getSortLetters().equals(other.getSortLetters())) {
			return 0;
		} else if (teacherBean.getSortLetters().equals("@") || other.getSortLetters().equals("#")) {
			return -1;
		} else if(teacherBean.getSortLetters().equals("#") || other.getSortLetters().equals("@")) {
			return 1;
		} else {
			return teacherBean.getSortLetters().compareTo(other.getSortLetters());
		}
	}

}
