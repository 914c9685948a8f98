package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 增加相册
 */
public class ResAddAlbum extends ResBaseBean {
}
