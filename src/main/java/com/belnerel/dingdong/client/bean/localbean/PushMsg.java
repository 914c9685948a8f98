/*
 * Holds a title, a description and a CustomContent object, all null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java object serialization, which
 * succeeds only if custom_content is null or holds a serializable object.
 */
public class PushMsg implements Serializable {
    private CustomContent custom_content = null;

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setCustom_content(CustomContent custom_content) {
        this.custom_content = custom_content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title = null;
    private String description = null;
}
