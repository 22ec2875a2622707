/*
 * Turns one activity's on-screen view tree into impression and click event JSON, and wraps touch
 * points into touch events. calculateEvents walks the tree under the root wrapper depth-first
 * through traverseViews. Each visible view with a size gets one entry from buildViewEvent, stored
 * once per path key in the impressions map, and pressed clickable views are also added to the
 * click list. The impressions map and the gi counter last for the whole object, while the per-pass
 * arrays are reset on every call. As a result, a view reported in an earlier pass is left out of
 * later imp events. buildTouchEvent wraps a given array of touch points in a tch event.
 */
package com.growingio.android.sdk.tracking;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.growingio.android.sdk.network.GioLogger;
import com.growingio.android.sdk.network.ViewIdentifier;
import com.growingio.android.sdk.network.ViewUtils;

/**
 * <p>
 * {@code ActionCalculator} 无埋点相关事件.
 * 主要包括imp，clck和tch
 * 每个页面对应一个此类中的实例化对象
 * </p>
 *
 */
public class ActionCalculator {

    /**
     * Keyed by path plus "$" plus the view identifier. It survives across calculateEvents calls,
     * which keeps a view from being reported twice and lets a click reuse the impression JSON
     * object built for the same view.
     */
    private Map impressions = new LinkedHashMap(); /* 需要发送到后台的impression事件对象 */
    private Map viewMap = new LinkedHashMap();
    /**
     * Replaced with a new array at the start of each calculateEvents pass, so it only holds views
     * first seen in that pass.
     */
    private JSONArray impressEvents = new JSONArray(); /* 存储每个imp对应的json数组 */
    /**
     * Created inside calculateEvents; traverseViews writes to it, so it relies on that call having
     * set it first.
     */
    private JSONArray clickEvents; /* 存储每个click对应的json数组 */
    private JSONArray touchPoints = new JSONArray();
    private Activity activity; /* 对应的activity */
    /**
     * Running counter written as gi. It is never reset, so numbering continues across passes for
     * the life of this object.
     */
    private int impressionIndex;
    private long pageTime; /* 当前页面的访问时间戳 */
    private Map viewIndexMap = new LinkedHashMap();
    private ViewGroup rootView; /* 当前activity根布局视图 */

    /**
     * Obtaining the root wrapper either reuses the one already under the decor view or inserts a
     * new one, so constructing this object may change the activity's view hierarchy.
     */
    public ActionCalculator(Activity activity, long pageTime)
    {
        this.activity = activity;
        this.pageTime = pageTime;

        /* 挂载HookedViewGroup */
        this.rootView = HookedViewGroup.obtain(activity);
    }

    /**
     * 为每个点击或显示事件构建相关的json内容
     * imp,clck事件都需要使用
     *
     * @param xpath 事件触发的view的唯一标识符
     * @param view 实际的view实例
     *
     * @return imp或clck事件的json字符串
     */
    private JSONObject buildViewEvent(String xpath, View view)
    {
        // Stays null if any put throws JSONException, so callers may receive null instead of an
        // entry.
        JSONObject result = null;
        JSONObject impressView = new JSONObject();
        try
        {
            String className = view.getClass().getSimpleName();

            /* x为当前view的唯一路径 */
            impressView.put("x", xpath);
            /* n为当前view的类名 */
            impressView.put("n", className);
            /* gi为当前view的序号 */
            impressView.put("gi", impressionIndex++);
            /* v为view的text */
            impressView.put("v", ViewUtils.getViewText(view));
            // Only ids other than View.NO_ID are turned into a resource entry name; a
            // NotFoundException just leaves en out.
            int id = view.getId();

            /* en为当前view的id */
            if (id != View.NO_ID)
            {
                try
                {
                    String idName = activity.getResources().getResourceEntryName(id);
                    if (!TextUtils.isEmpty(idName))
                        impressView.put("en", idName);
                } catch (Resources.NotFoundException e)
                {
                    /* 找不到资源名时不写入en */
                }
            }

            /* 如果imageView对应的是图片，则需要将图片相关的信息配置到ep中 */
            if (view instanceof ImageView)
            {
                try
                {
                    // Reads ImageView's private mUri and then mResource fields by reflection. A
                    // set URI wins; otherwise a non-zero resource id is turned into its entry
                    // name. A missing field or failed access is logged, and ep is skipped.
                    String uri = null;
                    Field mField;
                    mField = ImageView.class.getDeclaredField("mUri");
                    mField.setAccessible(true);
                    Uri uriValue = (Uri) mField.get(view);
                    if (uriValue == null)
                    {
                        mField = ImageView.class.getDeclaredField("mResource");
                        mField.setAccessible(true);
                        // Zero is not a valid resource id, so no name lookup is made for it.
                        Integer resourceId = mField.getInt(view);
                        if (resourceId != 0)
                        {
                            uri = activity.getResources().getResourceEntryName(resourceId);
                        }
                    } else
                    {
                        uri = uriValue.toString();
                    }

                    if (!TextUtils.isEmpty(uri))
                    {
                        JSONObject jsonObject = new JSONObject();
                        // ep is a one-element array holding an object with the source under src.
                        jsonObject.put("src", uri);
                        JSONArray imgArray = new JSONArray();
                        imgArray.put(jsonObject);
                        /* ep为当前图片的来源信息 */
                        impressView.put("ep", imgArray);
                    }

                } catch (NoSuchFieldException e)
                {
                    GioLogger.debug("GrowingIO.EventFactory.ActionCalculator", "get image uri error", e);
                } catch (IllegalAccessException e)
                {
                    GioLogger.debug("GrowingIO.EventFactory.ActionCalculator", "get image uri error", e);
                }
            }

            result = impressView;

        } catch (JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory.ActionCalculator", "generate impress view error", e);
        }
        return result;
    }

