/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class StuFamilyInfo {
}
