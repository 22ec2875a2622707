/*
 * Holds the signed-in user's personal details in one flat Data object. Each choice field comes
 * twice, as an int code and as a display name, and nothing here checks that the two agree.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;

/**
 * Personal info of the signed-in user.
 */
public class PersonalInfoResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * The int codes default to 0 when the reply omits them, and here that cannot be told apart
         * from a real code 0.
         */
        private int country;
        private int household;
        private int nation;
        private int degree;
        private int marriage;
        private int sex;
        /**
         * Each name string is null when the reply leaves it out.
         */
        private String name;
        private String countryName;
        private String householdName;
        private String nationName;
        private String degreeName;
        private String marriageName;
        private String sexName;
        /**
         * Birth date stays a string; this class neither parses it nor checks its format.
         */
        private String birthDate;
        /**
         * The photo address as given; it is null if the reply has none.
         */
        private String photoUrl;

        public int getCountry() {
            return country;
        }

        public int getHousehold() {
            return household;
        }

        public int getNation() {
            return nation;
        }

        public int getDegree() {
            return degree;
        }

        public int getMarriage() {
            return marriage;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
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

        public String getSexName() {
            return sexName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
