/*
 * Serializable pair of public code and name fields, with no methods.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * An area that groups hospitals.
 */
public class HospitalArea implements Serializable {
    public String code;
    public String name;
}
