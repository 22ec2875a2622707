/*
 * Reports two parallel tracks, wux and gjj, that share one Item shape: a transfer id, a process
 * status, two flags and display text.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * State of the social insurance (wux) and housing fund (gjj) paperwork.
 */
public class SheBaoResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private Item wux;
        private Item gjj;

        public Item getWux() {
            return wux;
        }

        public Item getGjj() {
            return gjj;
        }
    }

    public static class Item implements Serializable {
        private int transferId;
        private int shebaoProcessStatus;
        /**
         * Boxed Booleans, so isEnableFlag and isReadFlag may return null, and using one directly
         * as a condition throws NullPointerException when it does.
         */
        private Boolean enableFlag;
        private Boolean readFlag;
        private String showText;

        public int getTransferId() {
            return transferId;
        }

        public int getShebaoProcessStatus() {
            return shebaoProcessStatus;
        }

        public Boolean isEnableFlag() {
            return enableFlag;
        }

        public Boolean isReadFlag() {
            return readFlag;
        }

        public String getShowText() {
            return showText;
        }
    }
}
