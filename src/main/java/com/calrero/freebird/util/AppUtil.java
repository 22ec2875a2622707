/*
 * Gathers static helpers used across the app: server response handling, URL encoding and parsing,
 * input checks, notifications, device queries and logout. handleResult unwraps a ResponseBean, and
 * handleApiResult then uses the flag and the normalized code to decide whether to toast, open
 * another screen, run a version check or log out. Every toast goes through showToast so one Toast
 * can be reused. logout finishes screens, starts the login screen and clears cookies at once,
 * while LogoutTask clears the stored session one second later. encodeUrlWithCharset walks the path
 * segments and hands plain runs to appendEncoded, which uses indexOfAny to find the characters
 * that stay literal. State shared by all callers includes the busy flag, lastClickTime and one
 * Gson instance.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.CompanyCodeActivity;
import com.calrero.freebird.activity.ForbiddenIDActivity;
import com.calrero.freebird.activity.LoginActivity;
import com.calrero.freebird.activity.PersonalInfoActivity;
import com.calrero.freebird.activity.SystemMaintenanceActivity;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.activity.WorkInfoActivity;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.event.RedirectEvent;
import com.calrero.freebird.helper.UpdateManager;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.ConnectionException;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.PreferenceUtil;
import com.calrero.swift.util.SessionStore;
import com.calrero.swift.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil extends BaseHelper {
	public static String defaultFlag = "1";
	/**
	 * handleApiResult treats a response as handled, and can return true, only when its flag equals
	 * this value; any other flag returns false with no toast or redirect.
	 */
	public static int successCode = 0;
	public static int pendingCount = 0;
	public static int retryCount = 0;

	/**
	 * A single Gson instance is reused by every fromJson call.
	 */
	private static final com.google.gson.Gson jsonParser = new com.google.gson.Gson();

	/**
	 * 服务器是否处于忙状态
	 */
	private static boolean busy = false;

	public static boolean isShareGuideShown() {
		// Defaults to true when the key has never been stored, so on a fresh install the guide
		// counts as shown.
		return PreferenceUtil.getBoolean("share_init_guide", true);
	}

	public static void setShareGuideShown(boolean isShown) {
		PreferenceUtil.putBoolean("share_init_guide", isShown);
	}

	public static boolean isRedirectCode(String code) {
		// Normalizing first maps a null or blank code to "0000". That value is in neither list, so
		// both checks return false for null instead of throwing.
		code = ErrorCodeUtil.normalizeCode(code);
		// Each of these codes makes handleApiResult leave the current screen, log out or start a
		// version check.
		return (code.equals("0002") || code.equals("0012") || code.equals("0014") || code.equals("0013")
				|| code.equals("0003") || code.equals("0015") || code.equals("0018"));
	}
	
	public static boolean isRetryableCode(String code) {
		code = ErrorCodeUtil.normalizeCode(code);
		// handleApiResult passes over codes in this list silently, with no toast.
		return (code.equals("0011") || code.equals("0200") || code.equals("0017"));
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param activity
	 *            activity
	 */
	public static void hideKeyboard(Activity activity) {
		// Every link of the chain is checked because getCurrentFocus returns null when no view has
		// focus, and in that case nothing happens.
		if (activity != null && activity.getWindow() != null && activity.getWindow().getAttributes() != null
				&& activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) (activity.getSystemService(Context.INPUT_METHOD_SERVICE));
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 获得当前时间
	 * 
	 * @return 当前时间的格式为HH:mm
	 */
	public static String getCurrentTimeText() {
		String pattern = "HH:mm";
		// A new formatter is made on each call so that no SimpleDateFormat, which is not
		// thread-safe, is shared. The time follows the device's default time zone.
		DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

		return dateFormat.format(new Date());
	}

	/**
	 * 从路径中获取文件名称
	 * 
	 * @param pathandname
	 *            路径
	 * @return 文件名称
	 */
	public static String getFileName(String pathandname) {
		// pathandname must not be null. An empty string or a lone "/" returns "".
		int start = pathandname.length();
		String path = "";
		if (start >= 1 && !"/".equals(pathandname)) {
			// One trailing slash is dropped so that a directory path yields its last name; for
			// example "/data/app/" becomes "/data/app" and returns "app".
			if (pathandname.endsWith("/")) {
				pathandname = pathandname.substring(0, pathandname.length() - 1);
			}
			// With no separator the whole string is the name, so "readme.txt" returns itself.
			start = pathandname.lastIndexOf(File.separatorChar);
			if (start != -1) {
				path = pathandname.substring(start + 1);
			} else {
				path = pathandname;
			}
		}
		return path;
	}

	/**
	 * Parse URL query parameters into a key-value map.
	 * 
	 * @param url
	 *            the URL to parse
	 * @return a map of keys and values
	 */
	public static Map<String, String> parseQueryParams(String url) {
		Pattern compile = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");
		Matcher matcher = compile.matcher(url);
		Map<String, String> params = new LinkedHashMap<String, String>();
		while (matcher.find()) {
			params.put(matcher.group(2), matcher.group(3));
		}
		return params;
	}

	/**
	 * Encodes the path segments of a URL, leaving valid escapes and permitted
	 * characters unescaped.
	 * 
	 * @param url
	 *            the URL to encode
	 * @return the encoded URL
	 */
	public static String encodeUrl(String url) {
		return encodeUrlWithCharset(url, "utf-8");
	}

	/**
	 * Encodes the path segments of a URL, leaving valid escapes and permitted
	 * characters unescaped.
	 * 
	 * @param url
	 *            the URL to encode
	 * @param charset
	 *            the character set to use for escaped characters
	 * @return the encoded URL, or the original URL if the charset is not supported
	 */
	public static String encodeUrlWithCharset(String url, String charset) {
		if (url == null) {
			return null;
		}
		try {
			// Everything up to and including "://", plus the host, is copied unchanged. Only the
			// segments after the host are encoded, and a host with no path still gets a '/'
			// appended.
			int i = url.indexOf("://");
			String[] split = url.substring(i + 3).split("/");
			StringBuilder buffer = new StringBuilder(url.substring(0, i + 3));
			buffer.append(split[0]).append('/');
			for (int j = 1; j < split.length; j++) {
				String str = split[j];
				i = str.indexOf('%');
				int k = 0;
				// A segment with no '%' is encoded in one pass by appendEncoded.
				if (i == -1) {
					appendEncoded(buffer, str, charset);
				} else {
					int n;
					// Each '%' is examined in turn. The text before it goes through appendEncoded,
					// and the '%' is then either kept as an existing escape or written as "%25". k
					// marks where the unprocessed text starts.
					for (; i != -1; i = str.indexOf('%', k)) {
						appendEncoded(buffer, str.substring(k, i), charset);
						if (i == str.length() - 1) {
							buffer.append("%25");
							k = str.length();
							break;
						}
						if (i < str.length() - 2) {
							char ch = str.charAt(i + 1);
							if (ch == '%') {
								buffer.append("%25");
								k = i + 2;
							} else if ((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
								ch = str.charAt(i + 2);
								// A '%' followed by two letters or digits is copied as an existing
								// escape. For example, the segment "a b%2Fc%" becomes
								// "a%20b%2Fc%25": "%2F" is kept and the final lone '%' becomes
								// "%25".
								if ((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
									buffer.append(str.substring(i, n = i + 3));
									k = n;
								} else {
									buffer.append("%25");
									k = i + 1;
								}
							} else {
								buffer.append("%25");
								k = i + 1;
							}
						} else {
							// A '%' with only one character after it is written as "%25", and that
							// character is handled with the rest of the segment.
							buffer.append("%25");
							k = i + 1;
						}
					}
					// Whatever follows the last '%' is encoded here; when the '%' ended the
					// segment, this is an empty string.
					appendEncoded(buffer, str.substring(k), charset);
				}
				// The '/' between segments is restored. split drops trailing empty strings, so a
				// trailing slash in the input is not kept.
				if (j < split.length - 1) {
					buffer.append('/');
				}
			}
			return buffer.toString();
		} catch (UnsupportedEncodingException e) {
		}
		return url;
	}

	private static void appendEncoded(StringBuilder buffer, String str, String charset)
			throws UnsupportedEncodingException {
		// These characters stay literal, except space, which becomes "%20" because URLEncoder
		// would turn it into '+'. Everything between them goes through URLEncoder.
		String toEncode = "?&=:,()+ ";
		int last = 0, next = 0;

		// Each step finds the nearest kept character, encodes the run before it and appends the
		// character; for example "x:y z" gives "x:y%20z".
		next = indexOfAny(str, toEncode, 0);
		if (next == -1) {
			buffer.append(URLEncoder.encode(str, charset));
		} else {
			while (next != -1) {
				buffer.append(URLEncoder.encode(str.substring(last, next), charset));
				char ch = str.charAt(next);
				if (ch == ' ') {
					buffer.append("%20");
				} else {
					buffer.append(ch);
				}
				last = next + 1;
				next = indexOfAny(str, toEncode, last);
			}
			buffer.append(URLEncoder.encode(str.substring(last), charset));
		}
	}

	/**
	 * Returns the smallest index at or after startIndex of any character of any, or -1 when none
	 * occurs. str is scanned once for each character of any.
	 */
	private static int indexOfAny(String str, String any, int startIndex) {
		int len = any.length();
		int position = Integer.MAX_VALUE;
		for (int i = 0; i < len; i++) {
			int index = str.indexOf(any.charAt(i), startIndex);
			if (index != -1) {
				position = Math.min(position, index);
			}
		}
		if (position == Integer.MAX_VALUE) {
			return -1;
		} else {
			return position;
		}
	}

	/**
	 * 根据字符串来获取整形信息
	 * 
	 * @param radix
	 *            字符串解析的进制
	 * @param str
	 *            字符转
	 * @param defValue
	 *            默认值
	 * @return 解析后的整形值
	 */
	public static int parseIntRadix(int radix, String str, int defValue) {
		if (str != null) {
			try {
				// Parsing as a long and then casting keeps only the low 32 bits, so "4294967297"
				// returns 1, and parseInt(16, "ff") gives 255. Surrounding whitespace is trimmed
				// first. Blank, malformed or out-of-long-range text leaves defValue.
				defValue = (int) Long.parseLong(str.trim(), radix);
			} catch (NumberFormatException ex) {
			}
		}
		return defValue;
	}

	/**
	 * 根据字符串来获取整形信息
	 * 
	 * @param radix
	 *            字符串解析的进制
	 * @param str
	 *            字符转
	 * @return 解析后的整形值
	 */
	public static int parseInt(int radix, String str) {
		// Null or unparseable input yields 0, which cannot be told apart from a parsed "0".
		return parseIntRadix(radix, str, 0);
	}

	/**
	 * 根据字符串来获取十进制的整形信息
	 * 
	 * @param str
	 *            字符转
	 * @return 解析后的整形值
	 */
	public static int parseDecimalInt(String str) {
		return parseInt(10, str);
	}

	/**
	 * 设置服务器的状态
	 * 
	 * @param flag
	 *            true为忙状态；false为正常
	 */
	public static synchronized void setBusy(boolean flag) {
		busy = flag;
	}

	/**
	 * 判断服务器是否为忙状态
	 * 
	 * @return true 表示服务器为忙状态，请求会被拒绝； false 表示服务器处于正常状态
	 */
	public static synchronized boolean isBusy() {
		return busy;
	}

	/**
	 * 判断SD卡是否被挂载
	 * 
	 * @return 如果外存储器被挂载并且有可读写权限，则返回true
	 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts. A card mounted read-only reports a different state, so this
		// returns false.
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * 退出登录
	 * 
	 * @param context
	 *            context
	 */
	public static void logout(Context context) {
		// new Handler() binds to the calling thread's Looper, so logout must run on a thread that
		// has one, normally the main thread. LogoutTask then clears the session one second later.
		new Handler().postDelayed(new LogoutTask(), 1000);

		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		ChatNotificationManager.getInstance().logout2();
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		// Only a BaseActivity context closes the app's other screens; a plain Activity context
		// only finishes itself above.
		if (context instanceof BaseActivity) {
			BaseActivity.finishAllActivities();
		}
		clearCookies();
	}

	public static void clearCookies() {
		// CookieSyncManager.createInstance must run before its getInstance, which otherwise throws
		// IllegalStateException. The final sync pushes the removal to storage.
		CookieSyncManager.createInstance(FreeBirdApplication.getInstance());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 提取返回结果字段
	 * 
	 * @param restBean
	 *            服务器返回的ResponseBean
	 * @param activity
	 *            请求数据的activity
	 * @param toast
	 *            复用的吐司，可为null
	 * @param needHint
	 *            是否需要跳到提示activity 为true需要跳转
	 * @return true为需要跳转到提示界面
	 */
	public static boolean handleResult(ResponseBean restBean, final Activity activity, Toast toast,
			boolean... needHint) {
		// A null bean returns false without any toast or redirect.
		if (restBean == null)
			return false;
		else
			return handleApiResult(restBean.getFlag(), restBean.getCode(), restBean.getMsg(), activity, toast,
					needHint);
	}

	/**
	 * 吐司提示内容
	 * 
	 * @param toast
	 *            复用的吐司，可为null
	 * @param context
	 *            上下文
	 * @param msg
	 *            消息内容
	 * @return 设置好的吐司
	 */
	public static Toast showToast(Toast toast, Context context, String msg) {
		// Reusing the caller's toast replaces its text in place, so rapid messages do not queue
		// up. The caller should keep the returned toast for the next call.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}

		toast.show();
		return toast;
	}

	/**
	 * 判断返回结果
	 * 
	 * @param flag
	 *            是否成功
	 * @param code
	 *            错误代码
	 * @param msg
	 *            结果信息
	 * @param activity
	 *            请求数据的activity
	 * @param toast
	 *            复用的吐司，可为null
	 * @param needHint
	 *            为true需要跳转到提示界面
	 * @return true为弹出结果
	 */
	public static boolean handleApiResult(int flag, String code, String msg, final Activity activity, Toast toast,
			boolean... needHint) {
		// Outcomes when the flag is 0 (the successCode value): "0012" opens CompanyCodeActivity,
		// finishes this screen, toasts and posts RedirectEvent, returning true. "0002" logs out
		// and returns true. "0015" returns false. "0011" returns true silently. A blank code
		// becomes "0000", toasts msg and returns true. Any flag other than successCode returns
		// false at once.
		boolean retValue = true;

		if (flag == successCode) {
			Intent intent = new Intent();
			if (isRedirectCode(code)) {
				ActivityTransition.slideInNext(activity);

				// 需要通知用户完善公司代码了
				code = ErrorCodeUtil.normalizeCode(code);
				if (code.equals("0012")) {
					intent.setClass(activity, CompanyCodeActivity.class);
				}
				// 需要通知用户完善个人信息了
				if (code.equals("0013")) {
					intent.setClass(activity, PersonalInfoActivity.class);
				}
				// 需要通知用户完善工作信息了
				if (code.equals("0014")) {
					intent.setClass(activity, WorkInfoActivity.class);
				}
				// 用户被禁用了
				if (code.equals("0003")) {
					intent.setClass(activity, ForbiddenIDActivity.class);
				}
				// 需要强制下线到登录页面，重新登录。
				if (code.equals("0002")) {
					logout(activity);
					return retValue;
				}
				// 请求异常页面跳转
				if (code.equals("0018")) {
					intent.setClass(activity, SystemMaintenanceActivity.class);
				}
				// 版本升级
				if (code.equals("0015")) {
					// With exactly one needHint value, the version check runs only if that value
					// is true. With no values or several values it always runs. Every path for
					// this code returns false.
					if (needHint != null && needHint.length == 1) {
						if (needHint[0]) {
							UpdateManager.checkVersion(activity, false, false);
							return false;
						}
					} else {
						UpdateManager.checkVersion(activity, false, false);
					}
					return false;
				}

				// Reached for 0012, 0013, 0014, 0003 and 0018, each of which set the intent's
				// target above.
				activity.startActivity(intent);
				activity.finish();
				showToast(toast, activity, StringUtil.isBlank(msg) ? "请求异常,请重试！" : msg);
				com.calrero.swift.event.EventBus.getDefault().post(new RedirectEvent());
			} else if (!isRetryableCode(code)) {
				showToast(toast, activity, StringUtil.isBlank(msg) ? "请求异常,请重试！" : msg); // 服务器返回错误，提示用户。
			}
		} else {
			retValue = false;
		}
		return retValue;
	}

	/**
	 * This value is shared by every caller, so two clicks on different views within 300 ms also
	 * count as a double click.
	 */
	public static long lastClickTime;

	/**
	 * 双击判断
	 * 
	 * @return boolean 是否为双击事件
	 */
	public static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A double click does not update lastClickTime, so the window is measured from the last
		// accepted click; clicks at 1000, 1200 and 1350 ms give false, true and false. A zero gap,
		// or a clock set backwards, counts as a single click.
		if (0 < timeD && timeD < 300) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 判断是否为正确的身份证
	 * 
	 * @param idNo
	 *            身份证号码
	 * @return true为有效的身份证号
	 */
	public static boolean isValidIdCard(String idNo) {
		// Accepts a 15-character form (8 digits, then month, day and 3 digits) or an 18-character
		// form (6 digits, a 4-digit year, month, day, then 4 digits or 3 digits and X). The first
		// digit is never 0, and no checksum is verified. idNo must not be null.
		String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(idNo);
		return m.matches();
	}

	/**
	 * 判断是否为合法手机号
	 * 
	 * @param phone
	 *            手机号码
	 * @return true 为有效手机号
	 */
	public static boolean isValidPhone(String phone) {
		// Matches exactly 11 digits beginning with 1, such as "12345678901". phone must not be
		// null.
		String regex = "^(1)\\d{10}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	/**
	 * 判断输入的是否为合法邮政编码
	 * 
	 * @param postalCode
	 *            需要判断的邮政编码
	 * @return true 为合法的邮政编码
	 */
	public static boolean isValidPostalCode(String postalCode) {
		String regex = "^[0-9]*$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(postalCode);
		// The regex alone accepts an empty string, so the length test is what enforces exactly six
		// digits: "123456" passes and "1234567" fails.
		return m.matches() && postalCode.length() == 6;
	}

	public static void setRefreshing(PullToRefreshScrollView pv, boolean refresh, boolean flag) {
		if (pv != null)
			((com.calrero.swift.pulltorefresh.library.LoadingLayoutProxy) pv.getLoadingLayoutProxy(true, true)).setRefreshing(refresh, flag);
	}

	public static void showAttendanceNotification(Context context, String title, boolean isSignIn) {
		Date now = new Date();
		// 一天最多通知一次
		if (!isSignIn
				&& DateUtil.format("yyyy年MM月dd日", now).equals(
						PrefUtil.getString("workOff", ""))) {
			return;
		}
		if (isSignIn && DateUtil.format("yyyyMMdd", now).equals(
				PrefUtil.getString("workOn", ""))) {
			return;
		}

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = buildNotification(context, title);
		applySoundAndVibrate(context, notification, isSignIn);

		// A random id serves as both the PendingIntent request code and the notification id, so
		// each notification gets its own PendingIntent and never replaces an earlier one.
		int about = UUID.randomUUID().hashCode();

		// 点击通知时执行该Intent对应的页面跳转
		Intent notificationIntent = new Intent(context, TabHomeFragmentActivity.class);
		// CLEAR_TOP returns to an existing TabHomeFragmentActivity and closes the screens above
		// it. NEW_TASK is needed because context may not be an Activity.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent intentBack = PendingIntent.getActivity(context, about, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = intentBack;
		notificationManager.cancel(about);
		notificationManager.notify(about, notification);

		// 更新通知时间记录
		if (isSignIn) {
			PrefUtil.putString("workOn",
					DateUtil.format("yyyyMMdd", now));
		} else {
			PrefUtil.putString("workOff",
					DateUtil.format("yyyy年MM月dd日", now));
		}
	}

	private static Notification buildNotification(Context context, String title) {
		Notification notification = new Notification();
		notification.icon = R.drawable.app;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// 首先自定义nofication的视图样式
		RemoteViews customURCView = new RemoteViews(context.getPackageName(), R.layout.push_notification);

		customURCView.setImageViewBitmap(R.id.notification_icon,
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.app));
		customURCView.setTextViewText(R.id.title, title);
		// The content line is left blank, and the time view shows the build time as HH:mm from
		// getCurrentTimeText.
		customURCView.setTextViewText(R.id.content, "");
		customURCView.setTextViewText(R.id.time, getCurrentTimeText());

		notification.contentView = customURCView;
		return notification;
	}

	/**
	 * 播放铃声和震动
	 */
	private static void applySoundAndVibrate(Context context, Notification notification, boolean isIn) {
		// Both preferences default to true when never set. The sound comes from a resource in this
		// package addressed by a fixed number, one for sign-in and another for sign-off. Turning
		// sound off clears all defaults, and vibration may then be added back below.
		if (PrefUtil.getBoolean(PrefUtil.notifySound, true)) {
			// 使用自定义铃声
			if (isIn) {
				notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034114");
			} else {
				notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
			}
		} else {
			notification.defaults = 0;
		}
		if (PrefUtil.getBoolean(PrefUtil.notifyVibrate, true)) {
			// 设置为默认震动
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// 立即震动0.1s，间隔0.2s，再震动0.3s
			notification.vibrate = new long[] { 0, 100, 200, 300 };
		}
	}

	/**
	 * 打开拨号界面并填入号码
	 */
	public static void dialPhone(Context context, String phone) {
		// ACTION_DIAL only fills in the dialer and leaves the user to place the call. NEW_TASK
		// lets a non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开邮件应用给该地址写信
	 */
	public static void sendEmail(Context context, String email) {
		// ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email addresses.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 设备IMEI，系统不给时为""
	 */
	public static String getImei() {
		try {
			TelephonyManager manager = (TelephonyManager) FreeBirdApplication.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A missing service and a null id both end as "".
			String imei = manager == null ? null : manager.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			// Since Android 10 only privileged apps may read it.
			return "";
		}
	}

	/**
	 * WLAN网卡MAC地址，系统隐藏时为""
	 */
	public static String getMacAddress() {
		WifiManager manager = (WifiManager) FreeBirdApplication.getInstance()
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Both a missing Wi-Fi service and missing connection info lead to "".
		WifiInfo info = manager == null ? null : manager.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		// Since Android 6 the system answers every app with this fixed address.
		return mac == null || "02:00:00:00:00:00".equals(mac) ? "" : mac;
	}

	/**
	 * 由ANDROID_ID得到的设备种子，没有时为0
	 */
	public static int getDeviceSeed() {
		String androidId = Settings.Secure.getString(FreeBirdApplication.getInstance()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Devices with the same ANDROID_ID get the same seed. A null or empty id gives 0, which an
		// id whose hash is 0 would also give.
		return StringUtil.isEmpty(androidId) ? 0 : androidId.hashCode();
	}

	public static int getScreenWidth() {
		// Returns the width in pixels for the current orientation, read from the application's
		// resources.
		return FreeBirdApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Returns false when the location service is unavailable.
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 判断是否为合法邮箱
	 */
	public static boolean isEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static String getPref(String key, String def) {
		return PreferenceUtil.getString(key, def);
	}
	
	public static void setPref(String key, String content) {
		PreferenceUtil.putString(key, content);
	}

	public static int getVersionCode() {
		Context ctx = FreeBirdApplication.getInstance().getApplicationContext();
		try {
			// Returns 0 if the package cannot be found.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppSignature(Context context) {
		String publicKey = null;
		try {
			// The fixed package name is looked up, not the context's own package. Only the first
			// signing certificate is used, and its serial number comes back as a decimal string.
			// Any failure prints the stack trace and returns null.
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
					"com.calrero.freebird", PackageManager.GET_SIGNATURES);

			Signature[] sign = packageinfo.signatures;
			byte[] signature = sign[0].toByteArray();
			String certSerial = getCertSerial(signature);
			return certSerial;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return publicKey;
	}

	private static String getCertSerial(byte[] cert) {

		String ret = null;
		try {

			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(
					cert));
			String publicKey = x509Cert.getPublicKey().toString();
			BigInteger serial = x509Cert.getSerialNumber();
			ret = serial.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String truncateTo10(String str) {
		if (StringUtil.isEmpty(str))
			return "";
		// "abcdefghijkl" returns "abcdefghij", while null or empty gives "".
		if (str.length() > 10)
			return str.substring(0, 10);
		else
			return str;
	}
	
	public static Object fromJson(String json, Class cls) {
		try {
			// Any parse failure returns null, so callers cannot tell bad JSON from a JSON null.
			return jsonParser.fromJson(json, cls);
		} catch (Exception ex) {

		}
		return null;
	}
	
	public static boolean isRequestError(ClientException e) {
		// Returns true only for a ConnectionException or a subclass of it; null or any other
		// ClientException gives false.
		return e != null && e instanceof ConnectionException;
	}
}
