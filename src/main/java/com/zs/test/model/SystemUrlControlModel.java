package com.zs.test.model;

import java.util.List;

/**
 * Answer of the system-control request: data.systemControl holds one entry per configured item.
 */
public class SystemUrlControlModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SystemControlBean> systemControl;

        public List<SystemControlBean> getSystemControl() {
            return systemControl;
        }

        /**
         * One configuration value for a type code. packageName, versions and channel narrow the
         * entry to one app, version or channel; empty means it applies to all.
         */
        public static class SystemControlBean {

            private int type;
            private String packageName;
            private String versions;
            private String channel;
            private String configuration;

            public int getType() {
                return type;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVersions() {
                return versions;
            }

            public String getChannel() {
                return channel;
            }

            public String getConfiguration() {
                return configuration;
            }
        }
    }
}
