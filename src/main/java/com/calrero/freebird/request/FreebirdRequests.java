/*
 * Builds and sends one HTTP request per business endpoint. Each static method takes a BaseRequest
 * from the caller, fills a fresh RequestParams with its arguments under fixed keys, and calls send
 * with a path constant from ApiConfig; the url overload of sendEmailCode instead appends a
 * caller-supplied path to UrlConfig.apiHost. A null request makes a method do nothing, and every
 * method except reportDeviceInfo returns that same request object, so the caller keeps the handle
 * whose listener gets the response. Some arguments change before sending: passwords go through
 * PasswordUtil.encrypt, free-text reasons through TextCodec.escapeText, coordinates through
 * AppUtil.truncateTo10 and the birth date through DateUtil.formatDate. The shared static flag
 * sFeedMock makes three attendance queries answer from local MockData straight to the request's
 * listener, and stops two other calls from sending at all.
 */
package com.calrero.freebird.request;

import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.PasswordUtil;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.mock.MockData;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.TextCodec;

import java.util.List;
import java.util.Map;

/**
 * 各业务接口的请求封装，请求为null时不发送。
 */
public class FreebirdRequests {

    /**
     * This is one process-wide switch, read on every call rather than captured. When it is true,
     * queryAttendanceCategories, queryAttendanceByMap and queryAttendanceSummary reply through
     * MockData on the request's own listener, while getNotifyCount and reportDeviceInfo send
     * nothing. Every other method ignores it.
     */
    public static boolean sFeedMock = false;

    /**
     * 发送手机验证码
     */
    public static BaseRequest<?> sendPhoneCode(BaseRequest<?> req, String phoneNumber) {
        // The null check is the only guard. phoneNumber is put as given, with no format or empty
        // check here, so any validation has to happen before the call.
        if (req != null) {
            req.send(ApiConfig.PATH_PHONE_CODE, new RequestParams()
                    .put2("phoneNumber", phoneNumber));
        }
        // Returning req lets a caller send and keep the handle in one expression. A null req comes
        // back as null and nothing was sent.
        return req;
    }

    /**
     * 手机号登录
     */
    public static BaseRequest<?> loginWithPhone(BaseRequest<?> req, String phoneNumber,
            String verifyCode, String password) {
        if (req != null) {
            // Set before send so the request is already marked non-cacheable by the time send
            // runs. None of the other methods touch this flag.
            req.setCacheable(false);
            // The raw password never enters the params: only the result of PasswordUtil.encrypt is
            // put under "password". verifyCode and password are both put whatever their values, so
            // either may be empty.
            req.send(ApiConfig.PATH_LOGIN, new RequestParams()
                    .put2("phoneNumber", phoneNumber)
                    .put2("verifyCode", verifyCode)
                    .put2("password", PasswordUtil.encrypt(password)));
        }
        return req;
    }

    /**
     * 邮箱单点验证
     */
    public static BaseRequest<?> validateEmail(BaseRequest<?> req, String userId, String compId, String emailValidateId) {
        if (req != null) {
            // The userId argument travels under the key "email", not "userId". Whatever the caller
            // passes in that slot is what the server receives as the email field.
            req.send(ApiConfig.PATH_EMAIL_VALIDATE, new RequestParams()
                    .put2("email", userId)
                    .put2("compId", compId)
                    .put2("emailValidateId", emailValidateId));
        }
        return req;
    }

    /**
     * 发送邮箱验证码
     */
    public static BaseRequest<?> sendEmailCode(BaseRequest<?> req, String url, String email) {
        if (req != null) {
            // Unlike the other methods, the path comes from the caller and is added to
            // UrlConfig.apiHost, so url must be a relative path.
            req.send(UrlConfig.apiHost + url, new RequestParams()
                    .put2("email", email));
        }
        return req;
    }

    /**
     * 社保资料发送到服务人员邮箱
     */
    public static BaseRequest<?> sendEmailCode(BaseRequest<?> req, int category, int kind) {
        if (req != null) {
            // This overload shares its name with the url-based email sender above, but it posts
            // two ints and no address to ApiConfig.PATH_SEND_EMAIL. Java picks it from the (int,
            // int) arguments.
            req.send(ApiConfig.PATH_SEND_EMAIL, new RequestParams()
                    .put2("category", category)
                    .put2("kind", kind));
        }
        return req;
    }

    /**
     * 查询手机号业务状态
     */
    public static BaseRequest<?> queryPhoneStatus(BaseRequest<?> req, String phoneNumber) {
        if (req != null) {
            // Same one-field body as checkPhoneBound; only the ApiConfig path tells the two calls
            // apart.
            req.send(ApiConfig.PATH_PHONE_STATUS, new RequestParams()
                    .put2("phoneNumber", phoneNumber));
        }
        return req;
    }

