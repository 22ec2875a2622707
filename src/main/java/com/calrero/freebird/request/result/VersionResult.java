/*
 * Response result for the newest app version: its name, change log, an int forceUpdate value and a
 * url. No code here sets a field, so until they are filled from outside, getData and every getter
 * return null or 0.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Newest version of the app.
 */
public class VersionResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String versionName;
        private String changeLog;
        private int forceUpdate;
        private String url;

        public String getVersionName() {
            return versionName;
        }

        public String getChangeLog() {
            return changeLog;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getUrl() {
            return url;
        }
    }
}
