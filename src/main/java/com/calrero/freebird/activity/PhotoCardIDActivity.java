/*
 * Lets the user choose the front or back photo of an identity card, using the same flow as the
 * certificate photo screen. The "type" extra sets which side, and "backIdcardPhoto" switches the
 * title. initUI restores a Base64 photo stored in preferences under the file id itself and
 * registers a PhotoCardIdPresenter. initData builds the upload and file requests, and deletes the
 * server file when nothing was restored locally. Camera results come back with code 3 and gallery
 * picks with code 4, each becoming Base64 in photoPath. The save action in onClick either returns
 * the original file id or uploads the new photo.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calrero.freebird.contactview.BitmapView;
import com.calrero.freebird.presenter.PhotoCardIdPresenter;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.request.result.PhotoIDResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.TipPopupWindow;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;

/*
 * 上传身份证正面界面
 */
public class PhotoCardIDActivity extends BaseActivity implements View.OnClickListener, BitmapView {

    /**
     * onClick starts the camera with 3 and the gallery with 4 or 5, and onActivityResult
     * dispatches on the same values, so the two must stay in step.
     */
    final int requestCodeOne = 1;
    final int requestCodeTwo = 2;
    final int requestCodeThree = 3;
    private final int requestCodeFour = 4;
    private final int requestCodeFive = 5;

    private ImageButton cameraButton;
    private ImageButton galleryButton;
    ImageView photoView;
    /**
     * Base64 image data, either restored from preferences or produced from a picked file.
     */
    String photoPath;

    private Uri cameraUri;

    /**
     * Non-null only after an image was taken or picked in this session, which is what makes save
     * upload instead of returning the existing file id.
     */
    private String pickedPath;
    private LinearLayout tipsLayout;
    /**
     * Also the preference key under which this card's Base64 photo is stored.
     */
    String fileId;
    private BaseRequest<?> photoRequest;
    private BaseRequest<?> fileRequest;
    private PhotoCardIdPresenter presenter;
    // 照片类型，反面为 backIdcardPhoto
    private String photoType;
    private TipPopupWindow tipPopup;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "身份证正面照片", true, R.layout.activity_actionbar_mid_text);

        TextView tvRight = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
        tvRight.setText("保存");
        tvRight.setOnClickListener(this);

        // The title view comes from the same custom action bar layout that setupTitleBarWithBack
        // installs, and its text is changed only for the back side.
        TextView tvTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu_title);

        view = inflater.inflate(R.layout.activity_photocard_id, container, false);
        Intent intent = getIntent();
        fileId = intent.getStringExtra("filedId");
        photoType = intent.getStringExtra("type");

        // 反面：backIdcardPhoto
        if (photoType != null && photoType.equalsIgnoreCase("backIdcardPhoto")) {
            tvTitle.setText("身份证反面照片");
        }

        photoView = (ImageView) view.findViewById(R.id.iv_photo);

        // 拍照
        cameraButton = (ImageButton) view.findViewById(R.id.ib_camera);

        // 上传照片
        galleryButton = (ImageButton) view.findViewById(R.id.ib_photo);

        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_idcard_tips);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);

        if (tipPopup == null) {
            tipPopup = new TipPopupWindow(this, R.drawable.idcard_tip);
        }

        // With an empty file id nothing is read, photoPath stays null, no preview is restored, and
        // initData deletes nothing because its id check fails.
        if (!StringUtil.isEmpty(fileId)) {
            photoPath = PrefUtil.getString(fileId, "");
        }
        if (!StringUtil.isEmpty(photoPath)) {
            Bitmap bitmap = BitmapDecoder.decodeBase64(photoPath);
            photoView.setImageBitmap(bitmap);
        }
        // The presenter is created once and handed to the base class through initPresenter.
        if (this.presenter == null) {
            presenter = new PhotoCardIdPresenter(this);
            initPresenter(presenter);
        }
        return view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This screen uses its own first-run flag, so its requirements appear once, separately
        // from the other photo screens.
        if (!PrefUtil.getBoolean("show_pop_id_cord", false)) {
            startRequirementsActivity();
        }
        PrefUtil.putBoolean("show_pop_id_cord", true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData() {
        if (photoRequest == null) {
            photoRequest = RequestFactory.getInstance().createRequest(new PhotoCardIdUploadCallback(this), PhotoIDResult.class);
        }
        if (fileRequest == null) {
            fileRequest = RequestFactory.getInstance().createRequest(new PhotoCardIdFileCallback(this), FileResult.class);
        }
        // Same rule as the certificate screen: with no restored photo and a non-blank id, the old
        // server file is deleted.
        if (StringUtil.isEmpty(photoPath) && !StringUtil.isBlank(fileId)) {
            this.setFreeBirdDialogShowOrCancle(true);
            FreebirdRequests.deleteFile(fileRequest, fileId);
        }
    }

    public void refreshPreview() {
        if (!TextUtils.isEmpty(photoPath)) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeTwo:
                    refreshPreview();
                    break;
                case requestCodeThree:
                    // cameraUri is restored from saved state if the activity was recreated while the camera was open.
                    pickedPath = cameraUri.getPath();
                    photoPath = ImageUtils.compressImageToBase64(cameraUri.getPath(), photoView);
                    refreshPreview();
                    break;
                case requestCodeFour:
                    pickedPath = ImageUtils.getFilePathFromIntent(data, this);
                    photoPath = ImageUtils.compressImageToBase64(pickedPath, photoView);
                    refreshPreview();
                    break;
                // Code 5 only refreshes and does not read the returned image, so photoPath and
                // pickedPath are unchanged.
                case requestCodeFive:
                    refreshPreview();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu:// 上传
                // Same decision as the certificate screen. With no photo, nothing happens. With a
                // restored photo only, the screen finishes with the original "filedId". With a
                // newly picked one, it uploads under photoType.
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
            case R.id.ll_idcard_tips:
                startRequirementsActivity();
                break;
            case R.id.ib_camera:
                cameraUri = ImageUtils.openCameraForResult(this, requestCodeThree);
                break;
            case R.id.ib_photo:
                ImageUtils.openGalleryForResult(this, requestCodeFour);
                break;
            case R.id.ib_tuku2:
                ImageUtils.openGalleryForResult(this, requestCodeFive);
                break;
        }
    }

    private void startRequirementsActivity() {
        // Unlike the certificate screen, no extras are passed; the ID requirements screen always
        // shows its layout as is.
        Intent intent = new Intent(this, PhotoCardIdRequirementsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
    }

    @Override
    public void clearBitmap() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.removeActivity(this);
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
    public void showBitmap(Bitmap bitmap) {
    }

}
