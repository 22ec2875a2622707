/*
 * Attendance query parameter with five public FieldMarker-tagged fields; no defaults are set, so
 * ids start at 0 and dates at null.
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/**出勤数据查询参数**/
public class WorkAttendanceParam extends AnnotationBase {
    @FieldMarker
    public int compRootId;
    @FieldMarker
    public int compId;
    @FieldMarker
    public int staffId;
    @FieldMarker
    public String beginDate;
    @FieldMarker
    public String endDate;

}
