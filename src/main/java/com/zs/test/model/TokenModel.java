package com.zs.test.model;

/**
 * Answer of the device login: data is the token.
 */
public class TokenModel {

    private String data;

    public String getData() {
        return data;
    }
}
