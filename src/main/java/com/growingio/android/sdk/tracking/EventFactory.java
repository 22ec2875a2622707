/*
 * Builds the JSON bodies of outgoing events. Each one starts from generateCommonEvent, which adds
 * the session id, timestamp, package name and, for an activity, its simple class name.
 * generatePageEvent and generateVisitEvent then add their type code and their own fields, and both
 * copy in the custom variables through patchCustomVariables. JSON errors are logged, and the
 * partly filled object is still returned.
 */
package com.growingio.android.sdk.tracking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.growingio.android.sdk.network.GioLogger;

/**
 * <p>
 * {@code EventFactory} 事件结构类
 * 主要用于构建发送到后台的事件json
 * </p>
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EventFactory {

    private static AppState getAppState()
    {
        return AppState.getInstance();
    }

    /**
     * 构建发送到后台的page事件
     *
     * @param activity 通过HookedViewGroup挂载的activity
     * @param pageTime 进入当前activity的时间
     *
     * @return 包含了需要上传的事件信息的{@code JSONObject}对象
     */
    static JSONObject generatePageEvent(Activity activity, long pageTime)
    {
        JSONObject property = generateCommonEvent(activity);
        try
        {
            property.put("t", "page");
            patchCustomVariables(property);
            // Overwrites the common tm, which held the build time, with the time the page was
            // entered.
            property.put("tm", pageTime);

            // getCallingActivity is non-null only when the activity was started for a result, so
            // rp appears only in that case.
            if (activity.getCallingActivity() != null)
            {
                property.put("rp", activity.getCallingActivity().getClassName());
            }

            // Any orientation other than portrait, including undefined or square, is written as
            // LANDSCAPE.
            property.put("o", activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "LANDSCAPE");
        } catch (JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory", "generate page event error", e);
        }

        return property;
    }

    /**
     * 构建事件的一些通用的字段
     *
     * @param context 当前的context，为activity时会附带页面名
     *
     *
     * @return 包含了共用字段的{@code JSONObject}对象
     */
    static JSONObject generateCommonEvent(Context context)
    {
        JSONObject json = new JSONObject();
        try
        {
            // The session id is read at build time, so events built after a renewal carry the new
            // id.
            json.put("s", SessionManager.getSessionId());
            json.put("tm", System.currentTimeMillis());
            json.put("d", context.getApplicationContext().getPackageName());
            if (context instanceof Activity)
            {
                // Uses the runtime class, so an activity subclass reports its own simple name.
                json.put("p", context.getClass().getSimpleName());
            }
        } catch (JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory", "generate common event property error", e);
        }

        return json;
    }

    /**
     * 将用户自定义变量写入事件 (cs1, cs2 ...)
     *
     * @param json 需要上传的事件内容
     */
    private static void patchCustomVariables(JSONObject json)
    {
        try
        {
            // Example: keys 0 and 2 holding "a" and 5 produce cs1 = "a" and cs3 = "5";
            // String.valueOf turns a null value into "null".
            SparseArray map = getAppState().getCustomVariables();
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                String value = String.valueOf(map.get(key));
                json.put("cs" + String.valueOf(key + 1), value);
            }
        }
        catch(JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory", "patch cs value error: ", e);
        }
    }

    /**
     * 构建发送到后台的visit事件
     *
     * @param context 当前activity
     *
     * @return 包含了需要上传的事件信息的{@code JSONObject}对象
     */
    static JSONObject generateVisitEvent(Context context)
    {
        JSONObject property = generateCommonEvent(context);
        try
        {
            property.put("t", "vst");
            patchCustomVariables(property);
            property.put("b", "native");
            property.put("l", Locale.getDefault().toString());
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // Screen height and width in pixels come from the default display's metrics.
            property.put("sh", metrics.heightPixels);
            property.put("sw", metrics.widthPixels);
            property.put("db", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
            property.put("dm", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);
            // ph is 1 for any phone type other than PHONE_TYPE_NONE, which is 0.
            property.put("ph", hasPhoneService(context) ? 1 : 0);
            property.put("os", "android");
            property.put("osv", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
            // A NameNotFoundException here also skips av, because the catch sits outside the whole
            // block.
            property.put("cv", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            property.put("av", "0.6-1511091635");
        } catch (JSONException e) {
            GioLogger.debug("GrowingIO.EventFactory", "generation the Visit Event error", e);
        } catch (PackageManager.NameNotFoundException e) {
            GioLogger.debug("GrowingIO.EventFactory", "get PackageInfo error", e);
        }

        return property;
    }

    /**
     * 判断设备是否可以拨打电话
     */
    private static boolean hasPhoneService(Context context)
    {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != 0;
    }
}
