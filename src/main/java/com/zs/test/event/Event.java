/*
 * Plain payload types for the in-app EventBus. Event carries a mutable message, and the nested
 * static classes each carry one value or nothing. Because EventBus matches handlers by parameter
 * type, the class itself is what tells subscribers which event arrived.
 */
package com.zs.test.event;

public class Event {
    private String message;

    public Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class VxAliPay {
        private int code;

        public VxAliPay(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class MainBottomShow {
        private boolean show;

        public MainBottomShow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    public static class GetAccumulativeGold {
        private int gold;

        public GetAccumulativeGold(int gold) {
            this.gold = gold;
        }

        public int getGold() {
            return gold;
        }
    }

    /**
     * Stores its flag but exposes no getter, so a subscriber can react only to the event's type.
     */
    public static class WebBackMain {
        private boolean back;

        public WebBackMain(boolean back) {
            this.back = back;
        }
    }

    /**
     * Marker events with no data; receiving one is the whole signal.
     */
    public static class ReInitWx{
    }

    public static class UpdateConfigEvent {
    }

    public static class UpdateTokenEvent {
    }

}
