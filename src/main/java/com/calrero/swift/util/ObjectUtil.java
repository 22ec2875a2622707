/*
 * Equality that allows nulls: two nulls are equal, otherwise actual's equals decides.
 */
package com.calrero.swift.util;

public class ObjectUtil {

    /**
    * 比较两个对象是否相等。<br>
    */
    public static boolean isEqual(Object actual, Object expected) {
        return actual == expected || (null == actual ? expected == null : actual.equals(expected));
    }

}
