/*
 * Declares a single callback method that takes the chosen Hospital object.
 */
package com.calrero.freebird.listener;

import com.calrero.freebird.modle.Hospital;

/**
 * 选择医院后回调
 */
public interface HospitalSelectListener {
    void selectHospital(Hospital hospital);
}
