/*
 * Tracks the state of one picture upload: its id, upload and face paths, user id and xxid, name,
 * finished and total size, and a status code. Unlike the Up* beans it does not implement
 * Serializable, and every value, sizes included, is kept as a String.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class UploadPicData {
	private String uploadId = null;
	private String uploadPath = null;
	private String facePath = null;
	private String userId = null;
	private String xxid = null;
	/**
	 * Both sizes are Strings, so progress needs parsing first: a finished size of "512" against a
	 * total of "2048" gives 512 * 100 / 2048 = 25 percent.
	 */
	private String uploadFinishedSize = null;
	private String uploadTotalSize = null;
	private String uploadName = null;
	/**
	 * These codes are the same strings as LocalConstant.UPLOAD_STATUS_WAIT, _FIAL, _OK and _ING,
	 * and a null value means no status has been set yet.
	 */
	private String uploadStatus = null; // 1未上传 2上传失败 3上传成功 4上传中
	public String getFacePath() {
		return facePath;
	}
	public String getUploadFinishedSize() {
		return uploadFinishedSize;
	}
	public String getUploadId() {
		return uploadId;
	}
	public String getUploadName() {
		return uploadName;
	}
	public String getUploadPath() {
		return uploadPath;
	}
	public String getUploadStatus() {
		return uploadStatus;
	}
	public String getUploadTotalSize() {
		return uploadTotalSize;
	}
	public String getUserId() {
		return userId;
	}
	public String getXxid() {
		return xxid;
	}
	public void setFacePath(String facePath) {
		this.facePath = facePath;
	}
	public void setUploadFinishedSize(String uploadFinishedSize) {
		this.uploadFinishedSize = uploadFinishedSize;
	}
	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}
	public void setUploadName(String uploadName) {
		this.uploadName = uploadName;
	}
	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}
	public void setUploadStatus(String uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
	public void setUploadTotalSize(String uploadTotalSize) {
		this.uploadTotalSize = uploadTotalSize;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setXxid(String xxid) {
		this.xxid = xxid;
	}
}
