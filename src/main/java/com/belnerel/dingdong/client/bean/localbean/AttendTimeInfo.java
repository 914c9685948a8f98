package com.belnerel.dingdong.client.bean.localbean;

/**
 * 考勤信息实体类
 */
public class AttendTimeInfo
{
}
