/*
 * Holds the user's personal and work details as display strings only. Unlike PersonalInfoResult
 * and StaffInfoResult, it carries names without their int codes, so none of its values can be sent
 * back as a selection code.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Personal and work info as the user entered it, for checking.
 */
public class PresonMsgCheckedResult extends BaseBeanResult {
    private PersonMsg data;

    public PersonMsg getData() {
        return data;
    }

    public static class PersonMsg implements Serializable {
        private String name;
        /**
         * Every choice field here is the display name alone, sexName rather than a sex code, so
         * matching it to a dictionary entry would take a text comparison.
         */
        private String sexName;
        private String birthDate;
        private String countryName;
        private String householdName;
        private String nationName;
        private String degreeName;
        private String marriageName;
        private String jobTitle;
        private String deptName;
        /**
         * Entry and birth dates are plain strings in whatever format the reply used.
         */
        private String entryDate;
        private String userKindName;
        private String userStatusName;
        private String email;

        public String getName() {
            return name;
        }

        public String getSexName() {
            return sexName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getHouseholdName() {
            return householdName;
        }

        public String getNationName() {
            return nationName;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public String getMarriageName() {
            return marriageName;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getUserKindName() {
            return userKindName;
        }

        public String getUserStatusName() {
            return userStatusName;
        }

        public String getEmail() {
            return email;
        }
    }
}
