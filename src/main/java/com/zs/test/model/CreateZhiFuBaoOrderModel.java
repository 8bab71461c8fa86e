package com.zs.test.model;

/**
 * Answer of the Alipay order creation: the order id and the signed order string for PayTask.
 */
public class CreateZhiFuBaoOrderModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int testOrderId;
        private AliPayBean aliPay;

        public int getTestOrderId() {
            return testOrderId;
        }

        public AliPayBean getAliPay() {
            return aliPay;
        }
    }

    public static class AliPayBean {

        private String body;

        public String getBody() {
            return body;
        }
    }
}
