/*
 * Name and code pair that the constructor sets once; no method changes either value afterwards,
 * and null is stored as given.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * One dictionary word: its name and code.
 */
public class DicWordForm implements Serializable {
    private String name;
    private String code;

    public DicWordForm(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
