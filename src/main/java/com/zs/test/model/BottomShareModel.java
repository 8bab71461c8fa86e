/*
 * Holds the bottom share's title, link, description, image and button text through plain getters
 * and setters. Each field is null until it is set or filled.
 */
package com.zs.test.model;

/**
 * Content of the home tab's bottom share (system control 251).
 */
public class BottomShareModel {

    private String title;
    private String url;
    private String desc;
    private String image;
    /**
     * Text of the share button.
     */
    private String text;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    /**
     * The setters only store the value; nothing is checked, so null and empty strings pass
     * through.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(String text) {
        this.text = text;
    }
}
