/*
 * Runs the travel application form. On creation it requests the approver list and sets both dates
 * to today, which gives a day count of 1. Date pickers, photo capture or selection, and leave-type
 * selection each update shared fields such as dayCount, photoPath, photoUrl and needImage. Each of
 * these then calls updateSubmitButton, which enables submission only when the days, the reason,
 * the approvers and any required photo are all present. TravelInitCallback fills approveUsers once
 * the initial request returns, and SubmitCallback handles the final submission.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.ShowImageActivity;
import com.calrero.freebird.contactview.ProfileEditView;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.LeaveCategoryResult.LeaveCategory.LeaveCategoryForm;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.request.result.TravelResult;
import com.calrero.freebird.request.result.TravelResult.TravelData.TravelApproveStaffForm;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the travel application form. The view's field accessors are reused by role: email
 * holds the start date, birthday the end date (set through setAvatarUrl, while setBirthday sets the
 * leave-day tip), gender the reason text, nickname the selected type.
 */
public class TravelApplyPresenter extends BaseNavigator {
    /**
     * Stays null until TravelInitCallback stores the server's list, so the submit button stays
     * disabled until then.
     */
    List<TravelApproveStaffForm> approveUsers = null;
    public ArrayList<LeaveCategoryForm> leaveCategories = new ArrayList<LeaveCategoryForm>();
    private double dayCount = 0;
    /**
     * A value of -1 means no leave type has been chosen yet.
     */
    private int leaveTypeId = -1;
    /**
     * 当前选择的请假类型是否需要图片
     */
    public boolean needImage = false;
    /**
     * Path of the local image file, set from the camera output URI or resolved from the gallery
     * result.
     */
    public String photoPath;
    /**
     * Compressed image string built from photoPath; the submit button requires it to be non-empty
     * whenever needImage is set.
     */
    private String photoUrl;
    private String leaveType;

    ProfileEditView view;

    public TravelApplyPresenter(ProfileEditView v) {
        this.view = v;

        registerRequest("getInitTravelPage", new TravelInitCallback(this), TravelResult.class);
        registerRequest("submit", new SubmitCallback(this), SignInResult.class);

        // The reply is asynchronous, so the date setup below runs before the approvers arrive.
        FreebirdRequests.getLeaveDetail(getTask("getInitTravelPage"));

        this.view.setEmail(DateUtil.getCurrentDate());
        this.view.setAvatarUrl(DateUtil.getCurrentDate());
        updateDayCount();
    }

    public void showStartDatePicker() {
        ChooseDateWindow window = new ChooseDateWindow(getActivity2(view), new StartDateCallback(this));
        String dateBegin = view.getEmail().trim();
        window.getDateView().setType(1);
        // Expects text such as "yyyy年MM月dd日…": indexes 0–4 give the year, 5–7 the month, 8–10 the
        // day, and the last two characters form the fourth part. Text shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        window.setDate(dateBegin.substring(0, 4), dateBegin.substring(5, 7), dateBegin.substring(8, 10), dateBegin.substring(dateBegin.length() - 2));
        window.setTitle("请选择开始日期");
        window.setTag("年", "月", "日");
        window.showAtLocation((View) getActivity2(view).findViewById(R.id.ll_submit), Gravity.BOTTOM, 0, 0);
    }

    public void showEndDatePicker() {
        ChooseDateWindow window = new ChooseDateWindow(getActivity2(view), new EndDateCallback(this));
        // The end date is read from the birthday field, which EndDateCallback fills.
        String dateBegin = view.getBirthday().trim();
        window.getDateView().setType(1);
        window.setDate(dateBegin.substring(0, 4), dateBegin.substring(5, 7), dateBegin.substring(8, 10), dateBegin.substring(dateBegin.length() - 2));
        window.setTitle("请选择结束日期");
        window.setTag("年", "月", "日");
        window.showAtLocation((View) getActivity2(view).findViewById(R.id.ll_submit), Gravity.BOTTOM, 0, 0);
    }

    final void updateDayCount() {//更新天数
        // The first 11 characters cover "yyyy年MM月dd日"; the replacements turn this into
        // "yyyy/MM/dd" for DateUtil.daysBetween.
        String dateBegin = view.getEmail().substring(0, 11).replace("年", "/").replace("月", "/").replace("日", "");
        String dateEnd = view.getBirthday().substring(0, 11).replace("年", "/").replace("月", "/").replace("日", "");
        dayCount = DateUtil.daysBetween(dateEnd, dateBegin);
        // Identical dates count as one day. A positive difference is bumped by one so that both
        // ends are counted, for example 2 becomes 3. Zero or negative results are kept unchanged.
        if (dateBegin.endsWith(dateEnd)) {
            dayCount = 1;
        } else if (dayCount > 0) {
            dayCount++;
        }
        view.setInputType((int) dayCount);

        // A negative count, meaning the end is before the start, is shown in red; zero and
        // positive counts use the normal text colour.
        if (dayCount > 0) {
            view.setMaxLength(Color.parseColor("#333333"));
        } else if (dayCount < 0) {
            view.setMaxLength(Color.RED);
        } else {
            view.setMaxLength(Color.parseColor("#333333"));
        }

        updateSubmitButton();
    }

