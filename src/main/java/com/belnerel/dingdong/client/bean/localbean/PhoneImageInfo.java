/*
 * Pairs one photo path with a selected flag, where the flag starts false and only setSelected
 * changes it, and the path stays null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function: 本地手机图片对应对象类
 * 
 */
public class PhoneImageInfo {

    private String photoPath;
    private boolean selected;

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
