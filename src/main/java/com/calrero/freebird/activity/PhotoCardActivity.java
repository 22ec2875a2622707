/*
 * Lets the user choose a certificate photo from the gallery or the camera, previews it, and then
 * either uploads it or returns the file id it was opened with. initUI reads the "filedId", "type"
 * and "city" extras, looks up the blue-background flag for the city, and restores a Base64 photo
 * saved in preferences. initData builds the upload and file requests. When no saved photo exists
 * but a file id was passed, initData asks for that server file to be deleted. onActivityResult
 * turns a picked image into Base64, and the save action in onClick decides between uploading it
 * and returning the id.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calrero.freebird.request.result.PhotoResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.ShebaoFieldLabels;
import com.calrero.freebird.view.TipPopupWindow;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;

/*
 * 证件照上传界面
 */
public class PhotoCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the camera and gallery; the same values are passed to ImageUtils and
     * matched again in onActivityResult, so they must stay distinct.
     */
    final int cameraRequestCode = 2;
    private final int galleryRequestCode = 4;

    private ImageButton cameraButton;
    private ImageButton galleryButton;
    ImageView photoView;
    /**
     * Holds Base64 image data, not a file path: it is produced by compressImageToBase64 and read
     * back with decodeBase64.
     */
    String photoPath;

    /**
     * Set by openCameraForResult and read when the camera result arrives; it is written to and
     * read from the instance state so a recreated activity still finds it.
     */
    private Uri cameraUri;

    /**
     * File path of an image picked in this session; it stays null when the photo only came from
     * preferences, which makes save return the existing file id instead of uploading.
     */
    private String pickedPath;
    private LinearLayout tipsLayout;
    /**
     * Read from the extra key "filedId" and sent back under the same key by the save action, so
     * both sides must keep that exact spelling.
     */
    private String fileId;
    private String photoType;
    /**
     * Both requests are created once in initData and reused; their results go to
     * PhotoCardUploadCallback and PhotoCardFileCallback.
     */
    private BaseRequest<?> photoRequest;
    private BaseRequest<?> fileRequest;
    private TipPopupWindow tipPopup;
    // 地区代码
    private String city;
    // 是否使用蓝底照片
    private boolean useBlue;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "上传证件照", true, R.layout.activity_actionbar_mid_text);

        TextView tvRight = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
        tvRight.setText("保存");
        tvRight.setOnClickListener(this);

        Intent intent = getIntent();
        fileId = intent.getStringExtra("filedId");
        photoType = intent.getStringExtra("type");
        city = intent.getStringExtra("city");

        // A city missing from CODE_FLAGS gives null, which leaves useBlue at its default of false.
        Boolean cityBlue = ShebaoFieldLabels.CODE_FLAGS.get(city);
        if(cityBlue != null)
            useBlue = cityBlue.booleanValue();

        view = inflater.inflate(R.layout.activity_photocard, container, false);

        cameraButton = (ImageButton) view.findViewById(R.id.ib_photo);
        cameraButton.setOnClickListener(this);
        galleryButton = (ImageButton) view.findViewById(R.id.ib_camera);
        galleryButton.setOnClickListener(this);

        photoView = (ImageView) view.findViewById(R.id.iv_photo);

        // 温馨提醒
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
        tipsLayout.setOnClickListener(this);

        if (tipPopup == null) {
            tipPopup = new TipPopupWindow(this, R.drawable.zhengjianzhao_tip);
        }

        // The preference stores Base64 data, as the decode below shows; an empty value leaves the
        // preview as the layout draws it.
        photoPath = PrefUtil.getString("zheng_jian_zhao_path", "");
        if (!StringUtil.isEmpty(photoPath)) {
            Bitmap bitmap = BitmapDecoder.decodeBase64(photoPath);
            photoView.setImageBitmap(bitmap);
        }
        return view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 仅首次进入时提醒
        if (!PrefUtil.getBoolean("show_pop_zhengjian", false)) {
            startRequirementsActivity();
        }
        PrefUtil.putBoolean("show_pop_zhengjian", true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData() {
        if (photoRequest == null) {
            photoRequest = RequestFactory.getInstance().createRequest(new PhotoCardUploadCallback(this), PhotoResult.class);
        }
        if (fileRequest == null) {
            fileRequest = RequestFactory.getInstance().createRequest(new PhotoCardFileCallback(this), FileResult.class);
        }
        // Only when no photo was restored and a non-blank file id was given: the stale server file
        // is deleted after setFreeBirdDialogShowOrCancle(true) is called.
        if (StringUtil.isEmpty(photoPath) && !StringUtil.isBlank(fileId)) {
            this.setFreeBirdDialogShowOrCancle(true);
            FreebirdRequests.deleteFile(fileRequest, fileId);
        }
    }

    public void refreshPreview() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored and the previous photo is
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case cameraRequestCode:
                    // cameraUri is set when the camera was opened from this activity and is kept
                    // across recreation through the saved instance state.
                    pickedPath = cameraUri.getPath();
                    photoPath = ImageUtils.compressImageToBase64(cameraUri.getPath(), photoView);
                    refreshPreview();
                    break;
                case galleryRequestCode:
                    pickedPath = ImageUtils.getFilePathFromIntent(data, this);
                    photoPath = ImageUtils.compressImageToBase64(pickedPath, photoView);
                    refreshPreview();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("cameraUri");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu:// 上传
                // A blank photoPath makes save do nothing. With a photo but no pickedPath, the
                // restored photo is kept, and the activity finishes with RESULT_OK and the
                // original file id. Otherwise it uploads the Base64 data under photoType.
                if (!StringUtil.isBlank(photoPath)) {
                    if (StringUtil.isBlank(pickedPath)) {
                        Intent intent = new Intent();
                        intent.putExtra("filedId", fileId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        setFreeBirdDialogShowOrCancle(true);
                        FreebirdRequests.uploadImage(photoRequest, photoType, photoPath);
                    }
                }
                break;
            case R.id.ib_photo:
                // The request code passed here picks the onActivityResult branch: the ib_photo id
                // leads to the gallery branch (4), and the ib_camera id to the camera branch (2).
                ImageUtils.openGalleryForResult(this, galleryRequestCode);
                break;
            case R.id.ib_camera:
                cameraUri = ImageUtils.openCameraForResult(this, cameraRequestCode);
                break;
            case R.id.ll_tips:
                startRequirementsActivity();
                break;
        }
    }

    public void startRequirementsActivity() {
        Intent intent = new Intent(this, PhotoCardRequirementsActivity.class);
        // Lets the requirements screen swap in the blue-background samples.
        intent.putExtra("useblue", useBlue);
        this.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.removeActivity(this);
    }
}