    /**
     * 深度遍历计算当前activity中所有view对应的事件
     *
     *
     * @param roots    从根节点开始遍历
     * @param prefix 向下遍历所有子view所需要的修正路径
     */
    private void traverseViews(View roots, String prefix)
    {
        // Children are visited before the node itself, so within a pass descendants get their gi
        // numbers and entries ahead of their parent.
        if (roots instanceof ViewGroup)
        {
            ViewGroup rootGroup = (ViewGroup) roots;
            for (int i = 0; i < rootGroup.getChildCount(); i++)
            {
                View view = rootGroup.getChildAt(i);
                // Each child path is the parent prefix + "/" + simple class name + "[" + index +
                // "]", with the index taken from ViewUtils.getChildPosition given the loop
                // position, e.g. /FrameLayout[0]/LinearLayout[2].
                int index = ViewUtils.getChildPosition(rootGroup, view, i);
                traverseViews(view, prefix + "/" + view.getClass().getSimpleName() + "[" + index + "]");
            }
        }

        /* 控件没有响应点击事件的条件，为不可见或不在画布上 */
        if ((roots.getVisibility() == View.VISIBLE) && roots.getWidth() > 0 && roots.getHeight() > 0)
        {
            // Only views that are VISIBLE with width and height above zero reach here. The key
            // appends the identifier after "$", so two views sharing a path but with different
            // identifiers get separate entries.
            String eventId = prefix + "$" + ViewIdentifier.getIdentifier(roots);

            /* 如果该view对应的点击事件尚未存入impression列表则进行相关的处理 */
            if (!impressions.containsKey(eventId))
            {
                // The x field receives the bare path prefix, not the key with the identifier.
                JSONObject impEvent = buildViewEvent(prefix, roots);
                impressions.put(eventId, impEvent);
                impressEvents.put(impEvent);
            }

            // A click is recorded when the view is pressed and clickable at traversal time. The
            // same object held in the impressions map is added, so both arrays share it.
            if (roots.isPressed() && roots.isClickable())
            {
                JSONObject clkEvent = (JSONObject) impressions.get(eventId);
                clickEvents.put(clkEvent);
            }
        }
    }

    /**
     * 深度遍历计算当前activity中所有view对应的事件
     */
    public Pair calculateEvents()
    {
        // Stays null if building either event throws JSONException.
        Pair eventPair = null;

        try
        {
            impressEvents = new JSONArray();
            clickEvents = new JSONArray();
            // Traversal starts at the wrapper's first child, which insert fills with the
            // activity's original content, using the path /SimpleName[0].
            traverseViews(rootView.getChildAt(0), "/" + rootView.getChildAt(0).getClass().getSimpleName() + "[0]");

            JSONObject imp = null;
            // When no new views were found, the imp slot stays null and nothing is sent for it.
            if (impressEvents.length() > 0)
            {
                imp = EventFactory.generateCommonEvent(activity);
                imp.put("t", "imp");
                imp.put("ptm", pageTime);
                imp.put("e", impressEvents);
            }

            JSONObject clk = null;

            if (clickEvents.length() > 0)
            {
                clk = EventFactory.generateCommonEvent(activity);
                clk.put("t", "clck");
                clk.put("ptm", pageTime);
                clk.put("e", clickEvents);
            }

            // The pair holds the imp event first and the clck event second; either may be null.
            eventPair = new Pair(imp, clk);
        } catch (JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory.ActionCalculator", "generate page event error", e);
        }

        return eventPair;
    }

    /**
     * Adds type tch, the page time under ptm and the given points array under tp to the common
     * fields.
     */
    JSONObject buildTouchEvent(JSONArray points)
    {
        JSONObject jsonObject = EventFactory.generateCommonEvent(activity);
        try
        {
            jsonObject.put("t", "tch");
            jsonObject.put("ptm", pageTime);
            jsonObject.put("tp", points);

        } catch(JSONException e)
        {
            GioLogger.debug("GrowingIO.EventFactory.ActionCalculator", "generate touch event error", e);
        }

        return jsonObject;
    }

}
