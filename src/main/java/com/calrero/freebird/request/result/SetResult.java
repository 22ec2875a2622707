/*
 * Holds four notification switches, stored as ints rather than booleans.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Notification settings.
 */
public class SetResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Each switch is an int; this class gives no meaning to its values, and one the reply
         * omits reads 0.
         */
        private int newMessageNotify;
        private int soundNotify;
        private int vibrationNotify;
        private int nightNotify;

        public int getNewMessageNotify() {
            return newMessageNotify;
        }

        public int getSoundNotify() {
            return soundNotify;
        }

        public int getVibrationNotify() {
            return vibrationNotify;
        }

        public int getNightNotify() {
            return nightNotify;
        }
    }
}
