/*
 * Thin alias that forwards to TextUtil.filter, including its null handling.
 */
package com.calrero.swift.util;

/**
 * 同 TextUtil.filter
 */
public class TextCodec {

    public static String escapeText(String text) {
        return TextUtil.filter(text);
    }
}