    /**
     * Request 2 is the camera and 5 the gallery, both started by takePhoto or pickFromAlbum.
     * Request 4 is the preview screen started by previewPhoto, whose "type" extra asks to retake
     * (1) or to pick from the album (2).
     */
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (photoPath != null) {
                    photoUrl = ImageUtils.compressImageToBase64(photoPath, view.getAvatarView());
                    view.getAvatarView().setClickable(true);
                } else {
                    // Without a camera output path there is nothing to compress, so the method
                    // returns before the submit button is re-evaluated.
                    return;
                }
                break;
            case 4:
                int type = data.getIntExtra("type", 0);

                if (type == 1) {
                    takePhoto();
                } else if (type == 2) {
                    pickFromAlbum();
                }
                break;

            case 5:
                // The path is resolved from the returned intent before it is compressed into
                // photoUrl.
                photoPath = ImageUtils.getFilePathFromIntent(data, getActivity2(view));
                photoUrl = ImageUtils.compressImageToBase64(photoPath, view.getAvatarView());
                view.getAvatarView().setClickable(true);

                break;
        }
        updateSubmitButton();
    }

    public void showPhotoDialog() {
        String[] items = new String[]{"拍照", "从相册选择"};
        DialogUtil.showListDialog(getActivity2(view), items, new PhotoChoiceListener(this));
    }

    final void takePhoto() {
        Uri outputUri = ImageUtils.openCameraForResult(getActivity2(view), 2);
        if (outputUri != null) photoPath = outputUri.getPath();
    }

    final void pickFromAlbum() {
        ImageUtils.openGalleryForResult(getActivity2(view), 5);
    }

    public void previewPhoto() {
        if (StringUtil.isEmpty(photoPath)) return;

        Intent intent = new Intent(getActivity2(view), ShowImageActivity.class);
        intent.putExtra("url", photoPath);
        intent.putExtra("type", 2);
        getActivity2(view).startActivityForResult(intent, 4);
        ActivityTransition.slideInNext(getActivity2(view));
    }

    public void onLeaveTypeSelected(SelectBean object) {
        // A non-numeric value throws NumberFormatException.
        leaveTypeId = Integer.parseInt(object.getValue());
        view.setNickname(object.getTitle());

        // Any earlier photo is discarded on each type change, so a photo never carries over to a
        // category that may need a different attachment.
        photoUrl = null;
        photoPath = null;
        view.getAvatarView().setImageResource(R.drawable.photo_default);
        view.getAvatarView().setClickable(false);

        if (dayCount > 0 && leaveTypeId != -1) {

        }
        // The cast throws ClassCastException unless the selected bean is a LeaveCategoryForm.
        LeaveCategoryForm category = (LeaveCategoryForm) object;
        if (category.isNeedImage()) {
            this.needImage = true;
            view.setSaveEnabled(true);
            view.setGender(category.getAnnexName());
        } else {
            this.needImage = false;
            photoUrl = null;
            view.setHintResource(R.drawable.photo_default);
            view.setSaveEnabled(false);
        }

        // Only the category titled "年假" makes the field editable.
        if (object.getTitle().equals("年假")) {
            view.setBirthday(this.leaveType);
            view.setEditable(true);
        } else {
            view.setEditable(false);
        }

        updateSubmitButton();
    }

    final void fillApproveUsers() {
        if (!hasApproveUsers()) {
            return;
        }

        // Approver slots are numbered from 1, so index i fills slot i + 1; the total count is
        // passed afterwards.
        for (int i = 0; i < approveUsers.size(); i++) {
            view.setTextWithColor(approveUsers.get(i).getStaffPhoto(), i + 1);
            view.setHintWithColor(approveUsers.get(i).getStaffName(), i + 1);
        }
        view.setIconResource(approveUsers.size());
    }

    private boolean hasApproveUsers() {
        return approveUsers != null && approveUsers.size() != 0;
    }

    /**
     * Enabled only when dayCount > 0, the reason text is non-empty and approvers are loaded; a
     * category that needs an image also requires a non-empty photoUrl.
     */
    public void updateSubmitButton() {
        if (dayCount > 0 && !TextUtils.isEmpty(view.getGender()) && hasApproveUsers()) {
            if (needImage && !StringUtil.isEmpty(photoUrl)) {
                view.setPrivate(true);
            } else if (needImage && StringUtil.isEmpty(photoUrl)) {
                view.setPrivate(false);
            } else {
                view.setPrivate(true);
            }
        } else {
            view.setPrivate(false);
        }
    }

    public void submit() {
        // Sends the start and end dates converted to yyyy-MM-dd, the reason text and the selected
        // type title.
        FreebirdRequests.submitOutingRequest(getTask("submit"),
                formatDate(view.getEmail()),
                formatDate(view.getBirthday()),
                view.getGender(),
                view.getNickname());
    }

    public String formatDate(String s) {
        return DateUtil.formatDate(s, "yyyy年MM月dd", "yyyy-MM-dd");
    }

}
