/*
 * Holds a sign-in reward reply: an int code, a msg string and a list of DataBean entries that each
 * pair a sign-in day count with a gold award and an id; fields are stored and returned unchanged.
 */
package com.zs.test.model;

import java.util.List;

public class SignTaskModel {
    public static class DataBean {

            /**
             数据库id
             */

            private int id;
            /**
             奖励金币数量
             */

            private int awardGold;
            /**
             需要签到天数
             */

            private int numberDays;

        /**
         * Getters return 0 for any field never set, so an entry with numberDays 0 cannot be told
         * apart from one left empty.
         */
        public int getId() {
            return id;
        }

        public int getAwardGold() {
            return awardGold;
        }

        public int getNumberDays() {
            return numberDays;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAwardGold(int awardGold) {
            this.awardGold = awardGold;
        }

        public void setNumberDays(int numberDays) {
            this.numberDays = numberDays;
        }
    }

    private int code;
    private String msg;
    /**
     * Null until setData; the stored list reference is shared with the caller, not copied.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
