/*
 * Wraps a list of TestH5Url entries; the list is null until set and is shared with the caller, not
 * copied.
 */
package com.zs.test.model;

import java.util.List;

public class TestH5UrlList {

    public List<TestH5Url> getTestH5Urls() {
        return testH5Urls;
    }

    private List<TestH5Url> testH5Urls;

    public void setTestH5Urls(List<TestH5Url> testH5Urls) {
        this.testH5Urls = testH5Urls;
    }
}
