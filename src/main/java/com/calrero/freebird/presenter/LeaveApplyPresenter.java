/*
 * Drives the leave-application screen: it keeps the chosen category, the computed leave length and
 * an optional attached photo, and reflects them in a ChatMessageView. The constructor registers
 * four callbacks under string keys, and getTask and getHandler later look them up by the same keys
 * to fire requests. Date pickers and category choice feed calculateLeaveDays or
 * onLeaveTypeSelected. These request the approver list once the length is positive and a category
 * is set. refreshSubmitButton runs after such changes so the submit control shows only when the
 * form is complete.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.ShowImageActivity;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.contactview.ChatMessageView;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.ApproveStaffListResult;
import com.calrero.freebird.request.result.ApproveStaffListResult.ApproveStaff.ApproveStaffList;
import com.calrero.freebird.request.result.LeaveCategoryResult;
import com.calrero.freebird.request.result.LeaveCategoryResult.LeaveCategory.LeaveCategoryForm;
import com.calrero.freebird.request.result.LeaveResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假申请Presenter
 */
public class LeaveApplyPresenter extends BaseNavigator {
    /**
     * Leave length in days, in half-day steps, as last computed by calculateLeaveDays; zero or
     * negative blocks submission.
     */
    private double leaveDays;
    /**
     * Annual-leave reminder filled in by LeaveCategoryCallback and shown when the 年假 category is
     * chosen.
     */
    String annualLeaveDesc;
    ChatMessageView view;

    /**
     * Id of the chosen leave category; -1 means none, which keeps submit hidden and suppresses the
     * approver request. applyApproveStaffList resets it to -1 on a null list.
     */
    private int leaveCategoryId = -1;
    /**
     * True when the chosen category requires an attachment; submit then also waits for photoUrl.
     */
    public boolean needImage = false;
    /**
     * Local path of the photo taken or picked; previewPhoto opens it and handleActivityResult
     * compresses it.
     */
    public String photoPath;
    /**
     * Compressed image string built by ImageUtils from photoPath; this is what submit sends.
     */
    private String photoUrl;

    /**
     * Category choices, replaced by LeaveCategoryCallback when the category reply arrives; empty
     * until then.
     */
    public ArrayList<LeaveCategoryForm> categoryForms = new ArrayList<LeaveCategoryForm>();

    public LeaveApplyPresenter(final ChatMessageView view) {
        this.view = view;
        // Each subscribe must come before the getTask or getHandler call that uses its key, so all
        // callbacks are registered before any request below is fired.
        subscribe("getLeaveCategory", new LeaveCategoryCallback(this), LeaveCategoryResult.class);
        subscribeWithParams("LeavePresenterclient", this.view, ApiConfig.LEAVE_CLIENT, new LeaveCallback(this),
                LeaveResult.class, null);

        subscribe("getApproveStaffList", new ApproveStaffCallback(this), ApproveStaffListResult.class);

        subscribe("submit", new LeaveSubmitCallback(this), SignInResult.class);
        getHandler("LeavePresenterclient", this.view).requestDefault();

        // The category list and annual-leave note arrive asynchronously in LeaveCategoryCallback.
        FreebirdRequests.getAttendanceStatus(getTask("getLeaveCategory"));
        // Seeds the date fields with the current date and half-day text, in the fixed layout the
        // pickers and calculateLeaveDays slice by position, then computes an initial length.
        view.setTitle(DateUtil.getCurrentDate() + "    上午");
        view.setHint(DateUtil.getCurrentDate() + "    下午");
        calculateLeaveDays();

    }

    /**
     * 获取考勤类型
     */
    public ArrayList<LeaveCategoryForm> getLeaveCategories() {
        // Marks as selected each form whose name equals the category text now shown and clears the
        // rest, so a reopened chooser highlights the current choice; an empty list is returned as
        // is.
        if (categoryForms.size() > 0) {
            for (int i = 0; i < categoryForms.size(); i++) {
                String leaveCategory = view.getSubtitle().toString();
                if (leaveCategory.equals(categoryForms.get(i).getCategoryName())) {
                    categoryForms.get(i).setSelect(true);
                } else {
                    categoryForms.get(i).setSelect(false);
                }
            }
        }
        return categoryForms;
    }

    /**
     * 开始日期选择器
     */

