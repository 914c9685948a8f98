package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * Response bean for a class's albums.
 */
public class ResGetClassAlbum extends ResBaseBean {


}
