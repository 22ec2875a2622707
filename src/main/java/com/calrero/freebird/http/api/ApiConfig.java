/*
 * Holds every server endpoint as a public static String built by url(), which joins
 * UrlConfig.apiHost and a fixed path. All fields are filled in one pass when the class
 * initializes, in the order they are written, and each reads apiHost at that moment. Because the
 * initializers call a method, the fields are not compile-time constants: callers read them from
 * this class at run time instead of having the text copied into their own code, and the first read
 * of any field starts that pass. Changing apiHost after that has no effect on these fields.
 */
package com.calrero.freebird.http.api;

import com.calrero.freebird.util.UrlConfig;

/**
 * 接口地址，由 UrlConfig.apiHost 加路径组成。地址在本类首次使用时生成，
 * 所以 apiHost 须在第一个请求之前设定（启动与测试时先指向本机的服务）。
 */
public class ApiConfig {

    /**
     * Plain concatenation with no separator added. Every path starts with a slash, so a host
     * ending in a slash gives a double slash before api. A null apiHost puts the text null in
     * front of every path.
     */
    private static String url(String path) {
        return UrlConfig.apiHost + path;
    }

    /* 登录 */
    public static final String LOGIN = url("/api/user/login");
    /* 通过公司码加入公司 */
    public static final String COMP_CODE_URL = url("/api/company/code");
    /* 通过公司名加入公司 */
    public static final String COMP_NAME_URL = url("/api/company/name");
    /* 保存公司码 */
    public static final String SAVE_COMP_CODE = url("/api/company/saveCode");
    /**
     * Differs from SAVE_COMP_CODE only in the last path segment, saveCodeStatus instead of
     * saveCode, so the two are separate endpoints.
     */
    public static final String SAVE_COMP_CODE_URL = url("/api/company/saveCodeStatus");
    /* 保存员工关系 */
    public static final String SAVE_USER_RELATION_URL = url("/api/company/saveUserRelation");
    /* 发送邮箱验证 */
    public static final String SEND_EMAIL_URL = url("/api/company/sendEmail");
    /* 考勤详情 */
    public static final String WORK_ATTENDANCE_URL = url("/api/attendance/work");
    /* 外勤签到 */
    public static final String signInUrl = url("/api/outing/signIn");
    /* 请假 */
    public static final String LEAVE_CLIENT = url("/api/leave/client");
    /* 版本 */
    public static final String VERSION_URL = url("/api/version");
    /**
     * From here the fields use the PATH_ prefix, sit directly under /api and are sorted by name; a
     * new entry keeps that order.
     */
    public static final String PATH_ACCOUNT_INFO = url("/api/accountInfo");
    public static final String PATH_AREA_CODE = url("/api/areaCode");
    public static final String PATH_ATTENDANCE_BY_MAP = url("/api/attendanceByMap");
    public static final String PATH_ATTENDANCE_CATEGORIES = url("/api/attendanceCategories");
    /**
     * attendanceRecord, attendanceRecords and attendanceRecordsByCategory differ only by their
     * ending, so pick the exact field.
     */
    public static final String PATH_ATTENDANCE_RECORD = url("/api/attendanceRecord");
    public static final String PATH_ATTENDANCE_RECORDS = url("/api/attendanceRecords");
    public static final String PATH_ATTENDANCE_RECORDS_BY_CATEGORY = url("/api/attendanceRecordsByCategory");
    public static final String PATH_ATTENDANCE_SETTINGS = url("/api/attendanceSettings");
    public static final String PATH_ATTENDANCE_SIGN = url("/api/attendanceSign");
    public static final String PATH_ATTENDANCE_STATUS = url("/api/attendanceStatus");
    public static final String PATH_ATTENDANCE_SUMMARY = url("/api/attendanceSummary");
    public static final String PATH_BASE_INFO = url("/api/baseInfo");
    public static final String PATH_CATEGORY = url("/api/category");
    public static final String PATH_CATEGORY_DETAIL = url("/api/categoryDetail");
    public static final String PATH_CATEGORY_LIST = url("/api/categoryList");
    public static final String PATH_CHANGE_PASSWORD = url("/api/changePassword");
    public static final String PATH_CHANGE_PHONE = url("/api/changePhone");
    public static final String PATH_CHAT_USERS = url("/api/chatUsers");
    public static final String PATH_CHECKIN = url("/api/checkin");
    public static final String PATH_CHECKOUT = url("/api/checkout");
    public static final String PATH_COMPANY_BRIEF = url("/api/companyBrief");
    public static final String PATH_COMPANY_DETAIL = url("/api/companyDetail");
    public static final String PATH_COMPANY_INFO = url("/api/companyInfo");
    public static final String PATH_COMPANY_STAFFS = url("/api/companyStaffs");
    public static final String PATH_DATE_RANGE = url("/api/dateRange");
    public static final String PATH_DELETE_FILE = url("/api/deleteFile");
    public static final String PATH_DEPT_IN_COMPANY = url("/api/deptInCompany");
    public static final String PATH_DEPT_LIST = url("/api/deptList");
    public static final String PATH_DEVICE_INFO = url("/api/deviceInfo");
    /**
     * A separate path from PATH_PUSH_TOKEN below, which has no device prefix.
     */
    public static final String PATH_DEVICE_PUSH_TOKEN = url("/api/devicePushToken");
    public static final String PATH_EMAIL_SUFFIX = url("/api/emailSuffix");
    public static final String PATH_EMAIL_VALIDATE = url("/api/emailValidate");
    public static final String PATH_FEEDBACK = url("/api/feedback");
    public static final String PATH_HEALTH_INFO = url("/api/healthInfo");
    public static final String PATH_HOUSEHOLD_INFO = url("/api/householdInfo");
    public static final String PATH_INVITE = url("/api/invite");
    public static final String PATH_INVITE_LIST = url("/api/inviteList");
    public static final String PATH_INVITE_STATUS = url("/api/inviteStatus");
    public static final String PATH_JOB_LIST = url("/api/jobList");
    public static final String PATH_LEAVE_DAYS = url("/api/leaveDays");
    public static final String PATH_LEAVE_DETAIL = url("/api/leaveDetail");
    public static final String PATH_LEAVE_RECORDS = url("/api/leaveRecords");
    public static final String PATH_LEAVE_REQUEST = url("/api/leaveRequest");
    public static final String PATH_LEAVE_TYPES = url("/api/leaveTypes");
    public static final String PATH_LIST_PAGE = url("/api/listPage");
    /**
     * Not the same as LOGIN above: this path is /api/login, while LOGIN points to /api/user/login.
     */
    public static final String PATH_LOGIN = url("/api/login");
    public static final String PATH_NOTIFY_COUNT = url("/api/notifyCount");
    public static final String PATH_NOTIFY_DETAIL = url("/api/notifyDetail");
    public static final String PATH_NOTIFY_LIST = url("/api/notifyList");
    public static final String PATH_NOTIFY_SETTINGS = url("/api/notifySettings");
    /**
     * Spelled outing here but outting in the three fields below; paths are matched as written, so
     * copy the spelling of the field in use.
     */
    public static final String PATH_OUTING_REQUEST = url("/api/outingRequest");
    public static final String PATH_OUTTING_BY_STAFF = url("/api/outtingByStaff");
    public static final String PATH_OUTTING_LIST = url("/api/outtingList");
    public static final String PATH_OUTTING_RECORD = url("/api/outtingRecord");
    public static final String PATH_PATROL = url("/api/patrol");
    public static final String PATH_PHONE_BOUND = url("/api/phoneBound");
    public static final String PATH_PHONE_CODE = url("/api/phoneCode");
    public static final String PATH_PHONE_STATUS = url("/api/phoneStatus");
    public static final String PATH_PUSH_TOKEN = url("/api/pushToken");
    public static final String PATH_RECORD_DETAIL = url("/api/recordDetail");
    public static final String PATH_RECORD_LIST = url("/api/recordList");
    public static final String PATH_RECORD_SUMMARY = url("/api/recordSummary");
    public static final String PATH_RESET_PASSWORD = url("/api/resetPassword");
    public static final String PATH_RESUME_BASIC = url("/api/resumeBasic");
    public static final String PATH_SEARCH = url("/api/search");
    /**
     * SEND_EMAIL_URL above uses /api/company/sendEmail, while this path has no company segment.
     */
    public static final String PATH_SEND_EMAIL = url("/api/sendEmail");
    /**
     * signInUrl above uses /api/outing/signIn with a capital I, while this path is /api/signin.
     */
    public static final String PATH_SIGNIN = url("/api/signin");
    public static final String PATH_STAFF_ENTRY = url("/api/staffEntry");
    public static final String PATH_STAFF_INFO = url("/api/staffInfo");
    public static final String PATH_STAFF_LIST = url("/api/staffList");
    public static final String PATH_SYSTEM_CONFIG = url("/api/systemConfig");
    public static final String PATH_TRACK = url("/api/track");
    public static final String PATH_TRANSFER_APPROVAL = url("/api/transferApproval");
    public static final String PATH_TRANSFER_DETAIL = url("/api/transferDetail");
    public static final String PATH_TRANSFER_HISTORY = url("/api/transferHistory");
    public static final String PATH_TRANSFER_LIST = url("/api/transferList");
    public static final String PATH_TRANSFER_STATUS = url("/api/transferStatus");
    /**
     * uploadImage, uploadPhoto and uploadTypedImage are three distinct paths.
     */
    public static final String PATH_UPLOAD_IMAGE = url("/api/uploadImage");
    public static final String PATH_UPLOAD_PHOTO = url("/api/uploadPhoto");
    public static final String PATH_UPLOAD_TYPED_IMAGE = url("/api/uploadTypedImage");
    public static final String PATH_VERIFY_SIGN = url("/api/verifySign");
    public static final String PATH_VERIFY_SIGN_CATEGORY = url("/api/verifySignCategory");
    /**
     * VERSION_URL above is /api/version; this field adds Info to the path.
     */
    public static final String PATH_VERSION_INFO = url("/api/versionInfo");
    public static final String PATH_VISIT = url("/api/visit");
}
