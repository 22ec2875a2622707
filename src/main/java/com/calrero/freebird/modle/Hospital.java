/*
 * Code and name as public fields, with a getter for the code only; the name is read directly.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * A hospital that can be chosen for the social insurance.
 */
public class Hospital implements Serializable {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }
}
