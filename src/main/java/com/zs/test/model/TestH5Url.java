package com.zs.test.model;

/**
 * One test page (system control 239): the test version it belongs to, the page link, its sort
 * weight and its price. Prices such as 9.9 are fractional, so price is a double.
 */
public class TestH5Url {

    private String version;
    private String uri;
    private int sort;
    private double price;

    public String getVersion() {
        return version;
    }

    public String getUri() {
        return uri;
    }

    public int getSort() {
        return sort;
    }

    public double getPrice() {
        return price;
    }
}
