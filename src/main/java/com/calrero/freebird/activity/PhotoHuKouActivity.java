/*
 * Collects household register photos: a main page on photoView (camera code 3, gallery code 4) and
 * the user's own page on selfPhotoView (camera code 2, gallery code 5). A checkbox marks a
 * collective household. hukouPath and selfHukouPath hold file paths, while photoPath and
 * selfPhotoPath hold the compressed Base64 made from them. Paths are restored from preferences.
 * The submit button is enabled only when the needed pages exist: the own page alone for a
 * collective household, both pages otherwise. initData deletes earlier server files named in the
 * intent unless a local path was restored. submit sends the Base64 through the inherited client
 * request.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.request.result.PhotoHuKouResult;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.TipPopupWindow;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;

public class PhotoHuKouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera and gallery codes for the two pages; each is set in onClick and matched in
     * onActivityResult, so each must stay unique.
     */
    final int requestCodeTwo = 2;
    final int requestCodeThree = 3;
    private final int requestCodeFour = 4;
    private final int requestCodeFive = 5;

    ImageView photoView;
    /**
     * Base64 of the main page; hukouPath below is the file it was made from.
     */
    String photoPath;
    private Uri cameraUri;
    ImageButton cameraButton;
    ImageButton galleryButton;
    private LinearLayout tipsLayout;
    TextView pictureHint;
    ImageView selfPhotoView;
    /**
     * File path of the user's own page, either restored from preferences or set by a camera or
     * gallery result; refreshSubmitState tests it.
     */
    String selfHukouPath;
    String hukouPath;
    Button submitButton;
    private CheckBox collectiveCheckBox;
    /**
     * Separate camera URI for the own page, so both captures can be pending and both survive
     * recreation through the instance state.
     */
    private Uri selfCameraUri;
    private ImageButton selfCameraButton;
    private ImageButton selfGalleryButton;
    private String selfPhotoPath;
    private TipPopupWindow tipPopup;
    private BaseRequest<?> photoRequest;
    private BaseRequest<?> selfPhotoRequest;
    /**
     * Server file ids from the intent; initUI nulls each one when a local path for that page is
     * restored, which stops initData from deleting it.
     */
    private String accountPhotoId;
    private String selfAccountPhotoId;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "上传户口本证照", true, R.layout.activity_actionbar_none);

        view = inflater.inflate(R.layout.activity_photo_hukou, container, false);

        Intent intent = getIntent();
        accountPhotoId = intent.getStringExtra("accountPhotoId");
        selfAccountPhotoId = intent.getStringExtra("selfAccountPhotoId");
        photoView = (ImageView) view.findViewById(R.id.iv_photo);
        selfPhotoView = (ImageView) view.findViewById(R.id.iv_photo2);

        cameraButton = (ImageButton) view.findViewById(R.id.ib_camera);
        selfCameraButton = (ImageButton) view.findViewById(R.id.ib_camera2);
        galleryButton = (ImageButton) view.findViewById(R.id.ib_tuku);
        selfGalleryButton = (ImageButton) view.findViewById(R.id.ib_tuku2);
        collectiveCheckBox = (CheckBox) view.findViewById(R.id.select);
        pictureHint = (TextView) view.findViewById(R.id.tv_picture);
        collectiveCheckBox.setOnCheckedChangeListener(new PhotoHuKouCheckedListener(this));
        
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_idcard_tips);

        submitButton = (Button) view.findViewById(R.id.submit);
        // Starts disabled; refreshSubmitState at the end of initUI sets the real state.
        submitButton.setEnabled(false);
        submitButton.setFocusable(false);

        submitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        selfCameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        selfGalleryButton.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);

        if (tipPopup == null) {
            tipPopup = new TipPopupWindow(this, R.drawable.hukou_tip);
        }

        // The change listener is already registered, so setChecked notifies it when this call
        // changes the box's state.
        collectiveCheckBox.setChecked(PrefUtil.getBoolean("jitihukou", false));
        hukouPath = PrefUtil.getString("hukou_card_path", "");
        if (!StringUtil.isEmpty(hukouPath)) {
            // The photo is rebuilt from the stored file path on every entry, rather than being
            // stored as Base64.
            photoPath = ImageUtils.compressImageToBase64(hukouPath, photoView);
            accountPhotoId = null;
        }
        selfHukouPath = PrefUtil.getString("self_hukou_card_path", "");
        if (!StringUtil.isEmpty(selfHukouPath)) {
            selfPhotoPath = ImageUtils.compressImageToBase64(selfHukouPath, selfPhotoView);
            selfAccountPhotoId = null;
        }
        // Uses the stored preference rather than the checkbox, though both hold the same value at
        // this point.
        refreshSubmitState(PrefUtil.getBoolean("jitihukou", false));
        return view;
    }

    @Override
    public void finish() {
        // -1 is RESULT_OK. It is set when preferences show both pages for a non-collective
        // household, or the own page for a collective one. Otherwise no result is set here. Only
        // preferences are checked, not the fields.
        if (!PrefUtil.getBoolean("jitihukou", false)
                && !StringUtil.isEmpty(PrefUtil.getString("hukou_card_path", ""))
                && !StringUtil.isEmpty(PrefUtil.getString("self_hukou_card_path", ""))) {
            setResult(-1);
        } else if (PrefUtil.getBoolean("jitihukou", false)
                && !StringUtil.isEmpty(PrefUtil.getString("self_hukou_card_path", ""))) {
            setResult(-1);
        }
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 仅首次进入时提醒
        if (!PrefUtil.getBoolean("show_pop_hukou", false)) {
            showTips();
        }
        PrefUtil.putBoolean("show_pop_hukou", true);
    }

    @Override
    public void initData() {
        // client is inherited from BaseActivity; it is created once and used by submit, with
        // results going to PhotoHuKouCallback.
        if (client == null)
            client = RequestFactory.getInstance().createRequest(new PhotoHuKouCallback(this), PhotoHuKouResult.class);
        if (photoRequest == null)
            photoRequest = RequestFactory.getInstance().createRequest(new PhotoHuKouFrontImageCallback(this),
                    FileResult.class);
        if (selfPhotoRequest == null)
            selfPhotoRequest = RequestFactory.getInstance().createRequest(new PhotoHuKouBackImageCallback(this),
                    FileResult.class);

        // The main page's old file is deleted only for a non-collective household. Only the
        // own-page deletion below calls setFreeBirdDialogShowOrCancle(true).
        if (accountPhotoId != null && !PrefUtil.getBoolean("jitihukou", false)) {
            FreebirdRequests.deleteFile(photoRequest, accountPhotoId);
        }
        if (selfAccountPhotoId != null) {
            this.setFreeBirdDialogShowOrCancle(true);
            FreebirdRequests.deleteFile(selfPhotoRequest, selfAccountPhotoId);
        }
    }

    /**
     * Example: with collective true and selfHukouPath "a.jpg", the button is enabled even when
     * hukouPath is empty. With collective false, the same state stays disabled until hukouPath is
     * also set. Enabling also swaps the background and text color.
     */
    public void refreshSubmitState(boolean collective) {
        // 选中集体户口
        if (collective) {
            if (!TextUtils.isEmpty(selfHukouPath)) {
                submitButton.setEnabled(true);
                submitButton.setFocusable(true);
                submitButton.setBackgroundResource(R.drawable.btn_feedback_selector);
                submitButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                submitButton.setEnabled(false);
                submitButton.setFocusable(false);
                submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
                submitButton.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else {

            if (!TextUtils.isEmpty(selfHukouPath) && !TextUtils.isEmpty(hukouPath)) {
                submitButton.setEnabled(true);
                submitButton.setFocusable(true);
                submitButton.setBackgroundResource(R.drawable.btn_feedback_selector);
                submitButton.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                submitButton.setEnabled(false);
                submitButton.setFocusable(false);
                submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
                submitButton.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave both pages and the button state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeTwo:
                    // The URI is restored from saved state if the activity was recreated while the camera was open.
                    selfHukouPath = selfCameraUri.getPath();
                    selfPhotoPath = ImageUtils.compressImageToBase64(selfCameraUri.getPath(), selfPhotoView);
                    // Every branch rechecks the button so that a newly filled page can enable
                    // submit.
                    refreshSubmitState(PrefUtil.getBoolean("jitihukou", false));
                    break;
                case requestCodeThree:
                    hukouPath = cameraUri.getPath();
                    photoPath = ImageUtils.compressImageToBase64(cameraUri.getPath(), photoView);
                    refreshSubmitState(PrefUtil.getBoolean("jitihukou", false));
                    break;
                case requestCodeFour:
                    hukouPath = ImageUtils.getFilePathFromIntent(data, this);
                    photoPath = ImageUtils.compressImageToBase64(hukouPath, photoView);
                    refreshSubmitState(PrefUtil.getBoolean("jitihukou", false));
                    break;
                case requestCodeFive:
                    selfHukouPath = ImageUtils.getFilePathFromIntent(data, this);
                    selfPhotoPath = ImageUtils.compressImageToBase64(selfHukouPath, selfPhotoView);
                    refreshSubmitState(PrefUtil.getBoolean("jitihukou", false));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // A collective household sends an empty main page with type 1; otherwise both
                // Base64 pages are sent with type 2.
                if (collectiveCheckBox.isChecked()) {
                    this.setFreeBirdDialogShowOrCancle(true);
                    FreebirdRequests.submitHouseholdInfo(client, "", selfPhotoPath, 1);
                }else {
                    this.setFreeBirdDialogShowOrCancle(true);
                    FreebirdRequests.submitHouseholdInfo(client, photoPath, selfPhotoPath, 2);
                }
                break;
            case R.id.ll_idcard_tips:
                showTips();
                break;
            case R.id.ib_camera:
                cameraUri = ImageUtils.openCameraForResult(this, requestCodeThree);
                break;
            case R.id.ib_tuku:
                ImageUtils.openGalleryForResult(this, requestCodeFour);
                break;
            case R.id.ib_camera2:
                selfCameraUri = ImageUtils.openCameraForResult(this, requestCodeTwo);
                break;
            case R.id.ib_tuku2:
                ImageUtils.openGalleryForResult(this, requestCodeFive);
                break;
        }
    }

    private void showTips() {
        // The popup is centered over the whole window, using the decor view as its anchor.
        tipPopup.showAtLocation((getWindow().getDecorView()), Gravity.CENTER, 0, 0);
        tipPopup.update();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putParcelable("selfCameraUri", selfCameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("cameraUri");
        selfCameraUri = savedInstanceState.getParcelable("selfCameraUri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.removeActivity(this);
    }
}
