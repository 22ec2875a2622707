/*
 * Server reply whose data field, of the nested type ApproveStaff, wraps a list of ApproveStaffList
 * entries that each hold a photo and a name. AbnormalResult.ApproveStaff extends the entry class.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Approver chain for a leave type and length.
 */
public class ApproveStaffListResult extends BaseBeanResult {
    /**
     * Named data, but it holds the wrapper around the list, not a single staff member.
     */
    private ApproveStaff data;

    public ApproveStaff getData() {
        return data;
    }

    public static class ApproveStaff implements Serializable {
        private List<ApproveStaffList> approveStaffList;

        public List<ApproveStaffList> getApproveStaffList() {
            return approveStaffList;
        }

        public static class ApproveStaffList implements Serializable {
            private String staffPhoto;
            private String staffName;

            public String getStaffPhoto() {
                return staffPhoto;
            }

            public String getStaffName() {
                return staffName;
            }
        }
    }
}