    public void showStartDatePicker() {
        ChooseDateWindow mChooseDateWindow = new ChooseDateWindow(getActivity2(view), new StartDateResultCallback(this));
        // Preloads the picker from the hint text: characters 0-3 as year, 5-6 as month, 8-9 as day
        // and the last two as the half-day, so the text must keep that fixed layout.
        String startDate = view.getHint().trim();
        mChooseDateWindow.setDate(startDate.substring(0, 4), startDate.substring(5, 7), startDate.substring(8, 10),
                startDate.substring(startDate.length() - 2));
        mChooseDateWindow.setTitle("请选择开始日期");
        mChooseDateWindow.setTag("年", "月", "日");
        mChooseDateWindow.showAtLocation((View) getActivity2(view).findViewById(R.id.ll_submit), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 结束日期选择器
     */

    public void showEndDatePicker() {
        ChooseDateWindow mChooseDateWindow = new ChooseDateWindow(getActivity2(view), new EndDateResultCallback(this));
        // Same fixed layout as the start picker, read from the label instead.
        String endDate = view.getLabel().trim();
        mChooseDateWindow.setDate(endDate.substring(0, 4), endDate.substring(5, 7), endDate.substring(8, 10),
                endDate.substring(endDate.length() - 2));
        mChooseDateWindow.setTitle("请选择结束日期");
        mChooseDateWindow.setTag("年", "月", "日");
        mChooseDateWindow.showAtLocation((View) getActivity2(view).findViewById(R.id.ll_submit), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 计算假期差
     */
    final void calculateLeaveDays() {
        double temp = 0;
        String startDate = "";
        String endDate = "";
        String startTime = "";
        String endTime = "";
        // The first 11 characters hold the date, turned into slash form for DateUtil.daysBetween;
        // the last two characters hold the half-day marker 上午 or 下午.
        startDate = view.getHint().substring(0, 11).replace("年", "/").replace("月", "/").replace("日", "");
        endDate = view.getLabel().substring(0, 11).replace("年", "/").replace("月", "/").replace("日", "");
        startTime = view.getHint().substring(view.getHint().length() - 2);
        endTime = view.getLabel().substring(view.getLabel().length() - 2);
        // temp adjusts the whole-day difference d = daysBetween(end, start) by half-days. For d =
        // 2: both 上午 gives 2.5, start 上午 and end 下午 gives 3, start 下午 and end 上午 gives 2.
        if (DateUtil.daysBetween(endDate, startDate) >= 0) {
            if (startTime.equals(endTime)) {
                temp = 0.5;
            } else {
                if (startTime.equals("上午")) {
                    temp = 1;
                } else {
                    // The same day from 下午 to 上午 gives d = 0 and temp -1, so the length is -1 and
                    // is shown in red.
                    if (DateUtil.daysBetween(endDate, startDate) == 0 && startTime.equals("下午")) {
                        temp = -1;
                    } else {
                        temp = 0;
                    }
                }
            }
        } else {
            // A negative d keeps the length negative; for example d = -1 with equal markers gives
            // -1.5.
            if (startTime.equals(endTime)) {
                temp = -0.5;
            } else {
                if (startTime.equals("下午")) {
                    temp = -1;
                } else {
                    temp = 0;
                }
            }
        }

        leaveDays = DateUtil.daysBetween(endDate, startDate) + temp;

        view.setAmount(leaveDays);
        // Only a positive length with a category set asks for approvers; a negative length is
        // flagged red, and zero keeps the normal colour.
        if (leaveDays > 0 && leaveCategoryId != -1) {
            view.setIconResource(Color.parseColor("#333333"));

            // 获取审批人列表
            FreebirdRequests.submitLeaveDays(getTask("getApproveStaffList"), leaveCategoryId, leaveDays);
        } else if (leaveDays < 0) {
            view.setIconResource(Color.RED);
        } else {
            view.setIconResource(Color.parseColor("#333333"));
        }
        // Runs on every recomputation, even when no request is sent, so the submit control follows
        // the new length.
        refreshSubmitButton();

    }

    /**
     * Handles results for the three request codes this presenter starts: 2 from takePhoto's
     * camera, 5 from pickFromAlbum's gallery and 4 from previewPhoto's image screen.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
        case 2:
            // When photoPath is null, the method returns here and refreshSubmitButton is skipped.
            if (photoPath != null) {
                photoUrl = ImageUtils.compressImageToBase64(photoPath, view.getIconView());
                // The photo view is made clickable once an image has been loaded into it;
                // onLeaveTypeSelected turns this off again.
                view.getIconView().setClickable(true);
            } else {
                return;
            }
            break;

        case 5:
            photoPath = ImageUtils.getFilePathFromIntent(data, getActivity2(view));
            photoUrl = ImageUtils.compressImageToBase64(photoPath, view.getIconView());
            view.getIconView().setClickable(true);
            break;

        case 4:
            // The image screen reports a follow-up choice: 1 retakes with the camera, 2 picks from
            // the album, and any other value does nothing more.
            int type = data.getIntExtra("type", 0);
            if (type == 1) {
                takePhoto();
            } else if (type == 2) {
                pickFromAlbum();
            }
            break;
        default:
            break;

        }
        // Reached by every case except the null-path return in case 2, so a newly attached photo
        // can reveal submit.
        refreshSubmitButton();
    }

    /**
     * 选择获取图片方式
     */
    public void showPhotoPicker() {
        // The order matters: PhotoSourceListener treats index 0 as the camera and any other index
        // as the album.
        String[] choices = new String[2];
        choices[0] = "拍照";
        choices[1] = "从相册选择";
        DialogUtil.showListDialog(getActivity2(view), choices, new PhotoSourceListener(this));
    }

    final void takePhoto() {
        // Request code 2 routes the camera result to handleActivityResult. That case reads the
        // image from photoPath, not from the returned intent, so the uri's path is kept here.
        Uri uri = ImageUtils.openCameraForResult(getActivity2(view), 2);
        if (uri != null) {
            photoPath = uri.getPath();
        }
    }

    final void pickFromAlbum() {
        // Request code 5; handleActivityResult reads the picked file's path from the returned
        // intent.
        ImageUtils.openGalleryForResult(getActivity2(view), 5);
    }

    /**
     * 预览照片
     */
    public void previewPhoto() {
        // Nothing opens without a photo path. The screen is started for result with code 4, so its
        // retake or album choice comes back to handleActivityResult.
        if (!StringUtil.isEmpty(photoPath)) {
            Intent intent = new Intent(getActivity2(view), ShowImageActivity.class);
            intent.putExtra("url", photoPath);
            intent.putExtra("type", 2);
            getActivity2(view).startActivityForResult(intent, 4);
            ActivityTransition.slideInNext(getActivity2(view));
        }
    }

    public void onLeaveTypeSelected(SelectBean selectBean) {
        // The bean's value must parse as an integer, or parseInt throws before any state changes.
        leaveCategoryId = Integer.parseInt(selectBean.getValue());
        view.setSubtitle(selectBean.getTitle());
        // 更换考勤类型清空照片
        photoUrl = null;
        photoPath = null;

        view.getIconView().setImageResource(R.drawable.photo_default);
        view.getIconView().setClickable(false);

        // Asks for approvers for the new category right away when a positive length is already
        // known.
        if (leaveDays > 0 && leaveCategoryId != -1) {
            FreebirdRequests.submitLeaveDays(getTask("getApproveStaffList"), leaveCategoryId, leaveDays);
        }

        // The cast requires the chosen bean to be a LeaveCategoryForm, such as one from
        // getLeaveCategories.
        LeaveCategoryForm categoryForm = (LeaveCategoryForm) selectBean;
        // needImage drives both the badge and whether refreshSubmitButton waits for photoUrl; the
        // label shows the category's annex name.
        if (categoryForm.isNeedImage()) {
            needImage = true;
            view.setBadgeVisible(true);
            view.setLabel(categoryForm.getAnnexName());
        } else {
            needImage = false;
            photoUrl = null;
            view.setCount(R.drawable.photo_default);
            view.setBadgeVisible(false);
        }

        // 显示年假提醒
        if (selectBean.getTitle().equals("年假")) {
            view.setDescription(annualLeaveDesc);
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }

    }

    /**
     * Fills approver positions starting at 1 with each staff photo and name, then passes the
     * count. A null list instead clears leaveCategoryId, which hides submit until a category is
     * picked again.
     */
    void applyApproveStaffList(List<ApproveStaffList> approveStaffList) {
        if (approveStaffList == null) {
            leaveCategoryId = -1;
        } else {
            for (int i = 0; i < approveStaffList.size(); i++) {
                view.setTextWithColor(approveStaffList.get(i).getStaffPhoto(), i + 1);
                view.setSubtitleWithColor(approveStaffList.get(i).getStaffName(), i + 1);
            }
            view.setTitleResource(approveStaffList.size());
        }
        refreshSubmitButton();

    }

    /**
     * Submit shows only when the length is positive, a category is set and, if the category needs
     * an attachment, photoUrl is non-empty; the nested branches reduce to that.
     */
    private void refreshSubmitButton() {
        if (leaveDays > 0 && leaveCategoryId != -1) {
            if (needImage && !StringUtil.isEmpty(photoUrl)) {
                view.setTitleVisible(true);
            } else if (needImage && StringUtil.isEmpty(photoUrl)) {
                view.setTitleVisible(false);
            } else {
                view.setTitleVisible(true);
            }
        } else {
            view.setTitleVisible(false);
        }

    }

    /**
     * Sends both dates in submit form, the current length, the remark and photoUrl, which is null
     * when no photo is attached.
     */
    public void submit() {
        FreebirdRequests.submitLeaveRequest(getTask("submit"), leaveCategoryId, formatSubmitDate(view.getHint()),
                formatSubmitDate(view.getLabel()), leaveDays, view.getRemark(), photoUrl);
    }

    /**
     * Turns the fixed-layout field text into the date with 年 and 月 as dashes and 日 dropped,
     * followed by am when the marker is 上午 and pm otherwise. The marker is found at an offset from
     * the hint's length, so any text passed in must have the same length as the hint.
     */
    public String formatSubmitDate(String date) {
        String time = date.substring(view.getHint().length() - 2);
        time = time.equals("上午") ? "am" : "pm";
        return date.substring(0, 11).replace("年", "-").replace("月", "-").replace("日", "").trim() + time;
    }
}
