/*
 * Holds one push message as plain fields with no BaseBeanResult envelope, so there is no status to
 * check before reading it. Unlike the other results here, neither class is Serializable.
 */
package com.calrero.freebird.request.result;

/**
 * The payload of a push message: its id, title, content and what a tap on it opens.
 */
public class PushResult {
    /**
     * Public and without a getter, unlike tl and mc; both msgid and cb can be read or overwritten
     * directly.
     */
    public String msgid;
    private String tl;
    private String mc;
    public Cb cb;

    public String getTl() {
        return tl;
    }

    public String getMc() {
        return mc;
    }

    public Cb getCb() {
        return cb;
    }

    /**
     * What the message opens (showPage) and how it is announced.
     */
    public static class Cb {
        private String showPage;
        /**
         * Int flags with no range check here; a missing value arrives as 0.
         */
        private int soundNotify;
        private int vibrationNotify;
        private String url;
        private String bID;
        private String approveKind;
        private String objectId;
        private String userIdInitial;

        public String getShowPage() {
            return showPage;
        }

        public int getSoundNotify() {
            return soundNotify;
        }

        public int getVibrationNotify() {
            return vibrationNotify;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The getter keeps the field's lower-case b, so it reads getbID.
         */
        public String getbID() {
            return bID;
        }

        public String getApproveKind() {
            return approveKind;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getUserIdInitial() {
            return userIdInitial;
        }
    }
}
