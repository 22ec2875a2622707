package com.calrero.freebird.contact;

/**
 * Kinds of option lists. Each title switch covers only some of these, and any constant without a
 * case gets no title.
 */
public enum OptionType {
    /**
     * 国别
     */
    COUNTRY,

    /**
     * 民族
     */
    NATIONALITY,

    /**
     * 户口
     */
    HOUSEHOLD,

    /**
     * 学历
     */
    DEGREE,

    /**
     * 婚否
     */
    MARRIAGE,

    /**
     * 员工类型
     */
    USER_KIND,

    /**
     * 员工状态
     */
    USER_STATUS,

    /**
     * 社保
     */
    SHEBAO,

    /**
     * 公积金
     */
    GONGJJ,

    /**
     * 部门
     */
    SECTION,

    /**
     * 签到原因
     */
    SIGNINREASON,

    /**
     * 请假类型
     */
    LEAVETYPE,

    /**
     * 生育状况
     */
    FERTILITY,

    /**
     * 职位
     */
    JOBNAME,

    /**
     * 性别
     */
    SEX,
}
