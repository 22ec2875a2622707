/*
 * Holds display labels for social-insurance form fields and builds a value map for a requested set
 * of field keys from a ShebaoInfoPo. buildFieldValues reads each key from the record and puts it
 * into a map, turning the hospital field into an array. CODE_FLAGS is a separate lookup table.
 */
package com.calrero.freebird.util;

import com.calrero.freebird.modle.ShebaoInfoPo;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 投保信息 字段 表示， map码表 还有码表判断.
 */
public class ShebaoFieldLabels {

    /**
     * Maps field keys to their Chinese display labels; keys are the same strings that
     * buildFieldValues looks up.
     */
    public static final Hashtable<String, String> FIELD_LABELS = new Hashtable<String, String>();

    static {
        FIELD_LABELS.put("name", "姓名");
        FIELD_LABELS.put("entryDate", "入职日期");
        FIELD_LABELS.put("idcard", "身份证号");
        FIELD_LABELS.put("householdKind", "户口性质");
        FIELD_LABELS.put("marriageKind", "婚姻状况");
        FIELD_LABELS.put("spouseIdcard", "配偶身份证号");
        FIELD_LABELS.put("nation", "民族");
        FIELD_LABELS.put("degree", "学历");
        FIELD_LABELS.put("mobile", "联系电话");
        FIELD_LABELS.put("entryDate", "入职日期");
        FIELD_LABELS.put("shengyuKind", "生育状况");
        FIELD_LABELS.put("joinWorkDate", "参加工作日期");
        FIELD_LABELS.put("workContractDate", "签订劳动合同日期");
        FIELD_LABELS.put("householdCounty", "户口所在区县");
        FIELD_LABELS.put("householdStreet", "户口所在街道");
        FIELD_LABELS.put("homeAddress", "详细家庭住址");
        FIELD_LABELS.put("wuxAccount", "社保帐号");
        FIELD_LABELS.put("gjjAccount", "公积金帐号");
        FIELD_LABELS.put("companyName", "单位名称");
        FIELD_LABELS.put("jobName", "岗位");
        FIELD_LABELS.put("jobTitle", "职位");
        FIELD_LABELS.put("zzmmName", "政治面貌");
        FIELD_LABELS.put("gjjRegisterNo", "前单位公积金登记号");
        FIELD_LABELS.put("hospital", "定点医院");
        FIELD_LABELS.put("frontIdcardPhoto", "身份证正面");
        FIELD_LABELS.put("backIdcardPhoto", "身份证反面");
        FIELD_LABELS.put("selfPhoto", "证件照");
        FIELD_LABELS.put("zipcode", "邮政编码");
    }

    /**
     * Returns one entry per requested key; with a null record every value starts as the empty
     * string.
     */
    public static Map<String, Object> buildFieldValues(List<String> fields, ShebaoInfoPo fieldsPo) {
        Map<String, Object> fieldValues = new HashMap<String, Object>();
        for (String key : fields) {
            String value = "";
            if (fieldsPo != null) {
                // The looked-up value may be null, which the branches below handle per field type.
                value = fieldsPo.getKey(key, true);
            }
            if (key.equals("hospital")) { // 定点医院需要转成一个数组
                // Splits on commas, so "A,B" becomes a two-element array; an empty string yields a
                // one-element array holding "", and null stays null.
                fieldValues.put(key, value == null ? null : value.split(","));
            } else {
                // Null becomes "", so non-hospital entries are never null.
                fieldValues.put(key, value == null ? "" : value);
            }
        }
        return fieldValues;
    }

    /**
     * Keyed by code string, with a single entry "040" set to true.
     */
    public static final HashMap<String, Boolean> CODE_FLAGS = new HashMap<String, Boolean>();

    static {
        CODE_FLAGS.put("040", true);
    }
}
