/*
 * Holds the parameters of one album picture upload as plain string fields plus a list of picture
 * paths. Callers fill it through the setters and read it back through the getters, and every field
 * stays null until it is set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传相册图片的数据
 */
public class UpAlbumPic implements Serializable {
	private String menuid = null;
	private String dwid = null;
	private String userid = null;
	private String classid = null;
	private String platform = null;
	private String recordid = null;
	/**
	 * The setter stores the caller's list reference without copying it, so later changes to that
	 * list show through getPicPathList. Under Java serialization the stored list must itself be a
	 * serializable List implementation.
	 */
	private List<String> picPathList = null;
	
	public String getClassid() {
		return classid;
	}
	public String getDwid() {
		return dwid;
	}
	public String getMenuid() {
		return menuid;
	}
	public List<String> getPicPathList() {
		return picPathList;
	}
	public String getPlatform() {
		return platform;
	}
	public String getRecordid() {
		return recordid;
	}
	public String getUserid() {
		return userid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public void setDwid(String dwid) {
		this.dwid = dwid;
	}
	public void setMenuid(String menuid) {
		this.menuid = menuid;
	}
	public void setPicPathList(List<String> picPathList) {
		this.picPathList = picPathList;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
