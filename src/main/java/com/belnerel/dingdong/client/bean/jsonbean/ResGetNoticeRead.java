/*
 * Holds three lists beside the inherited Exeustate: yjsrlist and wjsrlist hold NoticeReader, and
 * wmrylist holds NoticeActive.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeActive;
import com.belnerel.dingdong.client.bean.localbean.NoticeReader;

import java.util.List;

/**
 * 获取通告已读未读状态
 */
public class ResGetNoticeRead extends ResBaseBean {
	/**
	 * Each list starts null and is set on its own, so a caller must check every list separately
	 * rather than infer one from another.
	 */
	private List<NoticeReader> yjsrlist = null;
	private List<NoticeReader> wjsrlist = null;
	private List<NoticeActive> wmrylist = null;

	public List<NoticeReader> getWjsrlist() {
		return wjsrlist;
	}
	public List<NoticeActive> getWmrylist() {
		return wmrylist;
	}
	public List<NoticeReader> getYjsrlist() {
		return yjsrlist;
	}

	public void setWjsrlist(List<NoticeReader> wjsrlist) {
		this.wjsrlist = wjsrlist;
	}
	public void setWmrylist(List<NoticeActive> wmrylist) {
		this.wmrylist = wmrylist;
	}

	public void setYjsrlist(List<NoticeReader> yjsrlist) {
		this.yjsrlist = yjsrlist;
	}

}
