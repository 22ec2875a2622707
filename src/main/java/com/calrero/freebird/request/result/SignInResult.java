/*
 * Serves as one reply shape for several calls, so ResultData is the union of their fields. Any one
 * call fills only some of them, and the rest keep Java defaults: null for strings and lists, false
 * for booleans, 0 for ints. A caller must know which call produced the reply before relying on a
 * field, since an unfilled field looks like a real false or zero.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Reply shared by the account, company and sign-in calls.
 */
public class SignInResult extends BaseBeanResult {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public static class ResultData implements Serializable {
        private String userToken;
        /**
         * hxPassword is a password string held here in plain text; because ResultData is
         * Serializable, anything that serializes it carries the password too.
         */
        private String hxId;
        private String hxPassword;
        /**
         * Spelled approveStatu, so its getter is getApproveStatu.
         */
        private int approveStatu;
        private String compId;
        private String photo;
        private String showCompName;
        private String url;
        private String emailValidateId;
        private String email;
        /**
         * Companies to choose from; the list is null, not empty, when the call did not send it.
         */
        private List<Comps> comps;
        private boolean hasSubComp;
        /**
         * defaultCompId and defaultCompName travel as a pair, but nothing here checks that the id
         * matches an entry in comps.
         */
        private String defaultCompName;
        private String defaultCompId;
        private boolean staffExists;
        private boolean fillPunchFlag;
        private int score;
        private String rankingDesc;
        private boolean checkAuth;
        private String fileId;
        private boolean hasUnread;
        /**
         * The count is an int and hasUnread is a separate flag; nothing here keeps them
         * consistent, so a zero count with hasUnread true is possible.
         */
        private int approveUnReadCnt;
        private String approveDesc;
        private String attStatisticDesc;
        private String outtingStatisticDesc;
        /**
         * These flags are named for disabling, so an omitted value reads false, meaning not
         * disabled.
         */
        private boolean attButtonDisable;
        private boolean outtButtonDisable;

        public String getUserToken() {
            return userToken;
        }

        public String getHxId() {
            return hxId;
        }

        public String getHxPassword() {
            return hxPassword;
        }

        public int getApproveStatu() {
            return approveStatu;
        }

        public String getCompId() {
            return compId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getShowCompName() {
            return showCompName;
        }

        public String getUrl() {
            return url;
        }

        public String getEmailValidateId() {
            return emailValidateId;
        }

        public String getEmail() {
            return email;
        }

        public List<Comps> getComps() {
            return comps;
        }

        public boolean isHasSubComp() {
            return hasSubComp;
        }

        public String getDefaultCompName() {
            return defaultCompName;
        }

        public String getDefaultCompId() {
            return defaultCompId;
        }

        public boolean isStaffExists() {
            return staffExists;
        }

        public boolean isFillPunchFlag() {
            return fillPunchFlag;
        }

        public int getScore() {
            return score;
        }

        public String getRankingDesc() {
            return rankingDesc;
        }

        public boolean isCheckAuth() {
            return checkAuth;
        }

        public String getFileId() {
            return fileId;
        }

        public boolean isHasUnread() {
            return hasUnread;
        }

        public int getApproveUnReadCnt() {
            return approveUnReadCnt;
        }

        public String getApproveDesc() {
            return approveDesc;
        }

        public String getAttStatisticDesc() {
            return attStatisticDesc;
        }

        public String getOuttingStatisticDesc() {
            return outtingStatisticDesc;
        }

        public boolean isAttButtonDisable() {
            return attButtonDisable;
        }

        public boolean isOuttButtonDisable() {
            return outtButtonDisable;
        }

        /**
         * One selectable company, with its id and name both as strings.
         */
        public static class Comps implements Serializable {
            private String compId;
            private String compName;

            public String getCompId() {
                return compId;
            }

            public String getCompName() {
                return compName;
            }
        }
    }
}
