/*
 * Serializable snapshot of today's attendance for the home screen. It holds a record id, weekday
 * and date texts, hours and minutes worked, two message texts and flags for the attendance
 * buttons. Only the bottom button type and the two sign flags have setters, so they are the only
 * values the client can change after loading; the rest can only be read through this class.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * Today's attendance on the home screen.
 */
public class UserHomeAttForm implements Serializable {
    private int attendanceRecordId;
    private int week;
    private String dayName;
    private String dateStr;
    /**
     * Hours and minutes are kept as two separate ints; no method here joins them into one
     * duration.
     */
    private int workHour;
    private int workMin;
    private String messageMiddel;
    private String messageBottom;
    private boolean showAttButton;
    private int bottomButtonType;
    private boolean canSignIn;
    private boolean canSignOut;

    public int getAttendanceRecordId() {
        return attendanceRecordId;
    }

    public int getWeek() {
        return week;
    }

    public String getDayName() {
        return dayName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getWorkHour() {
        return workHour;
    }

    public int getWorkMin() {
        return workMin;
    }

    public String getMessageMiddel() {
        return messageMiddel;
    }

    public String getMessageBottom() {
        return messageBottom;
    }

    /**
     * The boolean getters in this class use the get prefix instead of is, so callers must use
     * these exact names.
     */
    public boolean getShowAttButton() {
        return showAttButton;
    }

    public int getBottomButtonType() {
        return bottomButtonType;
    }

    public void setBottomButtonType(int bottomButtonType) {
        this.bottomButtonType = bottomButtonType;
    }

    public boolean getCanSignIn() {
        return canSignIn;
    }

    public void setCanSignIn(boolean canSignIn) {
        this.canSignIn = canSignIn;
    }

    public boolean getCanSignOut() {
        return canSignOut;
    }

    public void setCanSignOut(boolean canSignOut) {
        this.canSignOut = canSignOut;
    }
}
