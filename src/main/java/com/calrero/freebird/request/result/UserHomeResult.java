/*
 * Bundles everything the home screen shows into one flat ResultData: profile strings, counters,
 * unread flags for each module, the hx login fields and two UserHomeAttForm attendance cards.
 * Because all fields sit side by side, a value the reply omits looks the same as a real default of
 * null, false or 0.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.UserHomeAttForm;

import java.io.Serializable;

/**
 * The home screen's data: profile, badges and today's attendance.
 */
public class UserHomeResult extends BaseBeanResult {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public static class ResultData implements Serializable {
        private String photo;
        private String name;
        private String email;
        private String compName;
        private String compCode;
        private String deptName;
        private String jobTitle;
        /**
         * A long, unlike the other counters, which are ints.
         */
        private long scoreCnt;
        private int userStatus;
        /**
         * Two separate status ints, userStatus and userApproveStatus; their codes are not defined
         * here.
         */
        private int userApproveStatus;
        /**
         * The approval count as an int, 0 when the reply omits it.
         */
        private int approveCnt;
        /**
         * These three read flags use getXReadFlag getters rather than isX, unlike fillPunchFlag
         * and outFlag below, so callers must match the getter names exactly.
         */
        private boolean holidayReadFlag;
        private boolean expenseReadFlag;
        private boolean shebaoReadFlag;
        private boolean fillPunchFlag;
        private boolean outFlag;
        /**
         * The same hxId and hxPassword fields as in SignInResult, again held as plain strings.
         */
        private String hxId;
        private String hxPassword;
        /**
         * Today's attendance card; it is null if the reply carries none, so check it before
         * reading.
         */
        private UserHomeAttForm currentAttForm;
        /** Yesterday's card, when yesterday was a work day or has punches. */
        private UserHomeAttForm yesterdayAttForm;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getCompName() {
            return compName;
        }

        public String getCompCode() {
            return compCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public long getScoreCnt() {
            return scoreCnt;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getUserApproveStatus() {
            return userApproveStatus;
        }

        public int getApproveCnt() {
            return approveCnt;
        }

        public boolean getHolidayReadFlag() {
            return holidayReadFlag;
        }

        public boolean getExpenseReadFlag() {
            return expenseReadFlag;
        }

        public boolean getShebaoReadFlag() {
            return shebaoReadFlag;
        }

        public boolean isFillPunchFlag() {
            return fillPunchFlag;
        }

        public boolean isOutFlag() {
            return outFlag;
        }

        public String getHxId() {
            return hxId;
        }

        public String getHxPassword() {
            return hxPassword;
        }

        public UserHomeAttForm getCurrentAttForm() {
            return currentAttForm;
        }

        public UserHomeAttForm getYesterdayAttForm() {
            return yesterdayAttForm;
        }
    }
}
