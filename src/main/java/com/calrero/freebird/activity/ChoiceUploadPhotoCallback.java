/*
 * Handles the result of uploading one photo: the returned file id is stored on the picture entry
 * at the activity's clickedIndex, that widget is marked 已上传, and the submit button is enabled only
 * once allFilesUploaded reports true. clickedIndex must still point at the uploaded photo when the
 * response arrives.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ChoiceUploadPhotoCallback implements ResponseListener<SignInResult> {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadPhotoCallback(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SignInResult result, int code, RequestParams... params) {
        this.activity.setDialogShowOrCancle(false);
        if(!this.activity.handlerReqFilter(result)) {
            // Missing data or an empty file id counts as a failed upload and asks the user to
            // upload again.
            if(result.getData() != null && !StringUtil.isEmpty(result.getData().getFileId())) {
                (this.activity.pictureFiles.get(this.activity.clickedIndex)).setFileId(result.getData().getFileId());
                (this.activity.photoWidgets.get(this.activity.clickedIndex)).setTvState("已上传");
                this.activity.setSubmitEnabled(this.activity.allFilesUploaded());
            } else {
                this.activity.showToast("上传失败，请重新上传");
            }
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        this.activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
