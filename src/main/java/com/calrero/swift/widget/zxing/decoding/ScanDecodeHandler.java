/*
 * Drives the scan loop on the screen's thread with three states. Construction starts the decode
 * thread and the camera preview, then runs a first round: one frame is requested for the decode
 * thread, autofocus starts and the viewfinder is redrawn. Each decode_failed asks for one more
 * frame. A decode_succeeded stops the loop until restart_preview arrives, and quit shuts down both
 * the camera and the thread.
 */
package com.calrero.swift.widget.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calrero.swift.IdResources;
import com.calrero.swift.widget.zxing.ScanCaptureCallback;
import com.calrero.swift.widget.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * 扫码界面的 handler：开始预览，一帧一帧交给解码线程，直到解出结果交给 {@link ScanCaptureCallback#handleDecode}。
 */
public final class ScanDecodeHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ScanCaptureCallback activity;
    private final DecodeThread decodeThread;
    private State state;

    public ScanDecodeHandler(ScanCaptureCallback activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // restartPreviewAndDecode only starts a round from SUCCESS, so this value lets the first
        // round below go ahead.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // IdResources 的这些值在静态块里赋值，不能用作 case
        if (message.what == IdResources.auto_focus) {
            if (state == State.PREVIEW) {
                // Focus repeats only while previewing, so a success or a quit ends the focus cycle
                // that these delayed messages keep going.
                CameraManager.get().requestAutoFocus(this, IdResources.auto_focus);
            }
        } else if (message.what == IdResources.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == IdResources.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeHandler.BARCODE_BITMAP);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == IdResources.decode_failed) {
            // 这一帧没解出来，取下一帧
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), IdResources.decode);
        }
    }

    /** 停止预览和解码线程 */
    public void quit() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // The preview is stopped before the decode thread is told to quit, and join then waits
        // until that thread has ended.
        Message.obtain(decodeThread.getHandler(), IdResources.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results the decode thread posted before it ended are dropped, so handleDecode is not
        // called after quit.
        removeMessages(IdResources.decode_succeeded);
        removeMessages(IdResources.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), IdResources.decode);
            CameraManager.get().requestAutoFocus(this, IdResources.auto_focus);
            activity.drawViewfinder();
        }
    }
}
