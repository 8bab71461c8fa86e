package com.zs.test.model;

/**
 * One floating image of the home tab (system control 242) and the link it opens.
 */
public class TestFloatImage {

    private String image;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
