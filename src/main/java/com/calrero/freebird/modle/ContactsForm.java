/*
 * Serializable record for one colleague in the address book. It holds ids, profile texts and a
 * status from the contact data, plus a letter and two check marks that a list screen can change.
 * Only name, hxId, letter and the two marks have setters; the other fields can only be read
 * through this class.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * A colleague of the address book; letter and the checked marks are set by the app.
 */
public class ContactsForm implements Serializable {
    private int staffId;
    private int userId;
    private String name;
    private String hxId;
    private String photo;
    private String mobile;
    private String email;
    private String leaderName;
    private String jobTitle;
    private String deptName;
    private int status;
    private String letter;
    /**
     * Both marks start false for a new instance and change only through the two setIs setters
     * below.
     */
    private boolean checked;
    private boolean oldChecked;

    public int getStaffId() {
        return staffId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getStatus() {
        return status;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Named setIsChecked, not setChecked, so code that looks for the usual bean setter name will
     * not find it.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOldChecked() {
        return oldChecked;
    }

    public void setIsOldChecked(boolean oldChecked) {
        this.oldChecked = oldChecked;
    }
}
