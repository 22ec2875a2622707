/*
 * Holds the static state shared by the update flow: the context last passed to checkVersion, flags
 * for a shown update dialog and for downloading, the progress dialog and the handler that feeds
 * it. checkVersion sends a version request, and its VersionCheckCallback decides which dialog to
 * show. The dialog listeners then start an ApkDownloader, which reports percentages through
 * progressHandler. checkVersion must run before showProgressDialog, which uses the stored context.
 */
package com.calrero.freebird.helper;

import android.content.Context;
import android.os.Handler;

import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.VersionResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.widget.DialogWidget;
import com.calrero.swift.net.request.RequestFactory;

public class UpdateManager {

    private static Context context;
    /**
     * 是否处在下载过程中
     */
    private static boolean downloading;

    private static boolean updateDialogShowing = false;

    /**
     * The flag accessors are synchronized on the UpdateManager class, so reads and writes made
     * from listeners and callbacks do not interleave.
     */
    public synchronized static void setUpdateDialogShowing(boolean updateDialogShowing) {
        UpdateManager.updateDialogShowing = updateDialogShowing;
    }

    public synchronized static boolean isUpdateDialogShowing() {
        return updateDialogShowing;
    }

    public synchronized static void setDownloading(boolean downloading) {
        UpdateManager.downloading = downloading;
    }

    /**
     * 更新检测
     *
     * @param context
     * @param showNoUpdate 当处于手动检测时, 提示已经是最新版本
     * @param silent        当前是静默状态,
     */

    public static void checkVersion(Context context, boolean showNoUpdate, boolean silent) {
        UpdateManager.context = context;
        String url = ApiConfig.VERSION_URL;
        VersionCheckCallback callback = new VersionCheckCallback(silent, context, showNoUpdate);
        // The response is parsed as a VersionResult and delivered to the callback.
        FreebirdRequests.getTransferList(RequestFactory.getInstance().createRequest(callback, VersionResult.class));

    }

    /**
     * 显示更新提示框
     *
     * @param context
     */
    static void showUpdateDialog(Context context, VersionResult result) {
        // A dialog appears only when none is already up and no download is busy; setting the flag
        // right after showing keeps repeated checks from stacking dialogs.
        if(!isUpdateDialogShowing()&&!AppUtil.isBusy()){
            String title = result.getData().getVersionName() + "版本更新";
            String message = result.getData().getChangeLog();
            DialogUtil.showVersionDialog(context, title, message, "以后再说", "立即更新", new UpdateButtonListener(context, result), true, new UpdateDismissListener());
            setUpdateDialogShowing(true);
        }
    }

    /**
     * 一键下载更新过程中显示的进度框
     */
    public static DialogWidget progressDialog;

    public static void showProgressDialog() {
        String title = "正在下载:乐班班";
        // The dialog's maximum is 100, matching the whole-number percentages that ProgressHandler
        // passes in.
        progressDialog = (DialogWidget) DialogUtil.showProgressDialog(context, title, 100);
    }

    /**
     * Created when the class loads, so this Handler is bound to that thread's looper.
     */
    public static Handler progressHandler = new ProgressHandler();
}
