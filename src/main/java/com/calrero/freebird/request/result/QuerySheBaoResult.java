/*
 * Holds a partly filled social insurance form: address, work start, a reason list, the chosen
 * hospitals, and which photos are already uploaded along with their ids. Everything sits in one
 * flat Data object. Hospitals appear both as HospitalForm name and code pairs and as a separate
 * list of codes.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Social insurance form as saved so far.
 */
public class QuerySheBaoResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String cityName;
        private String provinceName;
        private String address;
        private String cityCode;
        private String zipcode;
        private String firstTimeToWork;
        /**
         * Kept as a string, not a boolean, so callers compare its text.
         */
        private String establishFlag;
        private List<String> reasons;
        /**
         * Hospitals appear twice, as name and code pairs here and as bare codes below; nothing
         * here keeps the two lists in step.
         */
        private List<HospitalForm> hospitalFormList;
        private List<String> hospitalCodes;
        /**
         * These flags' getters keep the is prefix, as in getIsSelfPhotoUpload; a flag the reply
         * omits reads false.
         */
        private boolean isSelfPhotoUpload;
        private boolean isIdcardPhotoUpload;
        private boolean isAccountPhotoUpload;
        /**
         * An int flag, not a boolean; it is 0 when the reply omits it.
         */
        private int collectionHouseholdFlag;
        /**
         * Photo ids sit beside the upload flags, and nothing here rules out a true flag with a
         * null id, or the reverse.
         */
        private String selfPhotoId;
        private String frontIdcardPhotoId;
        private String backIdcardPhotoId;
        private String accountPhotoId;
        private String selfAccountPhotoId;

        public String getCityName() {
            return cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getAddress() {
            return address;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getFirstTimeToWork() {
            return firstTimeToWork;
        }

        public String getEstablishFlag() {
            return establishFlag;
        }

        public List<String> getReasons() {
            return reasons;
        }

        public List<HospitalForm> getHospitalFormList() {
            return hospitalFormList;
        }

        public List<String> getHospitalCodes() {
            return hospitalCodes;
        }

        public boolean getIsSelfPhotoUpload() {
            return isSelfPhotoUpload;
        }

        public boolean getIsIdcardPhotoUpload() {
            return isIdcardPhotoUpload;
        }

        public boolean getIsAccountPhotoUpload() {
            return isAccountPhotoUpload;
        }

        public int getCollectionHouseholdFlag() {
            return collectionHouseholdFlag;
        }

        public String getSelfPhotoId() {
            return selfPhotoId;
        }

        public String getFrontIdcardPhotoId() {
            return frontIdcardPhotoId;
        }

        public String getBackIdcardPhotoId() {
            return backIdcardPhotoId;
        }

        public String getAccountPhotoId() {
            return accountPhotoId;
        }

        public String getSelfAccountPhotoId() {
            return selfAccountPhotoId;
        }
    }

    public static class HospitalForm implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
