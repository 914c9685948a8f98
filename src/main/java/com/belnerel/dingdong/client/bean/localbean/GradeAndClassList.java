/*
 * Wraps a list of Grade objects; the list stays null until setGradelist is called.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

/**
 * The grades with their classes.
 */
public class GradeAndClassList {

	private ArrayList<Grade> gradelist;

	public ArrayList<Grade> getGradelist() {
		return gradelist;
	}

	public void setGradelist(ArrayList<Grade> gradelist) {
		this.gradelist = gradelist;
	}

}
