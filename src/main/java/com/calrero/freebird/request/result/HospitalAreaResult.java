/*
 * Response whose payload wraps a list of HospitalArea entries.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.HospitalArea;

import java.util.List;

public class HospitalAreaResult extends BaseBeanResult {
    private ResultData data;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public class ResultData{
        /**
         * Package-private; code outside the package reads it through getAreas.
         */
        List<HospitalArea> areas;

        public List<HospitalArea> getAreas() {
            return areas;
        }

        public void setAreas(List<HospitalArea> areas) {
            this.areas = areas;
        }
    }
}
