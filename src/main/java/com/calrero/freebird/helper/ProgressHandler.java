/*
 * Applies download percentages from ApkDownloader to UpdateManager.progressDialog on the looper it
 * was created with; only messages whose what is 1 are handled, with arg1 as the percent.
 */
package com.calrero.freebird.helper;

import android.os.Handler;
import android.os.Message;

import com.calrero.freebird.R;

final class ProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // progressDialog already exists here, because both click listeners call
            // showProgressDialog before starting a downloader.
            UpdateManager.progressDialog.setProgress(R.id.progressBar, msg.arg1);
            UpdateManager.progressDialog.setText(R.id.tv_number,  msg.arg1 + "");
        }
    }
}
