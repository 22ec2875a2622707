/*
 * Static helpers that replace a Sherlock action bar's title area with a custom view and wire its
 * left and right controls. They also provide a cache-directory lookup and Universal Image Loader
 * wrappers. Each setup method returns early unless the context is an Activity and the bar is
 * non-null. It then clears the built-in title, hides the home icon, enables the custom view and
 * fills the whole bar with the inflated layout. Button lookups go through ViewFinder on the
 * activity rather than the inflated view, so they rely on the custom view set just before.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.calrero.freebird.R;
import com.calrero.freebird.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * @Description:ActionBar help class
 * 
 */
public class ActionBarHelper {

    /**
     * Set lazily while external storage is mounted and cleared whenever it is not, so a later
     * mount builds it again.
     */
    private static File cacheDir;
    /**
     * Returned while external storage is not mounted; nothing here assigns it, so getCacheDir
     * yields null in that state.
     */
    private static File fallbackDir;
    public static Bitmap defaultBitmap = null;

    /**
     * Returns the fixed external directory when media is mounted, creating it on first use.
     * Otherwise it forgets the cached File and returns the fallback.
     */
    public static File getCacheDir() {
        File thumbnailCache;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (cacheDir == null) {
                createCacheDir();
            }
            thumbnailCache = cacheDir;
        } else {
            // Forgetting the directory makes the next mounted call run createCacheDir again.
            cacheDir = null;
            thumbnailCache = fallbackDir;
        }
        return thumbnailCache;
    }

    private static void createCacheDir() {
        String path = "/sdcard/.lebanban/";
        // The boolean result is not checked, so cacheDir is set even if mkdirs returned false.
        createDirectory(path);
        cacheDir = new File(path);
    }

    public static boolean createDirectory(String localPath) {
        File file = new File(localPath);
        // For an existing path the result is true only if it is a directory, so a plain file gives
        // false. For a missing path it creates it with any parents and returns whether that
        // worked.
        return (!file.exists()) ? file.mkdirs() : file.isDirectory();
    }

    /**
     * ActionBar 定义
     */

    public static void setupTitleBarWithMenus(Context context, ActionBar actionBar, int leftmode,
            String leftstr, String title, int rightmode, String rightstr) {
        // Does nothing for a non-Activity context or a null bar. The mode ints pick each side's
        // control: for example, leftmode 3 shows ib_menu_back wired to finish, and rightmode 2
        // hides right_click and shows rightstr in tv_menu.
        if (!(context instanceof Activity) || actionBar == null) {
            return;
        }

        final Activity activity = (Activity)context;

        // setup left menu
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Inflated with no parent, so the layout root's own params are dropped and the
        // MATCH_PARENT params given to setCustomView apply instead.
        LayoutInflater inflator = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.activity_actionbar_common, null);

        actionBar.setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        final TextView textView = (TextView)view.findViewById(R.id.tv_menu_title);

        textView.setText(title);

        // 左侧点击
        applyMenuMode(context, leftmode, activity, R.id.ib_menu_back, R.id.left_title, leftstr);

        // 右侧点击
        applyMenuMode(context, rightmode, activity, R.id.right_click, R.id.tv_menu, rightstr);
    }

    // mode 1 shows the image button, 2 shows the text, 3 shows an image button that finishes
    private static void applyMenuMode(final Context context, int modetype, final Activity activity,
            int id1, int id2, String leftstr) {

        // Any mode other than 1, 2 or 3 leaves both views as the layout declares them. Modes 1 and
        // 2 only change visibility and attach no click listener, and text is set only in mode 2.
        if (modetype == 1) {
            ViewFinder.findTextView(activity, id2).setVisibility(View.GONE);
            ViewFinder.findImageButton(activity, id1).setVisibility(View.VISIBLE);
        } else if (modetype == 2) {
            ViewFinder.findImageButton(activity, id1).setVisibility(View.GONE);
            ViewFinder.findTextView(activity, id2).setVisibility(View.VISIBLE);
            ViewFinder.findTextView(activity, id2).setText(leftstr);
        }
        // finish当前活动
        else if (modetype == 3) {
            ViewFinder.findTextView(activity, id2).setVisibility(View.GONE);
            ViewFinder.findImageButton(activity, id1).setVisibility(View.VISIBLE);
            // The listener holds the activity, so a click finishes it with a left slide.
            ViewFinder.findImageButton(activity, id1).setOnClickListener(
                    new FinishActivityListener(context, activity));
        }
    }

    /**
     * ActionBar 定义
     *
     * @param setMenu
     *            true 显示返回按钮
     */

    public static void setupTitleBarWithBack(Context context, ActionBar actionBar, String title,
            boolean setMenu, int res) {
        // Same bar setup as setupTitleBarWithMenus with the common layout. setMenu only toggles
        // the back button's visibility.
        if (!(context instanceof Activity) || actionBar == null) {
            return;
        }

        final Activity activity = (Activity)context;
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.activity_actionbar_common, null);

        actionBar.setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        final TextView textView = (TextView)view.findViewById(R.id.tv_menu_title);

        textView.setText(title);
        if (setMenu) {

            ViewFinder.findImageButton(activity, R.id.ib_menu_back).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.findImageButton(activity, R.id.ib_menu_back).setVisibility(View.GONE);

        }
        // Attached whether or not the button is GONE, so it works if the button is shown later.
        // The listener hides the keyboard before finishing.
        ViewFinder.findImageButton(activity, R.id.ib_menu_back).setOnClickListener(
                new HideInputFinishListener(context, activity));
    }

    /**
     * Installs the caller's layout as the full-size custom view and nothing more: no title and no
     * listeners, which are left to the caller.
     */
    public static void setupCustomTitleBar(Context context, ActionBar actionBar, int res) {
        if (!(context instanceof Activity) || actionBar == null) {
            return;
        }

        final Activity activity = (Activity)context;
        // setup left menu
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(res, null);
        actionBar.setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Like setupTitleBarWithBack but inflates activity_actionbar_image, which must contain
     * tv_menu_title or setText throws. It attaches the image variant of the hide-keyboard finish
     * listener.
     */
    public static void setupTitleBarWithImage(Context context, ActionBar actionBar, String title,
            boolean setMenu) {
        if (!(context instanceof Activity) || actionBar == null) {
            return;
        }

        final Activity activity = (Activity)context;
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(R.layout.activity_actionbar_image, null);

        actionBar.setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        final TextView textView = (TextView)view.findViewById(R.id.tv_menu_title);

        textView.setText(title);

        if (setMenu) {

            ViewFinder.findImageButton(activity, R.id.ib_menu_back).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.findImageButton(activity, R.id.ib_menu_back).setVisibility(View.GONE);

        }
        ViewFinder.findImageButton(activity, R.id.ib_menu_back).setOnClickListener(
                new HideInputImageFinishListener(context, activity));

    }

    /**
     * Inflates the caller's layout, which must provide tv_menu_title and ib_menu_back. The back
     * button is always shown and finishes without hiding the keyboard.
     */
    public static void setupTitleBarWithLayout(Context context, ActionBar actionBar, String title,
            int layout) {
        if (!(context instanceof Activity) || actionBar == null) {
            return;
        }

        final Activity activity = (Activity)context;
        // setup left menu
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflator.inflate(layout, null);

        actionBar.setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        final TextView textView = (TextView)view.findViewById(R.id.tv_menu_title);

        textView.setText(title);

        ViewFinder.findImageButton(activity, R.id.ib_menu_back).setVisibility(View.VISIBLE);
        ViewFinder.findImageButton(activity, R.id.ib_menu_back).setOnClickListener(
                new FinishActivityBarListener(context, activity));

    }

    /**
     * Shows enterImage through the shared ImageLoader, which FreeBirdApplication initialises in
     * onCreate. res is shown while loading, for an empty URI and on failure. The view is reset
     * before each load, results are cached in memory and on disk, and corners are rounded with a
     * 4-pixel radius. Any exception is swallowed silently.
     */
    public static void displayImage(Context context, String enterImage, ImageView view, int res) {
        try {
            ImageLoader.getInstance().displayImage(
                    enterImage,
                    view,
                    new DisplayImageOptions.Builder().showImageOnLoading(res)
                            .showImageForEmptyUri(res).showImageOnFail(res)
                            .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                            .displayer(new RoundedBitmapDisplayer(4)).build());
        } catch (Exception e) {

        }

    }

    /**
     * Loads with no target view and reports only through listener, so the caller places the bitmap
     * itself. It uses the same placeholder and cache options as displayImage but without rounding,
     * and exceptions are swallowed.
     */
    public static void displayImageWithListener(Context context, String enterImage,
            ImageSize targetImageAware, int res, SimpleImageLoadingListener listener) {
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(res).showImageForEmptyUri(res).showImageOnFail(res)
                    .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();
            imageLoader.loadImage(enterImage, options, listener);
            // This overload passes targetImageAware as the size to decode to.
            imageLoader.loadImage(enterImage, targetImageAware, options, listener);
        } catch (Exception e) {

        }
    }
}
