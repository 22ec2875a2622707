/*
 * Wraps one reply that holds every selection dictionary the forms need, together with a checksum
 * for the whole set. The outer data holds a DictionaryAndMD5, which pairs md5 with a Dictionary.
 * That Dictionary keeps one DicWordForm list per choice field and a tree of DqForm areas. Nothing
 * here computes or compares the md5; it is only carried alongside the lists.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.DicWordForm;

import java.io.Serializable;
import java.util.List;

/**
 * Dictionaries with their MD5, so a cached copy can be reused.
 */
public class DictionaryAndMD5Result extends BaseBeanResult {
    private DictionaryAndMD5 data;

    public DictionaryAndMD5 getData() {
        return data;
    }

    public static class DictionaryAndMD5 implements Serializable {
        /**
         * Checksum string as received; this class never derives it from the dictionary contents,
         * so it matches them only if the sender keeps it so.
         */
        private String md5;
        private Dictionary dictionary;

        public String getMd5() {
            return md5;
        }

        public Dictionary getDictionary() {
            return dictionary;
        }

        /**
         * One field per choice list; any list the reply leaves out stays null, not empty.
         */
        public static class Dictionary implements Serializable {
            private List<DicWordForm> country;
            private List<DicWordForm> degree;
            private List<DicWordForm> gongjj;
            private List<DicWordForm> household;
            private List<DicWordForm> marriage;
            private List<DicWordForm> national;
            private List<DicWordForm> shebao;
            private List<DicWordForm> userKind;
            private List<DicWordForm> userStatus;
            private List<DicWordForm> shengyu;
            private List<DicWordForm> jobTitle;
            private List<DicWordForm> sex;
            /**
             * Top level of the area tree: each province's childs hold the next level, which may
             * hold another, with no depth limit set here.
             */
            private List<DqForm> provinceList;

            public List<DicWordForm> getCountry() {
                return country;
            }

            public List<DicWordForm> getDegree() {
                return degree;
            }

            public List<DicWordForm> getGongjj() {
                return gongjj;
            }

            public List<DicWordForm> getHousehold() {
                return household;
            }

            public List<DicWordForm> getMarriage() {
                return marriage;
            }

            public List<DicWordForm> getNational() {
                return national;
            }

            public List<DicWordForm> getShebao() {
                return shebao;
            }

            public List<DicWordForm> getUserKind() {
                return userKind;
            }

            public List<DicWordForm> getUserStatus() {
                return userStatus;
            }

            public List<DicWordForm> getShengyu() {
                return shengyu;
            }

            public List<DicWordForm> getJobTitle() {
                return jobTitle;
            }

            public List<DicWordForm> getSex() {
                return sex;
            }

            public List<DqForm> getProvinceList() {
                return provinceList;
            }
        }

        public static class DqForm implements Serializable {
            private String chName;
            private String code;
            /**
             * May be null when never filled, since nothing here defaults it to an empty list; a
             * walk over the tree should treat null like an empty list.
             */
            private List<DqForm> childs;

            public String getChName() {
                return chName;
            }

            public String getCode() {
                return code;
            }

            public List<DqForm> getChilds() {
                return childs;
            }
        }
    }
}
