/*
 * Application entry point. It records the singleton, installs the crash handler and initialises
 * preferences, the swift framework and the Baidu map SDK. It then configures the shared
 * ImageLoader and the chat notification manager, in that order. The static getInstance and
 * clearMemoryCache expose it across the app, and reset drops the signed-in state.
 */
package com.calrero.freebird.app;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.CrashHandler;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.LogoutTask;
import com.calrero.swift.application.SwiftApplication;
import com.calrero.swift.util.PreferenceUtil;
import com.calrero.swift.util.StringUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * BaseApplication
 * 
 */
public class FreeBirdApplication extends Application {

    protected static Application instance;

    /**
     * Returns null until onCreate has run; the cast assumes the stored Application is this class.
     */
    public static FreeBirdApplication getInstance() {
        return (FreeBirdApplication) instance;
    }

    /**
     * Drops the signed-in state as a logout does (session, cached lists, chat login, cookies),
     * leaving the next screen to the caller.
     */
    public void reset() {
        new LogoutTask().run();
        ChatNotificationManager.getInstance().logout2();
        AppUtil.clearCookies();
    }

    /**
     * 图片缓存类
     * 
     */
    public ImageLoaderConfiguration imageLoaderConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        /** Save instance. */
        instance = this;
        CrashHandler.getInstance().install();

        initAnalytics("android_freebird_app");
        initPlaceholder();
        initImageLoader();
        ChatNotificationManager.getInstance().init2(this);
    }

    protected void initAnalytics(String preferrenceName) {
        PreferenceUtil.init(this, preferrenceName);
        String signature = AppUtil.getAppSignature(this);
        // A blank signature is passed as an empty string.
        SwiftApplication.init(this, 90002, 2,
                StringUtil.isBlank(signature) ? "" : signature);
        SDKInitializer.initialize(this);
    }

    /**
     * 初始化图片加载库
     * 
     */
    private void initImageLoader() {
        // Thread priority 3, below the normal 5. It keeps one cached size per image in memory,
        // caps memory-cached decodes at 720x1400, names disk files by MD5 and loads the newest
        // request first. Debug logging is on.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(720, 1400)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(imageLoaderConfig);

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
        ImageLoader.getInstance().clearMemoryCache();
    }

}
