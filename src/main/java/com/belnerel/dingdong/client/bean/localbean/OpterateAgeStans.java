/*
 * Holds one name String and one value String.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class OpterateAgeStans {

    private String value;
    private String name;
    
    public String getName() {
        return name;
    }

    public String getTols() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setTols and setValue both write the single value field, and getTols returns the same field
     * as getValue, so the setter that runs last decides what both getters return.
     */
    public void setTols(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
