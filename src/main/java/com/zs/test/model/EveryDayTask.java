/*
 * Holds a daily-task list reply as plain mutable fields: an int code, a msg string and a list of
 * DataBean entries, each with a title, an id, a gold award count, a completion flag and two ints
 * named norm and taskType. Nothing here checks or links the values; setters store them and getters
 * return them as given.
 */
package com.zs.test.model;

import java.util.List;

public class EveryDayTask {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called; getData hands back this same list reference, so changes
     * made through it show up here.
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

    public static class DataBean {

        private int awardGoldNumber;
        private String everydayTaskTitle;
        private int id;
        private boolean isAccomplish;
        private int norm;
        private int taskType;

        public int getAwardGoldNumber() {
            return awardGoldNumber;
        }

        public String getEverydayTaskTitle() {
            return everydayTaskTitle;
        }

        public int getId() {
            return id;
        }

        /**
         * The completion flag is read through isIsAccomplish and written through setIsAccomplish;
         * it is false until set.
         */
        public boolean isIsAccomplish() {
            return isAccomplish;
        }

        public int getNorm() {
            return norm;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setAwardGoldNumber(int awardGoldNumber) {
            this.awardGoldNumber = awardGoldNumber;
        }

        public void setEverydayTaskTitle(String everydayTaskTitle) {
            this.everydayTaskTitle = everydayTaskTitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAccomplish(boolean isAccomplish) {
            this.isAccomplish = isAccomplish;
        }

        public void setNorm(int norm) {
            this.norm = norm;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
