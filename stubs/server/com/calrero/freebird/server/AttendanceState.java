/*
 * Part of the stand-in backend (see FreebirdServer): attendance. Each company's schedules and office
 * places, and per user and day one record with its on- and off-work punches (time and place, or a time
 * the user declared), the corrected punches filed for approval, and the clock the server reads.
 */
package com.calrero.freebird.server;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class AttendanceState {

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The hours of a company's staff on the work days; staff not listed have no schedule. */
    public static class Schedule {
        public String compId;
        public String onTime;
        public String offTime;
        /** 1 Monday to 7 Sunday. */
        public List<Integer> workDays = new ArrayList<Integer>();
        public List<Long> staffIds = new ArrayList<Long>();
    }

    /** Where a company's staff clock in: within radius metres of the point. */
    public static class Place {
        public String compId;
        public String name;
        public double latitude;
        public double longitude;
        public int radius;
    }

    public static class Punch {
        /** HH:mm:ss */
        public String time;
        /** The place and point sent with the punch; none for a declared time. */
        public String place;
        public double latitude;
        public double longitude;
        public boolean declared;
    }

    /** One user's day. */
    public static class Record {
        public long id;
        public String phone;
        /** yyyyMMdd */
        public String date;
        /** In the seed: the date as that many days before the server's start. */
        public int daysAgo;
        public Punch on;
        public Punch off;
    }

    /** A corrected punch (补卡) waiting for its approvers. */
    public static class Correction {
        public long id;
        public String phone;
        public long recordId;
        /** 1 on-work, 2 off-work */
        public int onOff;
        /** yyyyMMddHHmmss */
        public String signTime;
        public String place;
        public double latitude;
        public double longitude;
        public String reason;
        public List<Long> approverStaffIds = new ArrayList<Long>();
        public boolean approved;
    }

    public List<Schedule> schedules = new ArrayList<Schedule>();
    public List<Place> places = new ArrayList<Place>();
    /** Who approves a corrected punch, in order (the applicant skipped). */
    public List<Long> approverStaffIds = new ArrayList<Long>();
    public List<Record> records = new ArrayList<Record>();
    public List<Correction> corrections = new ArrayList<Correction>();
    /** The server's time; tests may fix it. */
    public transient Clock clock = Clock.systemDefaultZone();
    private long nextId = 1;

    /** The seed's records dated from their daysAgo, and ids given. */
    void seeded() {
        for (Record record : records) {
            record.id = nextId++;
            if (record.date == null) {
                record.date = today().minusDays(record.daysAgo).format(DAY);
            }
        }
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    /** The time of day, HH:mm:ss. */
    public String clockTime() {
        return now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    public LocalDate today() {
        return now().toLocalDate();
    }

    /** The user's schedule on that day, or null when the user doesn't work to one that day. */
    public Schedule schedule(ServerState.User user, LocalDate day) {
        for (Schedule schedule : schedules) {
            if (schedule.compId.equals(user.compId) && schedule.staffIds.contains(user.staffId)
                    && schedule.workDays.contains(day.getDayOfWeek().getValue())) {
                return schedule;
            }
        }
        return null;
    }

    public Place place(String compId) {
        for (Place place : places) {
            if (place.compId.equals(compId)) {
                return place;
            }
        }
        return null;
    }

    /** The user's record of that day, or null. */
    public Record record(String phone, LocalDate day) {
        String date = day.format(DAY);
        for (Record record : records) {
            if (record.phone.equals(phone) && record.date.equals(date)) {
                return record;
            }
        }
        return null;
    }

    public Record record(long id) {
        for (Record record : records) {
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    /** The user's record of that day, made when there is none. */
    public Record recordOf(String phone, LocalDate day) {
        Record record = record(phone, day);
        if (record == null) {
            record = new Record();
            record.id = nextId++;
            record.phone = phone;
            record.date = day.format(DAY);
            records.add(record);
        }
        return record;
    }

    public List<Correction> corrections(long recordId) {
        List<Correction> found = new ArrayList<Correction>();
        for (Correction correction : corrections) {
            if (correction.recordId == recordId) {
                found.add(correction);
            }
        }
        return found;
    }

    public Correction addCorrection(Correction correction) {
        correction.id = nextId++;
        corrections.add(correction);
        return correction;
    }

    /** A punch now, at the point sent, named after the nearest office place when within its radius. */
    public Punch punchNow(double latitude, double longitude, Place office) {
        Punch punch = new Punch();
        punch.time = clockTime();
        punch.latitude = latitude;
        punch.longitude = longitude;
        punch.place = office != null && distance(office, latitude, longitude) <= office.radius ? office.name
                : String.format("%.6f,%.6f", latitude, longitude);
        return punch;
    }

    /** Whole minutes from the first time to the second (HH:mm or HH:mm:ss). */
    public static long minutes(String from, String to) {
        return java.time.Duration.between(LocalTime.parse(from), LocalTime.parse(to)).toMinutes();
    }

    /** Metres between the place and the point (haversine). */
    public static double distance(Place place, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - place.latitude);
        double dLng = Math.toRadians(longitude - place.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(place.latitude))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
