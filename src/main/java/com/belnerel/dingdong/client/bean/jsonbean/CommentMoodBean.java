/*
 * Adds no fields and carries only the Exeustate inherited from ResBaseBean.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

public class CommentMoodBean extends ResBaseBean {
}
