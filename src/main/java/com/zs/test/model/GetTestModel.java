/*
 * Holds a reply made of an int code, a msg string and a list of DataBean entries. Each entry
 * bundles text fields, an image string, a stage and version, a gold count, a family of double
 * money amounts and several int counters. Every field is a plain private value with a getter and
 * setter that store and return it unchanged. Nothing computes across fields, so any relation
 * between them has to be kept by the code that fills or reads the object.
 */
package com.zs.test.model;

import java.util.List;

public class GetTestModel {
    /**
     * Nested entry type for the data list; being static, instances can be built without an
     * enclosing GetTestModel.
     */
    public static class DataBean {

            /**
             * Unset String fields stay null, ints stay 0 and doubles stay 0.0, so a reader cannot
             * tell an absent value from a real zero.
             */
            private String description;
            private String descriptionExplain;
            private int id;
            private String img;
            private int stage;
            private String version;
            /**
             * gold is an int while the money fields are double, so gold counts are whole numbers
             * and money amounts may carry fractions.
             */
            private int gold;
            /**
             * Money values are binary doubles: an amount such as 0.1 is held as the nearest
             * representable value, so equality checks and display should allow for that, for
             * example by formatting to a fixed number of decimals.
             */
            private double money;
            private double moneyEight;
            private double moneyFive;
            private double moneyFour;
            private double moneyOne;
            private String sign;
            /**
             * The numbered money fields One through Eight are independent; no code here orders
             * them or requires any to be set, and they are declared in alphabetical rather than
             * numeric order.
             */
            private double moneySeven;
            private double moneySix;
            private double moneyThree;
            private double moneyTwo;
            /**
             * The repair amounts run One through Five plus an unnumbered moneyRepair; like the
             * plain money fields they are separate doubles with no derived link.
             */
            private double moneyRepair;
            private double moneyRepairFive;
            private double moneyRepairFour;
            private double moneyRepairOne;
            private double moneyRepairThree;
            private double moneyRepairTwo;
            /**
             * exchangeSwitch, haveSeen and purchaseNumber are ints, so any on/off reading of them
             * is a comparison the caller makes; the class itself accepts any int.
             */
            private int exchangeSwitch;
            private int haveSeen;
            private int purchaseNumber;
            /**
             * goldDetainmentOne and moneyDetainmentOne pair an int count with a double amount, the
             * same split used by gold and money.
             */
            private int goldDetainmentOne;
            private double moneyDetainmentOne;

        /**
         * Getters return the stored field directly, so a String getter returns null for a field
         * never set.
         */
        public String getDescription() {
            return description;
        }

        public String getDescriptionExplain() {
            return descriptionExplain;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getStage() {
            return stage;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Setters overwrite without checks; a null String or a negative number is stored as is.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescriptionExplain(String descriptionExplain) {
            this.descriptionExplain = descriptionExplain;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setVersion(String version) {
            this.version = version;
        }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getMoneyEight() {
                return moneyEight;
            }

            public void setMoneyEight(double moneyEight) {
                this.moneyEight = moneyEight;
            }

            public double getMoneyFive() {
                return moneyFive;
            }

            public void setMoneyFive(double moneyFive) {
                this.moneyFive = moneyFive;
            }

            public double getMoneyFour() {
                return moneyFour;
            }

            public void setMoneyFour(double moneyFour) {
                this.moneyFour = moneyFour;
            }

            public double getMoneyOne() {
                return moneyOne;
            }

            public void setMoneyOne(double moneyOne) {
                this.moneyOne = moneyOne;
            }

            /**
             * sign is kept as an opaque String; nothing here builds or checks it.
             */
            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public double getMoneySeven() {
                return moneySeven;
            }

            public void setMoneySeven(double moneySeven) {
                this.moneySeven = moneySeven;
            }

            public double getMoneySix() {
                return moneySix;
            }

            public void setMoneySix(double moneySix) {
                this.moneySix = moneySix;
            }

            public double getMoneyThree() {
                return moneyThree;
            }

            public void setMoneyThree(double moneyThree) {
                this.moneyThree = moneyThree;
            }

            public double getMoneyTwo() {
                return moneyTwo;
            }

            public void setMoneyTwo(double moneyTwo) {
                this.moneyTwo = moneyTwo;
            }

            public double getMoneyRepair() {
                return moneyRepair;
            }

            public void setMoneyRepair(double moneyRepair) {
                this.moneyRepair = moneyRepair;
            }

            public double getMoneyRepairFive() {
                return moneyRepairFive;
            }

            public void setMoneyRepairFive(double moneyRepairFive) {
                this.moneyRepairFive = moneyRepairFive;
            }

            public double getMoneyRepairFour() {
                return moneyRepairFour;
            }

            public void setMoneyRepairFour(double moneyRepairFour) {
                this.moneyRepairFour = moneyRepairFour;
            }

            public double getMoneyRepairOne() {
                return moneyRepairOne;
            }

            public void setMoneyRepairOne(double moneyRepairOne) {
                this.moneyRepairOne = moneyRepairOne;
            }

            public double getMoneyRepairThree() {
                return moneyRepairThree;
            }

            public void setMoneyRepairThree(double moneyRepairThree) {
                this.moneyRepairThree = moneyRepairThree;
            }

            public double getMoneyRepairTwo() {
                return moneyRepairTwo;
            }

            public void setMoneyRepairTwo(double moneyRepairTwo) {
                this.moneyRepairTwo = moneyRepairTwo;
            }

            public int getExchangeSwitch() {
                return exchangeSwitch;
            }

            public void setExchangeSwitch(int exchangeSwitch) {
                this.exchangeSwitch = exchangeSwitch;
            }

            public int getHaveSeen() {
                return haveSeen;
            }

            public void setHaveSeen(int haveSeen) {
                this.haveSeen = haveSeen;
            }

            public int getPurchaseNumber() {
                return purchaseNumber;
            }

            public void setPurchaseNumber(int purchaseNumber) {
                this.purchaseNumber = purchaseNumber;
            }

        public int getGoldDetainmentOne() {
            return goldDetainmentOne;
        }

        public void setGoldDetainmentOne(int goldDetainmentOne) {
            this.goldDetainmentOne = goldDetainmentOne;
        }

        public double getMoneyDetainmentOne() {
            return moneyDetainmentOne;
        }

        public void setMoneyDetainmentOne(double moneyDetainmentOne) {
            this.moneyDetainmentOne = moneyDetainmentOne;
        }
    }

    /**
     * code and msg default to 0 and null until set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData; getData returns this same reference, so callers iterating it must handle
     * null and will see later edits to the list.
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

    /**
     * Stores the caller's list without copying, so the caller and this object share it afterwards.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
