package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 发布新鲜事
 */
public class IssueMoodBean extends ResBaseBean {
}
