/*
 * Holds one album: its name, the path of its first picture, the list of its pictures and their
 * count.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

/**
 * One album of the phone's pictures.
 */
public class ImageBucket {

	private String albumID;
	private String albumName;
	private String firstPicPath;
	/**
	 * Set separately from fileImageList, so it matches the list's size only if whoever fills the
	 * list also updates it.
	 */
	private int picCount;
	private ArrayList<ImageItem> fileImageList;

	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getFirstPicPath() {
		return firstPicPath;
	}

	public void setFirstPicPath(String firstPicPath) {
		this.firstPicPath = firstPicPath;
	}

	public int getPicCount() {
		return picCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public ArrayList<ImageItem> getFileImageList() {
		return fileImageList;
	}

	public void setFileImageList(ArrayList<ImageItem> fileImageList) {
		this.fileImageList = fileImageList;
	}

}
