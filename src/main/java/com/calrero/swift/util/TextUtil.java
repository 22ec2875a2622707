/*
 * Walks the text one code point at a time into a new builder; null comes back as null.
 */
package com.calrero.swift.util;

/**
 * 提交给服务器的用户文本的过滤：去掉服务器无法保存的四字节字符（如表情）与控制字符，换行与制表符保留
 */
public class TextUtil {

    public static String filter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            // Advances by two chars for a surrogate pair, so e.g. a, U+1F600, b yields ab. A lone
            // surrogate is not supplementary and is kept.
            i += Character.charCount(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (Character.isISOControl(codePoint) && codePoint != '\n' && codePoint != '\r' && codePoint != '\t')) {
                continue;
            }
            result.appendCodePoint(codePoint);
        }
        return result.toString();
    }
}
