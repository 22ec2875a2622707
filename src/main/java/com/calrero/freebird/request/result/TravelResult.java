/*
 * Holds what the travel form needs: the list of approvers, a read flag, and a page address for the
 * records.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Travel form config: approvers, unread flag and the records page.
 */
public class TravelResult extends BaseBeanResult {
    private TravelData data;

    public TravelData getData() {
        return data;
    }

    public static class TravelData implements Serializable {
        private List<TravelApproveStaffForm> approveUsers;
        private boolean readFlag;
        private String travelUrl;

        public List<TravelApproveStaffForm> getApproveUsers() {
            return approveUsers;
        }

        public boolean isReadFlag() {
            return readFlag;
        }

        public String getTravelUrl() {
            return travelUrl;
        }

        /**
         * Adds nothing to ApproveStaffList; it gives the approvers list here its own element type
         * while keeping all of that class's fields.
         */
        public static class TravelApproveStaffForm extends ApproveStaffListResult.ApproveStaff.ApproveStaffList {
        }
    }
}
