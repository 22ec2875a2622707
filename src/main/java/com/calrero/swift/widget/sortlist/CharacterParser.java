/*
 * Turns each character of a string into toneless lowercase pinyin through pinyin4j and keeps any
 * character it has no reading for as it is. One shared instance holds the output format, which the
 * private constructor sets once, and both public methods go through toPinyin.
 */
package com.calrero.swift.widget.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 把汉字转成拼音（不带声调，小写），用于联系人按首字母排序；非汉字原样保留。
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /**
     * Set up once in the constructor: lowercase, no tone marks, and ü written as v. No later call
     * changes it.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 整个字符串的拼音，例如 "张三" 为 "zhangsan"；null 为 ""。多音字取第一个读音。
     */
    public String toPinyin(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Stays null when the helper throws or has no reading for c, as for digits, Latin
            // letters and punctuation, so c itself is appended. For example "张a" gives "zhang"
            // plus "a", which is "zhanga".
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合是合法的，不会出现
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /** 同 {@link #toPinyin(String)} */
    public String getPinyin(String chs) {
        return toPinyin(chs);
    }
}
