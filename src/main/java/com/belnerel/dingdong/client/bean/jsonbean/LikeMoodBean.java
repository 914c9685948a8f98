package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 点赞
 */
public class LikeMoodBean extends ResBaseBean {
}
