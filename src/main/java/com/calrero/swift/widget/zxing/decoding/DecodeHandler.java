/*
 * Runs on the decode thread's looper. Each decode message carries one preview frame, which is
 * wrapped as a luminance source, binarized and read by a MultiFormatReader set up from the hints.
 * The outcome goes back to the scanning screen's handler as decode_succeeded, with a grayscale
 * thumbnail, or as decode_failed. A quit message stops this looper.
 */
package com.calrero.swift.widget.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrero.swift.IdResources;
import com.calrero.swift.widget.zxing.ScanCaptureCallback;
import com.calrero.swift.widget.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 解码线程上的 handler：解一帧，把结果发回扫码界面的 handler
 */
final class DecodeHandler extends Handler {

    /**
     * The Bundle key that ScanDecodeHandler uses to read the thumbnail back.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final ScanCaptureCallback activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(ScanCaptureCallback activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == IdResources.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == IdResources.quit) {
            // handleMessage runs on the decode thread, so this quits that thread's looper,
            // DecodeThread.run returns and the thread ends.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // 这一帧里没有码
        } finally {
            // Reset runs after every frame, read or not, so reader state from one frame does not
            // carry into the next.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            Message message = Message.obtain(activity.getHandler(), IdResources.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The thumbnail is built from the same source that was decoded, so it shows the frame
            // the result came from.
            bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(activity.getHandler(), IdResources.decode_failed).sendToTarget();
        }
    }
}
