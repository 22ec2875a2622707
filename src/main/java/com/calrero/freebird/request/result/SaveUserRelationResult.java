/*
 * Carries the outcome of joining a company, plus a user token and a photo address.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Reply to joining a company.
 */
public class SaveUserRelationResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * A boxed Boolean, so it can be null; unboxing it unchecked throws NullPointerException.
         */
        private Boolean result;
        private String userToken;
        private String photoUrl;

        public Boolean getResult() {
            return result;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
