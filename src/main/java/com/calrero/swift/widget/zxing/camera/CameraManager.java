/*
 * Wraps the one process-wide camera used for scanning. init creates the shared instance and get
 * returns it, so init must run before any get. Use runs in this order: openDriver opens the camera
 * and attaches the surface, startPreview starts the preview, then repeated one-shot frame and
 * autofocus requests send their results as messages to a caller's Handler, and stopPreview ends
 * the preview and releases the camera. The previewing flag keeps frame and focus requests away
 * from a camera that is not previewing.
 */
package com.calrero.swift.widget.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 管理扫码用的摄像头：打开、预览、取一帧画面、自动对焦。摄像头是设备，打不开时 openDriver 抛出异常。
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /** 两次自动对焦的间隔 */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * The Context from the first init is kept for the life of the process, and later init calls
     * change nothing.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开摄像头并把预览画到 holder 上
     *
     * @throws IOException 没有摄像头或预览画面设置失败
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A call with the camera already open only re-attaches the surface.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的摄像头");
            }
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Rotates only the on-screen preview. Frames handed to the preview callbacks keep
                // the sensor's orientation.
                camera.setDisplayOrientation(90);
            }
        }
        camera.setPreviewDisplay(holder);
    }

    /** 停止预览并释放摄像头 */
    public void stopPreview() {
        if (camera != null) {
            if (previewing) {
                // The preview callback is cleared before stopping, so no frame is delivered for a
                // camera about to be released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            // The camera is released even when preview never started, so open-then-stop frees it
            // too. After this, openDriver must run again before any preview.
            camera.release();
            camera = null;
        }
    }

    void startPreviewIfOpen() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void startPreview() {
        startPreviewIfOpen();
    }

    /**
     * 取下一帧预览画面：画面的数据、宽、高放在 message 的 obj、arg1、arg2 里发给 handler
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // One shot: each request yields exactly one frame, so the decode loop must ask again
            // after every failed frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    if (handler != null) {
                        // The frame array goes out as the message's obj, with width in arg1 and
                        // height in arg2; DecodeHandler reads them back in that layout.
                        handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** 对焦，完成后隔一会儿给 handler 发 message，以便再次对焦 */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            // The message arrives only after 1.5 seconds, which spaces the
                            // autofocus runs apart. The receiver decides whether to focus again.
                            handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
                        }
                    }
                });
            } catch (RuntimeException e) {
                // 不支持自动对焦的摄像头照样可以解码
            }
        }
    }

    /** 把预览的一帧（YUV）交给解码器，用整幅画面 */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0, full width and height) and is not mirrored, so
        // a code anywhere in view can be read, not only inside the drawn square.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
