/*
 * Owns the decode thread. run prepares a looper, creates the DecodeHandler on it and then loops.
 * getHandler makes other threads wait until that handler exists.
 */
package com.calrero.swift.widget.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.calrero.swift.widget.zxing.ScanCaptureCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 在后台线程里解码预览画面
 */
final class DecodeThread extends Thread {

    private final ScanCaptureCallback activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    /**
     * Opened once, by run, right after the handler is created. Callers of getHandler before that
     * point block here instead of getting null.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    /** decodeFormats 为空时解所有格式 */
    DecodeThread(ScanCaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // With no formats given, no POSSIBLE_FORMATS hint is set and the reader tries every format
        // it knows.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
