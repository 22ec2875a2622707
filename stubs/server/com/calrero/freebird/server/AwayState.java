/*
 * Part of the stand-in backend (see FreebirdServer): time away from the office. The company's outing
 * reasons and leave types, and what staff hand in: outing sign-ins (外勤签到) with their photo and place,
 * leave requests (请假) and business-trip requests (出差), each with its approvers. First read from the
 * seed's "away" key.
 */
package com.calrero.freebird.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AwayState {

    /** An outing reason (外出事由). */
    public static class Category {
        public long outtingCategoryId;
        public String name;
    }

    public static class LeaveType {
        public long leaveCategoryId;
        public String categoryName;
        /** Whether a picture must come with it (annexName names it, e.g. a doctor's note). */
        public boolean needImage;
        public String annexName;
    }

    /** An outing sign-in: when and where, why, and the photo taken there. */
    public static class Outing {
        public long id;
        public String phone;
        /** yyyyMMddHHmmss, the server's time; in the seed the time of day (HHmmss) that many daysAgo. */
        public String time;
        public int daysAgo;
        public String place;
        /** The place's point, as the map service finds the address; 0 when it finds none. */
        public double latitude;
        public double longitude;
        public long categoryId;
        public String category;
        /** The client's company, for a visit (拜访客户); else null. */
        public String company;
        public String note;
        /** The stamped photo, base64 JPEG. */
        public String photo;
        public List<Long> approverStaffIds = new ArrayList<Long>();
    }

    public static class Leave {
        public long id;
        public String phone;
        public long leaveCategoryId;
        /** yyyy-MM-dd and am or pm, as the app sends them. */
        public String beginTime;
        public String endTime;
        public double days;
        public String reason;
        /** The picture, base64, for a type that needs one. */
        public String image;
        public List<Long> approverStaffIds = new ArrayList<Long>();
    }

    /** A business trip: where, from when to when (yyyy-MM-dd), why. */
    public static class Trip {
        public long id;
        public String phone;
        public String beginTime;
        public String endTime;
        public String place;
        public String reason;
        public List<Long> approverStaffIds = new ArrayList<Long>();
    }

    public List<Category> outingCategories = new ArrayList<Category>();
    public List<LeaveType> leaveTypes = new ArrayList<LeaveType>();
    /** Annual leave (年假) days a year. */
    public double annualLeaveDays;
    /** Leave up to this many days needs the first approver only; longer leave needs them all. */
    public double firstApproverDays;
    /** The trip rules' page, under the web host. */
    public String travelUrl;
    public List<Outing> outings = new ArrayList<Outing>();
    public List<Leave> leaves = new ArrayList<Leave>();
    public List<Trip> trips = new ArrayList<Trip>();
    private long nextId = 1;

    /** The seed's outings dated from their daysAgo, and ids given. */
    void seeded(LocalDate today) {
        for (Outing outing : outings) {
            outing.id = nextId++;
            if (outing.time.length() == 6) {
                outing.time = today.minusDays(outing.daysAgo).format(AttendanceState.DAY) + outing.time;
            }
        }
    }

    public synchronized Category category(long id) {
        for (Category category : outingCategories) {
            if (category.outtingCategoryId == id) {
                return category;
            }
        }
        return null;
    }

    public synchronized LeaveType leaveType(long id) {
        for (LeaveType type : leaveTypes) {
            if (type.leaveCategoryId == id) {
                return type;
            }
        }
        return null;
    }

    public synchronized Outing add(Outing outing) {
        outing.id = nextId++;
        outings.add(outing);
        return outing;
    }

    public synchronized Leave add(Leave leave) {
        leave.id = nextId++;
        leaves.add(leave);
        return leave;
    }

    public synchronized Trip add(Trip trip) {
        trip.id = nextId++;
        trips.add(trip);
        return trip;
    }

    /** The user's outings from the first day to the last, both included, in the order they were made. */
    public synchronized List<Outing> outings(String phone, LocalDate from, LocalDate to) {
        List<Outing> found = new ArrayList<Outing>();
        for (Outing outing : outings) {
            LocalDate day = LocalDate.parse(outing.time.substring(0, 8), AttendanceState.DAY);
            if (outing.phone.equals(phone) && !day.isBefore(from) && !day.isAfter(to)) {
                found.add(outing);
            }
        }
        return found;
    }

    /** The user's leave of that type in the year (by the start date), in days. */
    public synchronized double leaveDays(String phone, long leaveCategoryId, int year) {
        double days = 0;
        for (Leave leave : leaves) {
            if (leave.phone.equals(phone) && leave.leaveCategoryId == leaveCategoryId
                    && leave.beginTime.startsWith(year + "-")) {
                days += leave.days;
            }
        }
        return days;
    }
}
