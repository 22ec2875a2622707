/*
 * Checks that CharacterParser turns names into lower-case pinyin without tone marks. Characters
 * that are not Chinese pass through unchanged, null gives an empty string, and toPinyin and
 * getPinyin are expected to give the same results.
 */
package com.calrero.swift.widget.sortlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Contacts are sorted and put under a side-bar letter by the first letter of their name's pinyin;
 * names that start with anything else go under "#".
 */
public class CharacterParserTest {

    /**
     * getInstance is called once per test instance, and both methods are checked on that one
     * object.
     */
    private final CharacterParser parser = CharacterParser.getInstance();

    @Test
    public void chineseNamesBecomeToneLessPinyin() {
        assertEquals("zhangsan", parser.toPinyin("张三"));
        // The pinyin vowel ü comes out written as v, as in "lv".
        assertEquals("lvxiaoming", parser.getPinyin("吕小明"));
        // mixed text keeps what is not Chinese
        assertEquals("wang2B", parser.toPinyin("王2B"));
    }

    @Test
    public void otherNamesStayAsTheyAre() {
        assertEquals("Tom", parser.toPinyin("Tom"));
        assertEquals("123", parser.getPinyin("123"));
        // callers trim() and take the first letter, so a missing name must not be null
        assertEquals("", parser.toPinyin(null));
    }
}
