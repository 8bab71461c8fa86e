/*
 * Holds one piece of text with an int sort value; sort is 0 and text is null until set.
 */
package com.zs.test.model;

public class TextRollModel {

    private int sort;
    private String text;

    public int getSort() {
        return sort;
    }

    public String getText() {
        return text;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setText(String text) {
        this.text = text;
    }
}
