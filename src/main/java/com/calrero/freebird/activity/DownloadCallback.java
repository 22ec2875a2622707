/*
 * Moves the chat SDK's download events for one big image onto the UI thread, wrapping each event
 * in its own runnable that keeps a reference back to this callback.
 */
package com.calrero.freebird.activity;

import com.easemob.EMCallBack;

/**
 * Download callback of the big-image screen. The chat SDK calls it off the UI thread, so each
 * result is handed to the UI thread: progress updates the dialog, success decodes and shows the
 * image, failure shows the default image.
 */
class DownloadCallback implements EMCallBack {

    final ChatShowBigImageActivity activity;

    DownloadCallback(ChatShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageDecodeRunnable(this));
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new ImageLoadFailRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        // A new runnable is posted per progress report, each carrying the value it was called
        // with.
        activity.runOnUiThread(new DownloadProgressRunnable(this, progress));
    }
}
