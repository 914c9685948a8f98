package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 隐藏朋友新鲜事
 */
public class HiddenMoodBean extends ResBaseBean {
}