    /**
     * 验证手机号是否绑定过公司
     */
    public static BaseRequest<?> checkPhoneBound(BaseRequest<?> req, String phoneNumber) {
        if (req != null) {
            req.send(ApiConfig.PATH_PHONE_BOUND, new RequestParams()
                    .put2("phoneNumber", phoneNumber));
        }
        return req;
    }

    /**
     * 更改手机号
     */
    public static BaseRequest<?> changePhoneNumber(BaseRequest<?> req, String phoneNumber,
            String newPhoneNumber, String verifyCode) {
        if (req != null) {
            // Both the current and the new number are sent together with the verification code,
            // each as a plain string with no checks here.
            req.send(ApiConfig.PATH_CHANGE_PHONE, new RequestParams()
                    .put2("phoneNumber", phoneNumber)
                    .put2("newPhoneNumber", newPhoneNumber)
                    .put2("verifyCode", verifyCode));
        }
        return req;
    }

    /**
     * 重置密码
     */
    public static BaseRequest<?> resetPassword(BaseRequest<?> req, String phoneNumber,
            String verifyCode, String password) {
        if (req != null) {
            // Uses the same three keys as loginWithPhone, with the password likewise passed
            // through PasswordUtil.encrypt. There is no setCacheable call, so req keeps whatever
            // cache setting the caller gave it.
            req.send(ApiConfig.PATH_RESET_PASSWORD, new RequestParams()
                    .put2("phoneNumber", phoneNumber)
                    .put2("verifyCode", verifyCode)
                    .put2("password", PasswordUtil.encrypt(password)));
        }
        return req;
    }

    /**
     * 查询个人账号信息
     */
    public static BaseRequest<?> getAccountInfo(BaseRequest<?> req) {
        if (req != null) {
            // An empty RequestParams is passed rather than null, so send receives a params object
            // even for endpoints that take no arguments.
            req.send(ApiConfig.PATH_ACCOUNT_INFO, new RequestParams());
        }
        return req;
    }

