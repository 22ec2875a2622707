package com.calrero.freebird.app;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.c.a.b.a.h;
import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.b.l;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.CrashHandler;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.util.PreferenceUtil;
import com.calrero.swift.util.StringUtil;

/**
 * BaseApplication
 * 
 */
public class FreeBirdApplication extends Application {

    /**
     * Set in onCreate; null before the application is created.
     */
    protected static Application instance;

    public static Application getInstance() {
        return instance;
    }

    /**
     * 图片缓存类
     * 
     */
    public j imageLoaderConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        /** Save instance. */
        instance = this;
        // Crash handler is installed first so failures in the later init steps are caught.
        CrashHandler.getInstance().install();

        // The preference name must be initialised before anything reads PreferenceUtil.
        initAnalytics("android_freebird_app");
        initPlaceholder();
        initImageLoader();
        ChatNotificationManager.getInstance().init2(this);
    }

    protected void initAnalytics(String preferrenceName) {
        PreferenceUtil.init(this, preferrenceName);
        String signature = AppUtil.getAppSignature(this);
        // A blank signature is passed as an empty string rather than null.
        SwiftApplication.init(this, 90002, 2,
                StringUtil.isBlank(signature) ? "" : signature);
        SDKInitializer.initialize(this);
    }

    /**
     * 初始化图片加载库
     * 
     */
    private void initImageLoader() {
        imageLoaderConfig = new l(this)
                .a(3)
                .a()
                .a(720, 1400)
                .a(new com.c.a.a.a.b.c())
                .a(h.LIFO).b()
                .c();

        // The global loader must get its config before any image display call uses it.
        g_2.a().a(imageLoaderConfig);

    }

    private void initPlaceholder() {

    }

    @Override
    public void onLowMemory() {
        clearMemoryCache();
        super.onLowMemory();
    }

    /**
     * 清理内存图片缓存
     */
    public static void clearMemoryCache() {
        g_2.a().b();
    }

}
