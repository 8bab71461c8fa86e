/*
 * Holds the two sign-in counts of the answer. data is null until filled. Both counts are ints and
 * read 0 when absent.
 */
package com.zs.test.model;

/**
 * Answer of the sign-in count request.
 */
public class GetSignNumModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 本轮签到天数
         */
        private int thisSigninNum;
        /**
         * 连续签到天数
         */
        private int continuousSigninNum;

        public int getThisSigninNum() {
            return thisSigninNum;
        }

        public int getContinuousSigninNum() {
            return continuousSigninNum;
        }
    }
}
