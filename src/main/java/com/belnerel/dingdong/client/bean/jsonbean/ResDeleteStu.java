package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除学生
 */
public class ResDeleteStu extends ResBaseBean {
}
