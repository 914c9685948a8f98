/*
 * Holds the file path of one picture; AlbumHelper fills it from MediaStore.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * One picture on the phone.
 */
public class ImageItem {

	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
