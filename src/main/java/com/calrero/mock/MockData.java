/*
 * Builds canned successful replies for the social insurance form and keeps one saved form in a
 * static field shared by all callers. getAttendanceByMap replaces that form with a new one filled
 * from a map. getAttendanceCategories returns the saved form again inside a fresh result, so a
 * save is seen by the next read.
 */
package com.calrero.mock;

import com.calrero.freebird.modle.SheBaoInfo;
import com.calrero.freebird.modle.ShebaoInfoPo;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.SheBaoInfoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Local replies that FreebirdRequests hands to its listeners instead of the server's while
 * sFeedMock is on. The social insurance form keeps what was saved and shows it again.
 */
public class MockData {

    /**
     * The fields of a form that has not been saved yet.
     */
    private static final List<String> DEFAULT_FIELDS = Arrays.asList("name", "idcard", "mobile", "entryDate", "homeAddress");

    /**
     * This form is replaced as a whole, never edited in place; both synchronized methods lock the
     * class, so a read never sees a half-filled form.
     */
    private static ShebaoInfoPo savedForm = new ShebaoInfoPo();

    /**
     * The social insurance form: its fields and the values saved last.
     */
    public static synchronized SheBaoInfoResult getAttendanceCategories() {
        SheBaoInfo info = new SheBaoInfo();
        info.setEditFlag(true);
        // Each reply gets its own list, so a caller that changes it leaves DEFAULT_FIELDS alone.
        info.setMaterialList(new ArrayList<String>(DEFAULT_FIELDS));
        info.setShebaoData(savedForm);
        SheBaoInfoResult result = new SheBaoInfoResult();
        result.setData(info);
        return succeed(result);
    }

    /**
     * Saves the form's values, field by field, for the next getAttendanceCategories.
     */
    public static synchronized BaseBeanResult getAttendanceByMap(Map<String, Object> map) {
        ShebaoInfoPo form = new ShebaoInfoPo();
        // A null map saves an empty form, so the next read shows no values.
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.setKey(entry.getKey(), entry.getValue());
            }
        }
        savedForm = form;
        return succeed(new BaseBeanResult());
    }

    /**
     * The submission of the saved form.
     */
    public static BaseBeanResult getAttendanceSummary() {
        return succeed(new BaseBeanResult());
    }

    private static <T extends BaseBeanResult> T succeed(T result) {
        // Every reply gets the same success fields, set on the result passed in, which is then
        // returned.
        result.flag = 1;
        result.code = "0000";
        result.msg = "";
        result.success = true;
        return result;
    }
}
