/*
 * Stand-in for the Umeng common library's com.umeng.common.util.StringHelper (served by no registry).
 */
package com.umeng.common.util;

public class StringHelper {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
