/*
 * Wraps one reply whose data holds a list of Hospital entries; the area itself is not in the
 * reply, so the caller must keep track of which area it asked for.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.Hospital;

import java.io.Serializable;
import java.util.List;

/**
 * Hospitals of an area.
 */
public class HospitalResult extends BaseBeanResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<Hospital> hospitals;

        public List<Hospital> getHospitals() {
            return hospitals;
        }
    }
}
