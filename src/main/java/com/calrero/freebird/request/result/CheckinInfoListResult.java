/*
 * Server reply listing Group entries, each with a schedule name and the CheckinData rows of its
 * staff. getArrayListData flattens the groups into one list and writes the schedule name and end
 * flag into the row objects themselves. Each CheckinData also carries a Staff block and a
 * ShowContent block with two labels and a work-hours value.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Staff rows of one attendance category, grouped by schedule.
 */
public class CheckinInfoListResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<Group> checkinList;

        public List<Group> getCheckinList() {
            return checkinList;
        }

        /**
         * The rows of all groups in one list, each group after a title row (no staff) with its
         * schedule name. Each row takes its group's schedule name, and the last row of each group is
         * marked as its end.
         */
        public List<CheckinData> getArrayListData() {
            // A new list is built on each call, but it holds the same row objects as staffList, so
            // the changes below also change the rows stored in this Data.
            List<CheckinData> rows = new ArrayList<CheckinData>();
            // No groups gives an empty list, never null.
            if (checkinList == null) {
                return rows;
            }
            for (Group group : checkinList) {
                // A group with a null or empty staff list adds nothing, not even a title row.
                if (group.staffList == null || group.staffList.isEmpty()) {
                    continue;
                }
                // The title row's staff and showContent stay null, which is what sets it apart
                // from staff rows.
                CheckinData title = new CheckinData();
                title.attendanceScheduleName = group.attendanceScheduleName;
                rows.add(title);
                for (CheckinData row : group.staffList) {
                    row.attendanceScheduleName = group.attendanceScheduleName;
                    // The flag is cleared first so that a row marked by an earlier call does not
                    // stay marked; for example, group A with two rows and group B with one give
                    // A's title, A1, A2 (end), B's title, B1 (end), five rows in all.
                    row.end = false;
                    rows.add(row);
                }
                // This marks the row object already added to the list, so the last row of each
                // group reads end as true.
                group.staffList.get(group.staffList.size() - 1).end = true;
            }
            return rows;
        }
    }

    /**
     * Its fields are private and have no accessors; only getArrayListData in the enclosing class
     * reads them.
     */
    public static class Group implements Serializable {
        private String attendanceScheduleName;
        private List<CheckinData> staffList;
    }

    public static class CheckinData implements Serializable {
        private Staff staff;
        private ShowContent showContent;
        private String attendanceScheduleName;
        private boolean end;

        public Staff getStaff() {
            return staff;
        }

        public ShowContent getShowContent() {
            return showContent;
        }

        public String getAttendanceScheduleName() {
            return attendanceScheduleName;
        }

        public boolean isEnd() {
            return end;
        }

        public static class Staff implements Serializable {
            private String staffPhoto;
            private String staffName;
            private String staffDesc;
            private int compRootId;
            private int compId;
            private int staffId;

            public String getStaffPhoto() {
                return staffPhoto;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getStaffDesc() {
                return staffDesc;
            }

            public int getCompRootId() {
                return compRootId;
            }

            public int getCompId() {
                return compId;
            }

            public int getStaffId() {
                return staffId;
            }
        }

        public static class ShowContent implements Serializable {
            private String leftLable;
            private String rightLable;
            private float workHours;

            public String getLeftLable() {
                return leftLable;
            }

            public String getRightLable() {
                return rightLable;
            }

            public float getWorkHours() {
                return workHours;
            }
        }
    }
}
