/*
 * Update-check response read only through getters: data holds a version code and version name, a
 * description, a force flag and a download url.
 */
package com.beldalin.apt.model.app_update;

/**
 * 版本更新
 */
public class AppUpdateParent {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String version;
        private String desc;
        /**
         * The force flag arrives as a string, so callers compare text rather than test a boolean.
         */
        private String forceUpdate;
        private String downloadUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