    /**
     * 基本信息
     */
    public static BaseRequest<?> getBaseInfo(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_BASE_INFO, new RequestParams());
        }
        return req;
    }

    /**
     * Has no doc comment but the same shape as getBaseInfo: no arguments and empty params.
     */
    public static BaseRequest<?> getCompanyInfo(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_COMPANY_INFO, new RequestParams());
        }
        return req;
    }

    /**
     * 保存基本信息
     */
    public static BaseRequest<?> saveResumeBasicInfo(BaseRequest<?> req, String photo, String name,
            int country, int household, int nation, int degree,
            int marriage, int sex, String birthDate) {
        if (req != null) {
            // The seven int fields are put unchanged. birthDate is not sent as given: it goes
            // through DateUtil.formatDate with the patterns "yyyy年MM月dd日" and "yyyyMMdd", so the
            // caller's text must fit what that helper parses.
            req.send(ApiConfig.PATH_RESUME_BASIC, new RequestParams()
                    .put2("photo", photo)
                    .put2("name", name)
                    .put2("country", country)
                    .put2("household", household)
                    .put2("nation", nation)
                    .put2("degree", degree)
                    .put2("marriage", marriage)
                    .put2("sex", sex)
                    .put2("birthDate", DateUtil.formatDate(birthDate, "yyyy年MM月dd日", "yyyyMMdd")));
        }
        return req;
    }

    /**
     * 入职信息
     */
    public static BaseRequest<?> saveStaffEntryInfo(BaseRequest<?> req,
            long deptId, String jobTitle, String entryDate,
            int userType, int userStatus, String email) {
        if (req != null) {
            // The userType argument is sent under the key "userKind", so renaming the parameter
            // does not change the field on the wire. deptId stays a long through put2, and
            // entryDate is sent without reformatting, unlike the birth date in
            // saveResumeBasicInfo.
            req.send(ApiConfig.PATH_STAFF_ENTRY, new RequestParams()
                    .put2("deptId", deptId)
                    .put2("jobTitle", jobTitle)
                    .put2("entryDate", entryDate)
                    .put2("userKind", userType)
                    .put2("userStatus", userStatus)
                    .put2("email", email));
        }
        return req;
    }

    /**
     * 查询员工列表
     */
    public static BaseRequest<?> fetchStaffList(BaseRequest<?> req) {
        if (req != null) {
            // fetchStaffList, getDeptList and getJobList all send empty params; only the path
            // constant tells them apart.
            req.send(ApiConfig.PATH_STAFF_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 部门列表
     */
    public static BaseRequest<?> getDeptList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_DEPT_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 职位列表
     */
    public static BaseRequest<?> getJobList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_JOB_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * The parameter names differ from the wire keys: isNewMessageAlert goes out as
     * newMessageNotify, sound as soundNotify, vibration as vibrationNotify and nightNotDisturb as
     * nightNotify. All four are ints passed unchanged, so the meaning of each value is fixed by
     * caller and server, not here.
     */
    public static BaseRequest<?> updateNotifySettings(BaseRequest<?> req,
            int isNewMessageAlert, int sound, int vibration, int nightNotDisturb) {
        if (req != null) {
            req.send(ApiConfig.PATH_NOTIFY_SETTINGS, new RequestParams()
                    .put2("newMessageNotify", isNewMessageAlert)
                    .put2("soundNotify", sound)
                    .put2("vibrationNotify", vibration)
                    .put2("nightNotify", nightNotDisturb));
        }
        return req;
    }

    /**
     * Posts to the same PATH_NOTIFY_SETTINGS path as updateNotifySettings but puts only
     * mobileDisplay. The two calls share a path and differ only in which keys they put.
     */
    public static BaseRequest<?> updateMobileDisplay(BaseRequest<?> req, int mobileDisplay) {
        if (req != null) {
            req.send(ApiConfig.PATH_NOTIFY_SETTINGS, new RequestParams().put2("mobileDisplay", mobileDisplay));
        }
        return req;
    }

    /**
     * Both passwords go through PasswordUtil.encrypt. The old one is sent under "password", the
     * same key loginWithPhone and resetPassword use, and the new one under "newPassword".
     */
    public static BaseRequest<?> changePassword(BaseRequest<?> req,
            String oldPassword, String newPassword) {
        if (req != null) {
            req.send(ApiConfig.PATH_CHANGE_PASSWORD, new RequestParams()
                    .put2("password", PasswordUtil.encrypt(oldPassword))
                    .put2("newPassword", PasswordUtil.encrypt(newPassword)));
        }
        return req;
    }

    public static BaseRequest<?> getRecordList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_RECORD_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * Like getRecordList and getRecordSummary, this sends empty params, so no record id is put and
     * the request carries only its path.
     */
    public static BaseRequest<?> getRecordDetail(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_RECORD_DETAIL, new RequestParams());
        }
        return req;
    }

    public static BaseRequest<?> getRecordSummary(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_RECORD_SUMMARY, new RequestParams());
        }
        return req;
    }

    /**
     * 反馈
     */
    public static BaseRequest<?> submitFeedback(BaseRequest<?> req, String content) {
        if (req != null) {
            // content is put raw, unlike the reason fields in the outing, leave and attendance
            // submissions, which pass through TextCodec.escapeText first.
            req.send(ApiConfig.PATH_FEEDBACK, new RequestParams().put2("content", content));
        }
        return req;
    }

    /**
     * 获取app版本更新消息
     */
    public static BaseRequest<?> getVersionInfo(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_VERSION_INFO, new RequestParams());
        }
        return req;
    }

    /**
     * 添加新记录
     */
    public static BaseRequest<?> submitOuttingRecord(BaseRequest<?> req,
            String address, String outtingPhoto, Long categoryId, String reason,
            String customCompName) {
        if (req != null) {
            // Only reason is escaped; the address, photo and custom company name are sent as
            // given. categoryId is a boxed Long and goes to put2 as an object rather than a
            // primitive.
            req.send(ApiConfig.PATH_OUTTING_RECORD, new RequestParams()
                    .put2("outtingAddr", address)
                    .put2("outtingPhoto", outtingPhoto)
                    .put2("outtingCategoryId", categoryId)
                    .put2("reason", TextCodec.escapeText(reason))
                    .put2("customCompName", customCompName));
        }
        return req;
    }

    /**
     * 查询外出事项列表
     */
    public static BaseRequest<?> getOuttingList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_OUTTING_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 提交户籍证明信息
     */
    public static BaseRequest<?> submitHouseholdInfo(BaseRequest<?> req,
            String accountBookPhoto, String accountBookSelfPhoto, int collectionHouseholdFlag) {
        if (req != null) {
            // The two photo strings and the int flag are put unchanged, in one chained expression.
            req.send(ApiConfig.PATH_HOUSEHOLD_INFO, new RequestParams()
                    .put2("accountBookPhoto", accountBookPhoto)
                    .put2("accountBookSelfPhoto", accountBookSelfPhoto)
                    .put2("collectionHouseholdFlag", collectionHouseholdFlag));
        }
        return req;
    }

    /**
     * 提交体检信息
     */
    public static BaseRequest<?> submitHealthInfo(BaseRequest<?> req, String cityCode, String address,
            String zipcode, String firstTimeToWork, String[] hospitalCodes) {
        if (req != null) {
            // hospitalCodes is put as a whole String array under a single key, so its encoding is
            // left to RequestParams. The other four fields are plain strings.
            req.send(ApiConfig.PATH_HEALTH_INFO, new RequestParams()
                    .put2("cityCode", cityCode)
                    .put2("address", address)
                    .put2("zipcode", zipcode)
                    .put2("firstTimeToWork", firstTimeToWork)
                    .put2("hospitalCodes", hospitalCodes));
        }
        return req;
    }

    /**
     * 查询获取转移详情
     */
    public static BaseRequest<?> getTransferDetail(BaseRequest<?> req,
            int transferId) {
        if (req != null) {
            // getTransferDetail, getTransferApproval and getTransferHistory each send an int
            // transferId under the same key, each to its own path.
            req.send(ApiConfig.PATH_TRANSFER_DETAIL, new RequestParams()
                    .put2("transferId", transferId));
        }
        return req;
    }

    /**
     * @param fileId 要删除的文件的ID
     */
    public static BaseRequest<?> deleteFile(BaseRequest<?> req, String fileId) {
        if (req != null) {
            // The file id is sent as a string under "fileId"; nothing else is put.
            req.send(ApiConfig.PATH_DELETE_FILE, new RequestParams().put2("fileId", fileId));
        }
        return req;
    }

    /**
     * Sends the same "pushToken" key as registerDevicePushToken but to PATH_PUSH_TOKEN; the two
     * differ only in path.
     */
    public static BaseRequest<?> registerPushToken(BaseRequest<?> req, String pushToken) {
        if (req != null) {
            req.send(ApiConfig.PATH_PUSH_TOKEN, new RequestParams()
                    .put2("pushToken", pushToken));
        }
        return req;
    }

    /**
     * 查询转移列表
     */
    public static BaseRequest<?> getTransferList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_TRANSFER_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 查询我的转移状态
     */
    public static BaseRequest<?> getTransferStatus(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_TRANSFER_STATUS, new RequestParams());
        }
        return req;
    }

    /**
     * 根据地区编码查询
     */
    public static BaseRequest<?> queryByAreaCode(BaseRequest<?> req, String areaCode) {
        if (req != null) {
            // areaCode is a string sent unchanged as the only field.
            req.send(ApiConfig.PATH_AREA_CODE, new RequestParams()
                    .put2("areaCode", areaCode));
        }
        return req;
    }

    /**
     * 提交打卡信息
     */
    public static BaseRequest<?> submitAttendanceSign(BaseRequest<?> req,
            int attendanceRecodeId, String signTime, int attendanceOnoffFlag) {
        if (req != null) {
            // The key here is spelled "attendanceRecodeId" and the id is an int.
            // submitAttendanceRecord sends a long under "attendanceRecordId" to its own path, so
            // the two field names are not shared.
            req.send(ApiConfig.PATH_ATTENDANCE_SIGN, new RequestParams()
                    .put2("attendanceRecodeId", attendanceRecodeId)
                    .put2("signTime", signTime)
                    .put2("attendanceOnoffFlag", attendanceOnoffFlag));
        }
        return req;
    }

    /**
     * 上报打卡定位信息
     */
    public static BaseRequest<?> reportCheckInLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // Longitude and latitude arrive as strings, and each goes through AppUtil.truncateTo10
            // before it is put. The same pair of calls appears in the five report methods below
            // and in submitAttendanceRecord.
            req.send(ApiConfig.PATH_CHECKIN, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 上报打卡定位信息
     */
    public static BaseRequest<?> reportCheckOutLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // The body matches reportCheckInLocation apart from the path constant.
            req.send(ApiConfig.PATH_CHECKOUT, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 上报巡店定位信息
     */
    public static BaseRequest<?> reportPatrolLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // Patrol report: same coordinate handling, different path.
            req.send(ApiConfig.PATH_PATROL, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 上报拜访定位信息
     */
    public static BaseRequest<?> reportVisitLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // Visit report: same coordinate handling, different path.
            req.send(ApiConfig.PATH_VISIT, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 上报签到定位信息
     */
    public static BaseRequest<?> reportSignLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // Sign-in report: same coordinate handling, different path.
            req.send(ApiConfig.PATH_SIGNIN, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 将定位信息上传至服务器
     */
    public static BaseRequest<?> reportTrackLocation(BaseRequest<?> req, String longitude, String latitude) {
        if (req != null) {
            // This is the last of the six coordinate reporters; all six differ only in the
            // ApiConfig path they send to.
            req.send(ApiConfig.PATH_TRACK, new RequestParams()
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude)));
        }
        return req;
    }

    /**
     * 查询获取公司对转移的回复意见
     */
    public static BaseRequest<?> getTransferApproval(BaseRequest<?> req, int transferId) {
        if (req != null) {
            req.send(ApiConfig.PATH_TRANSFER_APPROVAL, new RequestParams()
                    .put2("transferId", transferId));
        }
        return req;
    }

    /**
     * 查询获取转移流程回执
     */
    public static BaseRequest<?> getTransferHistory(BaseRequest<?> req, int transferId) {
        if (req != null) {
            req.send(ApiConfig.PATH_TRANSFER_HISTORY, new RequestParams()
                    .put2("transferId", transferId));
        }
        return req;
    }

    /**
     * 推送注册参数<br/>
     * pushToken
     */
    public static BaseRequest<?> registerDevicePushToken(BaseRequest<?> req, String token) {
        if (req != null) {
            // Uses the same key as registerPushToken. The argument is named token here but still
            // travels as "pushToken".
            req.send(ApiConfig.PATH_DEVICE_PUSH_TOKEN, new RequestParams()
                    .put2("pushToken", token));
        }
        return req;
    }

    /**
     * 请假类型列表
     */
    public static BaseRequest<?> getLeaveTypes(BaseRequest<?> req) {
        if (req != null) {
            // getLeaveTypes and getLeaveRecords take no arguments and send empty params.
            req.send(ApiConfig.PATH_LEAVE_TYPES, new RequestParams());
        }
        return req;
    }

    /**
     * 我的请假列表
     */
    public static BaseRequest<?> getLeaveRecords(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_LEAVE_RECORDS, new RequestParams());
        }
        return req;
    }

    /**
     * 通用的分页
     */
    public static BaseRequest<?> listByPage(BaseRequest<?> req, int currentPage) {
        if (req != null) {
            // Only currentPage is sent. No page size is put, and the number goes out unchanged, so
            // whether the first page is 0 or 1 is up to the caller.
            req.send(ApiConfig.PATH_LIST_PAGE, new RequestParams().put2("currentPage", currentPage));
        }
        return req;
    }

    /**
     * 获取假期和外出 配置
     */
    public static BaseRequest<?> getAttendanceSettings(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_ATTENDANCE_SETTINGS, new RequestParams());
        }
        return req;
    }

    /**
     * 获取出勤状态
     */
    public static BaseRequest<?> getAttendanceStatus(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_ATTENDANCE_STATUS, new RequestParams());
        }
        return req;
    }

    /**
     * 指定假期计算
     */
    public static BaseRequest<?> submitLeaveDays(BaseRequest<?> req,
            long leaveCategoryId, double leaveDays) {
        if (req != null) {
            // leaveDays is a double, so a fractional amount such as 1.5 keeps its fraction through
            // put2; leaveCategoryId stays a long.
            req.send(ApiConfig.PATH_LEAVE_DAYS, new RequestParams()
                    .put2("leaveCategoryId", leaveCategoryId)
                    .put2("leaveDays", leaveDays));
        }
        return req;
    }

    /**
     * 获取年假明细数据
     */
    public static BaseRequest<?> getLeaveDetail(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_LEAVE_DETAIL, new RequestParams());
        }
        return req;
    }

    /**
     * 提交请假申请
     */
    public static BaseRequest<?> submitLeaveRequest(BaseRequest<?> req,
            long leaveCategoryId, String beginTime, String endTime,
            double leaveDays, String reason, String image) {
        if (req != null) {
            // reason is escaped with TextCodec.escapeText, while beginTime, endTime and image are
            // sent as given. The leave amount is a double here, as in submitLeaveDays.
            req.send(ApiConfig.PATH_LEAVE_REQUEST, new RequestParams()
                    .put2("leaveCategoryId", leaveCategoryId)
                    .put2("beginTime", beginTime)
                    .put2("endTime", endTime)
                    .put2("reason", TextCodec.escapeText(reason))
                    .put2("image", image)
                    .put2("leaveDays", leaveDays));
        }
        return req;
    }

    /**
     * 提交外出申请
     */
    public static BaseRequest<?> submitOutingRequest(BaseRequest<?> req,
            String beginTime, String endTime, String place, String reason) {
        if (req != null) {
            // Times and place are plain strings with no formatting applied; only reason is
            // escaped.
            req.send(ApiConfig.PATH_OUTING_REQUEST, new RequestParams()
                    .put2("beginTime", beginTime)
                    .put2("endTime", endTime)
                    .put2("reason", TextCodec.escapeText(reason))
                    .put2("place", place));
        }
        return req;
    }

    /**
     * 邮箱验证
     */
    public static BaseRequest<?> checkEmailSuffix(BaseRequest<?> req, String email, String emailSuffix) {
        if (req != null) {
            // email and emailSuffix are both put unconditionally, including empty values.
            req.send(ApiConfig.PATH_EMAIL_SUFFIX, new RequestParams().put2("email", email)
                    .put2("emailSuffix", emailSuffix));
        }
        return req;
    }

    /**
     * 查询打卡记录，负数或空的参数不传
     */
    public static BaseRequest<?> queryAttendanceRecords(BaseRequest<?> req, int compRootId, int compId,
            int staffId, String beginDate, String endDate) {
        if (req != null) {
            // The params are built step by step instead of chained. Each int is included when it
            // is zero or more and dropped when negative, so callers pass -1 to leave a filter out;
            // each date is dropped when StringUtil.isEmpty reports it empty. For example,
            // compRootId -1, compId 12, staffId 0 and two empty dates send only compId=12 and
            // staffId=0; the 0 survives because the test is >= 0.
            RequestParams params = new RequestParams();
            if (compRootId >= 0) {
                params.put2("compRootId", compRootId);
            }
            if (compId >= 0) {
                params.put2("compId", compId);
            }
            if (staffId >= 0) {
                params.put2("staffId", staffId);
            }
            if (!StringUtil.isEmpty(beginDate)) {
                params.put2("beginDate", beginDate);
            }
            if (!StringUtil.isEmpty(endDate)) {
                params.put2("endDate", endDate);
            }
            // If every filter is negative or empty, params stays empty and the request is still
            // sent.
            req.send(ApiConfig.PATH_ATTENDANCE_RECORDS, params);
        }
        return req;
    }

    /**
     * Follows the same omit-when-negative rule as queryAttendanceRecords, plus
     * attendanceCategoryId, which is also left out when negative; each key is checked on its own.
     */
    public static BaseRequest<?> queryAttendanceRecordsByCategory(BaseRequest<?> req, int compRootId, int compId,
            int staffId, String beginDate, String endDate, int attendanceCategoryId) {
        if (req != null) {
            RequestParams params = new RequestParams();
            if (compRootId >= 0) {
                params.put2("compRootId", compRootId);
            }
            if (compId >= 0) {
                params.put2("compId", compId);
            }
            if (staffId >= 0) {
                params.put2("staffId", staffId);
            }
            if (attendanceCategoryId >= 0) {
                params.put2("attendanceCategoryId", attendanceCategoryId);
            }
            if (!StringUtil.isEmpty(beginDate)) {
                params.put2("beginDate", beginDate);
            }
            if (!StringUtil.isEmpty(endDate)) {
                params.put2("endDate", endDate);
            }
            req.send(ApiConfig.PATH_ATTENDANCE_RECORDS_BY_CATEGORY, params);
        }
        return req;
    }

    /**
     * 查询考勤分类；sFeedMock 为 true 时直接回调本地模拟数据
     */
    public static BaseRequest<?> queryAttendanceCategories(BaseRequest<?> req, int category, int kind, int tranferId) {
        if (req != null) {
            // In mock mode no request goes out. The listener from req is cast to ResponseListener
            // and its onSuccess is called at once, on the calling thread, with MockData's result,
            // 0 and a null params array. A listener of any other type would make the cast throw
            // ClassCastException.
            if (sFeedMock) {
                ((ResponseListener) req.getListener()).onSuccess(MockData.getAttendanceCategories(), 0,
                        (RequestParams[]) null);
            } else {
                // A negative category, kind or tranferId is left out, the same rule as the
                // attendance record queries. The key is spelled "tranferId", matching the
                // parameter.
                RequestParams params = new RequestParams();
                if (category >= 0) {
                    params.put2("category", category);
                }
                if (kind >= 0) {
                    params.put2("kind", kind);
                }
                if (tranferId >= 0) {
                    params.put2("tranferId", tranferId);
                }
                req.send(ApiConfig.PATH_ATTENDANCE_CATEGORIES, params);
            }
        }
        return req;
    }

    /**
     * 负数的 kind / category 不传，map 中的参数一并提交
     */
    public static BaseRequest<?> queryAttendanceByMap(BaseRequest<?> req, Map<String, Object> map, int kind,
            int category) {
        if (null != req) {
            // Mock mode passes the caller's map to MockData.getAttendanceByMap instead of sending
            // it, then replies through the listener the same way as queryAttendanceCategories.
            if (sFeedMock) {
                ((ResponseListener) req.getListener()).onSuccess(MockData.getAttendanceByMap(map), 0,
                        (RequestParams[]) null);
            } else {
                RequestParams params = new RequestParams();
                if (category >= 0) {
                    params.put2("category", category);
                }
                if (kind >= 0) {
                    params.put2("kind", kind);
                }
                // The map entries are added after category and kind and travel with them. If the
                // map repeats one of those keys, the result depends on how RequestParams.putAll
                // handles an existing key.
                params.putAll(map);
                req.send(ApiConfig.PATH_ATTENDANCE_BY_MAP, params);
            }
        }
        return req;
    }

    /**
     * 查询未处理事项汇总
     */
    public static BaseRequest<?> queryAttendanceSummary(BaseRequest<?> req, int category, int kind) {
        if (sFeedMock) {
            ((ResponseListener) req.getListener()).onSuccess(MockData.getAttendanceSummary(), 0,
                    (RequestParams[]) null);
        } else if (null != req) {
            // Network branch: category and kind follow the same omit-when-negative rule as the
            // other attendance queries.
            RequestParams params = new RequestParams();
            if (category >= 0) {
                params.put2("category", category);
            }
            if (kind >= 0) {
                params.put2("kind", kind);
            }
            req.send(ApiConfig.PATH_ATTENDANCE_SUMMARY, params);
        }
        return req;
    }

    /**
     * Builds its params step by step rather than chaining. It uses the same two keys as
     * uploadTypedImage, and the two methods differ only in their path.
     */
    public static BaseRequest<?> uploadImage(BaseRequest<?> req, String type, String image) {
        if (null != req) {
            RequestParams params = new RequestParams();
            params.put2("type", type);
            params.put2("image", image);
            req.send(ApiConfig.PATH_UPLOAD_IMAGE, params);
        }
        return req;
    }

    /**
     * 查询通知列表
     */
    public static BaseRequest<?> getNotifyList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_NOTIFY_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 通知详情
     */
    public static BaseRequest<?> getNotifyDetail(BaseRequest<?> req) {
        if (req != null) {
            // Like getNotifyList, this sends empty params; no notification id is put.
            req.send(ApiConfig.PATH_NOTIFY_DETAIL, new RequestParams());
        }
        return req;
    }

    /**
     * 未读通知数，sFeedMock 为 true 时不发送
     */
    public static BaseRequest<?> getNotifyCount(BaseRequest<?> req) {
        // Both conditions must hold. In mock mode the method returns req untouched: no count
        // request goes out and this method does not call the listener.
        if (!sFeedMock && null != req) {
            req.send(ApiConfig.PATH_NOTIFY_COUNT, new RequestParams());
        }
        return req;
    }

    public static BaseRequest<?> searchKeyword(BaseRequest<?> req, String keyword) {
        if (null != req) {
            req.send(ApiConfig.PATH_SEARCH, new RequestParams()
                    .put2("keyword", keyword));
        }
        return req;
    }

    public static BaseRequest<?> queryChatUsers(BaseRequest<?> req, List<String> hxIds) {
        if (null != req) {
            RequestParams params = new RequestParams();
            // The whole list of ids is put as one value under "hxIds"; how a List is encoded is
            // left to RequestParams.
            params.put2("hxIds", hxIds);
            req.send(ApiConfig.PATH_CHAT_USERS, params);
        }
        return req;
    }

    /**
     * 上传头像
     * 
     * @param photoUrl 图片url
     */
    public static BaseRequest<?> uploadPhoto(BaseRequest<?> req, String photoUrl) {
        if (null != req) {
            // photoUrl is sent under the key "photo", the same key saveResumeBasicInfo uses for
            // its photo.
            req.send(ApiConfig.PATH_UPLOAD_PHOTO, new RequestParams()
                    .put2("photo", photoUrl));
        }
        return req;
    }

    /**
     * 根据ID查询公司详情
     * 
     * @param compId 公司ID
     */
    public static BaseRequest<?> queryCompanyDetail(BaseRequest<?> req, String compId) {
        if (null != req) {
            // compId is a String here and in queryCompanyBrief, whereas queryDeptInCompany takes
            // it as an int.
            req.send(ApiConfig.PATH_COMPANY_DETAIL, new RequestParams()
                    .put2("compId", compId));
        }
        return req;
    }

    /**
     * 根据compId查询一个公司brief
     */
    public static BaseRequest<?> queryCompanyBrief(BaseRequest<?> req, String compId) {
        if (null != req) {
            req.send(ApiConfig.PATH_COMPANY_BRIEF, new RequestParams().put2("compId", compId));
        }
        return req;
    }

    /**
     * 根据部门ID和公司ID查询
     * 
     * @param compId 公司ID
     */
    public static BaseRequest<?> queryDeptInCompany(BaseRequest<?> req, int deptId, int compId) {
        if (null != req) {
            // Both ids are ints and both are always sent; unlike the attendance queries, negative
            // values are not filtered out here.
            req.send(ApiConfig.PATH_DEPT_IN_COMPANY, new RequestParams()
                    .put2("deptId", deptId).put2("compId", compId));
        }
        return req;
    }

    /**
     * 查询公司全部人员信息
     */
    public static BaseRequest<?> getCompanyStaffs(BaseRequest<?> req) {
        if (null != req) {
            req.send(ApiConfig.PATH_COMPANY_STAFFS, new RequestParams());
        }
        return req;
    }

    /**
     * 查询单个员工信息
     */
    public static BaseRequest<?> getStaffInfo(BaseRequest<?> req, int staffId) {
        if (null != req) {
            req.send(ApiConfig.PATH_STAFF_INFO, new RequestParams()
                    .put2("staffId", staffId));
        }
        return req;
    }

    /**
     * 上传设备信息
     */
    public static void reportDeviceInfo(String imei, String mac, String additionalId, BaseRequest req) {
        // Unlike the other methods, this one takes req last, returns nothing and uses the raw
        // BaseRequest type, so callers cannot chain on its result. In mock mode, or with a null
        // req, it sends nothing. The "idfa" key is always put with a fixed value, not an argument.
        if (!sFeedMock) {
            if (null != req) {
                req.send(ApiConfig.PATH_DEVICE_INFO, new RequestParams()
                        .put2("mac", mac)
                        .put2("imei", imei)
                        .put2("additionalId", additionalId)
                        .put2("idfa", ""));
            }
        }
    }

    /**
     * 查询系统配置
     */
    public static BaseRequest<?> getSystemConfig(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_SYSTEM_CONFIG, new RequestParams());
        }
        return req;
    }

    /**
     * 发送邀请
     */
    public static BaseRequest<?> sendInvite(BaseRequest<?> req, int inviteType) {
        if (req != null) {
            // inviteType is the only field; getInviteList and getInviteStatus below take no
            // arguments.
            req.send(ApiConfig.PATH_INVITE, new RequestParams().put2("inviteType", inviteType));
        }
        return req;
    }

    /**
     * 获取邀请历史列表
     */
    public static BaseRequest<?> getInviteList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_INVITE_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * 查询能否进行邀请
     */
    public static BaseRequest<?> getInviteStatus(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_INVITE_STATUS, new RequestParams());
        }
        return req;
    }

    /**
     * 提交考勤记录
     */
    public static BaseRequest<?> submitAttendanceRecord(BaseRequest<?> req, long attendanceRecordId,
            int attendanceOnoffFlag, String signTime, String place, String longitude,
            String latitude, String reason) {
        if (req != null) {
            // attendanceRecordId is sent as a long, the coordinates go through
            // AppUtil.truncateTo10 and reason is escaped, while signTime and place are sent as
            // given. All seven fields are put whatever their values.
            req.send(ApiConfig.PATH_ATTENDANCE_RECORD, new RequestParams()
                    .put2("attendanceRecordId", attendanceRecordId)
                    .put2("attendanceOnoffFlag", attendanceOnoffFlag)
                    .put2("signTime", signTime)
                    .put2("place", place)
                    .put2("longitude", AppUtil.truncateTo10(longitude))
                    .put2("latitude", AppUtil.truncateTo10(latitude))
                    .put2("reason", TextCodec.escapeText(reason))
            );
        }
        return req;
    }

    /**
     * verifySign
     */
    public static BaseRequest<?> verifySign(BaseRequest<?> req, String sign, String uuid) {
        if (null != req) {
            // sign and uuid are always put. verifySignByCategory below sends the same two plus an
            // int category to a different path.
            req.send(ApiConfig.PATH_VERIFY_SIGN, new RequestParams()
                    .put2("sign", sign).put2("uuid", uuid));
        }
        return req;
    }

    public static BaseRequest<?> verifySignByCategory(BaseRequest<?> req, String sign, String uuid, int category) {
        if (null != req) {
            req.send(ApiConfig.PATH_VERIFY_SIGN_CATEGORY, new RequestParams()
                    .put2("sign", sign)
                    .put2("uuid", uuid)
                    .put2("category", category));
        }
        return req;
    }

    /**
     * 按类型查询审批状态
     */
    public static BaseRequest<?> queryCategory(BaseRequest<?> req, int category) {
        if (null != req) {
            // queryCategory and queryCategoryDetail send the same one-field body and differ only
            // in path.
            req.send(ApiConfig.PATH_CATEGORY, new RequestParams()
                    .put2("category", category));
        }
        return req;
    }

    /**
     * Same "type" and "image" keys as uploadImage, chained instead of built step by step, and sent
     * to a different path.
     */
    public static BaseRequest<?> uploadTypedImage(BaseRequest<?> req, String type, String image) {
        if (null != req) {
            req.send(ApiConfig.PATH_UPLOAD_TYPED_IMAGE, new RequestParams()
                    .put2("type", type)
                    .put2("image", image));
        }
        return req;
    }

    /**
     * 按类型查询审批详情
     */
    public static BaseRequest<?> queryCategoryDetail(BaseRequest<?> req, int category) {
        if (null != req) {
            req.send(ApiConfig.PATH_CATEGORY_DETAIL, new RequestParams()
                    .put2("category", category));
        }
        return req;
    }

    /**
     * 查询需要审批的类型列表
     */
    public static BaseRequest<?> getCategoryList(BaseRequest<?> req) {
        if (req != null) {
            req.send(ApiConfig.PATH_CATEGORY_LIST, new RequestParams());
        }
        return req;
    }

    /**
     * Both dates are always sent, even when empty, unlike queryAttendanceRecords, which drops
     * empty dates.
     */
    public static BaseRequest<?> queryDateRange(BaseRequest<?> req, String beginDate, String endDate) {
        if (req != null) {
            req.send(ApiConfig.PATH_DATE_RANGE, new RequestParams().put2("beginDate", beginDate)
                    .put2("endDate", endDate));
        }
        return req;
    }

    /**
     * @param staffId 员工ID
     * @param outtingRecordId 外出记录ID
     */
    public static BaseRequest<?> queryOuttingRecordByStaff(BaseRequest<?> req, int staffId, String outtingRecordId,
            String beginDate, String endDate) {
        // All four values are chained in one expression and always sent. staffId is an int while
        // outtingRecordId is a String, and neither the id nor the dates are checked for negatives
        // or emptiness.
        if (req != null) {
            req.send(ApiConfig.PATH_OUTTING_BY_STAFF,
                    new RequestParams().put2("beginDate", beginDate)
                            .put2("endDate", endDate).put2("staffId", staffId).put2("outtingRecordId", outtingRecordId));
        }
        return req;
    }

}
