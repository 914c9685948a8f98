package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除评论
 */
public class DeleteCommentBean extends ResBaseBean {
}
