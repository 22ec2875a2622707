/*
 * Holds the signed-in user's work details. The two choice fields, user kind and status, each come
 * as an int code with a display name, and the department comes as a long id with its name.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Work info of the signed-in user.
 */
public class StaffInfoResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * The entry date is kept as an unparsed string.
         */
        private String entryDate;
        private String jobTitle;
        /**
         * A long, like DepartmentResult.Dept.deptId, so it can be looked up in that list.
         */
        private long deptId;
        private String deptName;
        private int userKind;
        private String userKindName;
        private int userStatus;
        private String userStatusName;

        public String getEntryDate() {
            return entryDate;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public long getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public int getUserKind() {
            return userKind;
        }

        public String getUserKindName() {
            return userKindName;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getUserStatusName() {
            return userStatusName;
        }
    }
}
