/*
 * Server reply whose data block holds the checked e-mail address and a flag telling whether the
 * company has sub-companies.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Reply to a company e-mail check.
 */
public class CheckCompEmailResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String email;
        private boolean hasSubComp;

        public String getEmail() {
            return email;
        }

        /**
         * The getter name is the is prefix followed by the full field name, so callers use
         * isHasSubComp.
         */
        public boolean isHasSubComp() {
            return hasSubComp;
        }
    }
}
