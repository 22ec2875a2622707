/*
 * Holds a list of upcoming work days, each a plain string triple kept unparsed, so any date or
 * time arithmetic falls to the caller.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Upcoming work days: date yyyyMMdd, on and off time HH:mm.
 */
public class FutureAttendanceDateResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<FutureAttendanceDate> attendanceDateList;

        public List<FutureAttendanceDate> getAttendanceDateList() {
            return attendanceDateList;
        }
    }

    public static class FutureAttendanceDate implements Serializable {
        /**
         * A string in yyyyMMdd form; its eight fixed-width digits sort as text in date order, so
         * string comparison orders days without parsing.
         */
        private String attendanceDate;
        private String onTime;
        private String offTime;

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getOnTime() {
            return onTime;
        }

        public String getOffTime() {
            return offTime;
        }
    }
}
