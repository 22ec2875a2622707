/*
 * Holds app-wide settings: the API and web hosts, the request timeout, flags, directory names and
 * the web page URLs the app opens. Each page URL is a constant built from webHost when the class
 * is initialized, so assigning a new webHost later changes none of them.
 */
package com.calrero.freebird.util;

public final class UrlConfig {

    /* APP标识 */
    private static String appTag = "freebird";

    /* 客户端代码 */
    public static String platform = "android";

    /* 服务器请求 超时时长（单位：毫秒）*/
    public static long requestTimeout = 15000;

    /* API地址 */ 
    public static String apiHost = "http://api.example";

    /* 主站域名 */
    public static String webHost = "http://m.example";

    /**
     * Starts as null, and no code in this class sets it.
     */
    public static String appDataDir = null;

    /* 是否为开发模式（调式模式） */
    public static boolean debugMode = false;

    /* 是否开启详细模式 */
    public static boolean verbose = false;

    /* 日志记录 路径 */
    public static String logPath = "/log/";

    /* Crash日志 异常捕获保存的路径 */
    public static String crashLogPath = "/crashlog/";

    /* 图片缓存目录 */
    public static String imageDir = "/.image/";

    /**
     * Each of these joins webHost with a path. Most end with '/', while userAgreementUrl names a
     * page and fillSignInUrl carries a query.
     */
    public final static String userAgreementUrl = webHost + "/register/userAgreement.jsp";
    public final static String giftListUrl = webHost + "/app/gift/list/";
    public final static String messageListUrl = webHost + "/app/message/list/";
    public final static String approveHomeUrl = webHost + "/app/approve/home/";
    public final static String expenseHomeUrl = webHost + "/app/expense/home/";
    public final static String leaveHomeUrl = webHost + "/app/attendance/leave/home/";
    public final static String leaveRecordUrl = webHost + "/app/attendance/leave/recordList/";
    public final static String signInDetailUrl = webHost + "/app/attendance/signIn/detail/";
    /**
     * Holds the same string as signInDetailUrl.
     */
    public final static String signInDetailAltUrl = webHost + "/app/attendance/signIn/detail/";
    public final static String outingDetailUrl = webHost + "/app/attendance/outting/detail/";
    public final static String outingListUrl = webHost + "/app/attendance/outting/userOuttingList/";
    public final static String yibaoNoticeUrl = webHost + "/app/shebao/online/yibaoNotice/";
    public final static String gongjjNoticeUrl = webHost + "/app/shebao/online/gongjjNotice/";

    public final static String shengyuNoticeUrl = webHost + "/app/shebao/online/shengyuNotice/";
    public final static String gongjjEstablishEditUrl = webHost + "/app/shebao/gongjjEstablish/edit/";
    public final static String gongjjShiftEditUrl = webHost + "/app/shebao/gongjjShift/edit/";
    public final static String gongjjRecordUrl = webHost + "/app/shebao/gongjj/record/";
    public final static String wuxShiftEditUrl = webHost + "/app/shebao/wuxShift/edit/";
    public final static String wuxRecordUrl = webHost + "/app/shebao/wux/record/";
    public final static String aboutUsUrl = webHost + "/app/aboutus/";
    public final static String messageDetailUrl = webHost + "/app/message/detail/";
    public final static String showHomeFillSignInUrl = webHost + "/app/attendance/signIn/showHomeFillSignIn/";
    /**
     * Already has a query, so any further parameters must be joined with '&' rather than '?'.
     */
    public final static String fillSignInUrl = webHost + "/app/attendance/signIn/fillSignIn/?source=0";
    public final static String signInDayStatisticUrl = webHost + "/app/attendance/signIn/dayStatistic/";
    public final static String outingDayStatisticUrl = webHost + "/app/attendance/outting/dayStatistic/";
    public final static String shebaoIndexUrl = webHost + "/app/shebao/index/";
    /**
     * The query holds two parameters: _url, a further path with its own query written without
     * encoding, and _tpl, a template address on another host. parseQueryParams on this string
     * yields _url with its inner query intact, followed by _tpl.
     */
    public final static String shebaoInProcessUrl =
            webHost
                    + "/app/shebao/index/?_url=/app/shebao/getShebaoInfo.json?category=\uff05s&_tpl=http://static.example/v110/wf/tpls/shebao/in-process.html";

}
