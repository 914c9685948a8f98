/*
 * Holds one contact's name, phone, img and personId Strings, a list of StuFamily records and an
 * isBaby flag, all plain stored values with no checks.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

/**
 * Function: 通讯录bean类
 * 
 */
public class PersonBook {
    private String name = null;
    private String phone = null;
    private String img = null;
    private String personId = null;
    /**
     * The list is kept and handed back by reference, so edits made through getStufamily change
     * this object.
     */
    private List<StuFamily> stufamily = null;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPhone() {
        return phone;
    }

    public List<StuFamily> getStufamily() {
        return stufamily;
    }

    /**
     * isBaby starts true, unlike the null String fields, so isBaby() returns true on a new object
     * until setBaby(false) runs.
     */
    private boolean isBaby = true;

    public boolean isBaby() {
        return isBaby;
    }

    public void setBaby(boolean isBaby) {
        this.isBaby = isBaby;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStufamily(List<StuFamily> stufamily) {
        this.stufamily = stufamily;
    }

}
