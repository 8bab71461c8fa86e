package com.zs.test.model;

/**
 * One home banner image (system control 240) and the link it opens.
 */
public class MainBannerModel {

    private String image;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
