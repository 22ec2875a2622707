/*
 * Another alias that forwards straight to TextUtil.filter; null returns null.
 */
package com.calrero.swift.util;

/**
 * 同 TextUtil.filter
 */
public class TextConverter {

    public static String convert(String text) {
        return TextUtil.filter(text);
    }
}
