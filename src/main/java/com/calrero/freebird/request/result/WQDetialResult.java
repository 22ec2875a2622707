/*
 * Response result for one staff member's outing records: name, department, photo and a list of
 * DetailItem entries. Each entry holds an outtingDate string, an int outtingWeek, a category, a
 * customer company name and an approveDetailUrl. No code here sets a field, so until they are
 * filled from outside, every getter returns null or 0.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * One staff member's outing records.
 */
public class WQDetialResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String staffName;
        private String deptName;
        private String photo;
        /**
         * Nothing here creates this list, so it can be null as well as empty.
         */
        private List<DetailItem> details;

        public String getStaffName() {
            return staffName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getPhoto() {
            return photo;
        }

        public List<DetailItem> getDetails() {
            return details;
        }
    }

    public static class DetailItem implements Serializable {
        private String outtingDate;
        private int outtingWeek;
        private String outtingCategory;
        private String customCompName;
        private String approveDetailUrl;

        public String getOuttingDate() {
            return outtingDate;
        }

        public int getOuttingWeek() {
            return outtingWeek;
        }

        public String getOuttingCategory() {
            return outtingCategory;
        }

        public String getCustomCompName() {
            return customCompName;
        }

        public String getApproveDetailUrl() {
            return approveDetailUrl;
        }
    }
}
