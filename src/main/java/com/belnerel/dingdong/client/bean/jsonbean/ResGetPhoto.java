/*
 * Adds a list of GetPhoto to the inherited Exeustate. The getter returns the stored list itself,
 * or null before any set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.GetPhoto;

import java.util.List;

/**
 * 获取照片
 */
public class ResGetPhoto extends ResBaseBean {
	private List<GetPhoto> photolist = null;

	public List<GetPhoto> getPhotolist() {
		return photolist;
	}

	public void setPhotolist(List<GetPhoto> photolist) {
		this.photolist = photolist;
	}

}
