/*
 * Loads the picture file list for the upload screen: after hiding the dialog it replaces the
 * activity's pictureFiles and redraws the picture views, but only when the filter accepts the
 * result and both the data and its file list are present; otherwise the previous list stays.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.FileListResult;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ChoiceUploadFileListCallback implements ResponseListener<FileListResult> {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadFileListCallback(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileListResult result, int code, RequestParams... params) {
        this.activity.setDialogShowOrCancle(false);
        if(!this.activity.handlerReqFilter(result) && result.getData() != null && result.getData().getFileList() != null) {
            this.activity.pictureFiles = result.getData().getFileList();
            this.activity.refreshPictureViews();
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        // The failure toast shows the error message, or a generic retry prompt when that message
        // is blank.
        this.activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
