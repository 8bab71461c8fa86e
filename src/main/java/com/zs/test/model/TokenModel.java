package com.zs.test.model;

/**
 * Answer of the device login: data is the token.
 */
public class TokenModel {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
