/*
 * Every class here has getters and no setters, so its fields can only be filled by a reader that
 * sets fields directly, such as Gson. data stays null until then.
 */
package com.zs.test.model;

/**
 * Answer of the WeChat order creation: the order id and the parameters of the WeChat pay request.
 */
public class CreateVxOrderModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the answer has no order id.
         */
        private int testOrderId;
        private WxPayBean wxPay;

        public int getTestOrderId() {
            return testOrderId;
        }

        public WxPayBean getWxPay() {
            return wxPay;
        }
    }

    /**
     * Every field is a string and stays null when the answer leaves it out; nothing here parses or
     * checks them.
     */
    public static class WxPayBean {

        private String appid;
        private String partnerId;
        private String prepayId;
        private String packageVal;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageVal() {
            return packageVal;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
