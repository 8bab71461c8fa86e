/*
 * Getter-only holder for the user-info answer: id, nickname, avatar and two gold amounts inside
 * DataBean.
 */
package com.zs.test.model;

/**
 * Answer of the user-info request. data is null when the answer carries none.
 */
public class GetUserInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String userNick;
        private String avatar;
        /**
         * gold and accumulativeGold are separate ints, and each reads 0 when the answer leaves it
         * out.
         */
        private int gold;
        /**
         * 累计金币
         */
        private int accumulativeGold;

        public int getId() {
            return id;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGold() {
            return gold;
        }

        public int getAccumulativeGold() {
            return accumulativeGold;
        }
    }
}
