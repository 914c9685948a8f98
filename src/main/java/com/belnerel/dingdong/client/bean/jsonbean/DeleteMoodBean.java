package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除新鲜事
 */
public class DeleteMoodBean extends ResBaseBean {
}
