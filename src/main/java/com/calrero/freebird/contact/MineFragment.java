/*
 * Profile ("mine") tab: shows the user's details, version state and flower count, and routes taps
 * to settings, feedback, sharing, updates, dialing and logout. initData first binds any profile
 * JSON cached in preferences, then creates the avatar, home and logout requests once and fetches
 * fresh data through userHomeRequest. EventBus events carry photo picks, activity results and
 * fresh home results. Registration happens in initUI and removal in onDestroy. Changing the avatar
 * runs in steps: camera or gallery, then crop, then a Base64 upload whose reply goes to
 * AvatarUpdateCallback.
 */
package com.calrero.freebird.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.AboutActivity;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.FeedBackActivity;
import com.calrero.freebird.activity.MessageNotifyActivity;
import com.calrero.freebird.activity.SettingActivity;
import com.calrero.freebird.activity.ShowImageActivity;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.event.ActivityResultEvent;
import com.calrero.freebird.event.PhotoPickEvent;
import com.calrero.freebird.event.UserHomeEvent;
import com.calrero.freebird.helper.UpdateManager;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.request.result.UserHomeResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.view.OptionPickerPopup;
import com.calrero.freebird.view.OptionSelectListener;
import com.calrero.freebird.wxapi.WXEntryActivity;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.pulltorefresh.library.Mode;
import com.calrero.swift.pulltorefresh.library.PullToRefreshScrollView;
import com.calrero.swift.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class MineFragment extends BaseFragment implements View.OnClickListener,
        OptionSelectListener {

    /**
     * Set when the camera opens and read again when the camera result (code 9) is sent to
     * cropping.
     */
    private Uri photoUri;
    /**
     * All three requests are created lazily in initData and reused afterwards. logoutRequest is
     * package-visible because LogoutDialogListener sends on it.
     */
    private BaseRequest<?> userHomeRequest;
    private BaseRequest<?> avatarRequest;
    BaseRequest<?> logoutRequest;
    PullToRefreshScrollView scrollView;

    private ImageView avatarView;
    private ImageView updateTipView;
    private TextView usernameView;
    private TextView positionView;
    private TextView companyView;
    private TextView jobView;
    private TextView latestVersionView;
    private ImageView userStateView; // 用户状态，0试用、1正式、2离职、3待审核、4审核中、5审核失败
    private TextView flowerNumView;
    private TextView companyCodeView;
    private RelativeLayout flowerLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout suggestLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout telLayout;
    private RelativeLayout shareLayout;
    private TextView logoutView;

    /**
     * Created once and reused if initUI runs again for a new view.
     */
    private OptionPickerPopup sharePopup;
    /**
     * Last known avatar URL, set by loadAvatar and AvatarUpdateCallback. While it is empty,
     * tapping the avatar does nothing.
     */
    String photoUrl;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_tab_my, container, false);

        avatarView = (ImageView) view.findViewById(R.id.iv_icon);
        updateTipView = (ImageView) view.findViewById(R.id.im_update_tip);
        usernameView = (TextView) view.findViewById(R.id.iv_username);
        positionView = (TextView) view.findViewById(R.id.iv_position);
        flowerNumView = (TextView) view.findViewById(R.id.tv_flower_num);
        companyView = (TextView) view.findViewById(R.id.iv_company);
        jobView = (TextView) view.findViewById(R.id.iv_job);
        userStateView = (ImageView) view.findViewById(R.id.user_state);
        flowerLayout = (RelativeLayout) view.findViewById(R.id.iv_flower);
        settingLayout = (RelativeLayout) view.findViewById(R.id.iv_set);
        suggestLayout = (RelativeLayout) view.findViewById(R.id.iv_suggest);
        updateLayout = (RelativeLayout) view.findViewById(R.id.iv_update);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.iv_aboutour);
        telLayout = (RelativeLayout) view.findViewById(R.id.tel_layout);
        shareLayout = (RelativeLayout) view.findViewById(R.id.iv_share);
        latestVersionView = (TextView) view.findViewById(R.id.iv_latest_version);
        companyCodeView = (TextView) view.findViewById(R.id.tv_company_code);
        logoutView = (TextView) view.findViewById(R.id.tv_logout);

        avatarView.setOnClickListener(this);
        flowerLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        view.findViewById(R.id.iv_message_notify).setOnClickListener(this);

        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scroll);
        // Pulling is allowed only from the bottom end of the scroll view.
        scrollView.setMode(Mode.PULL_FROM_END);
        AppUtil.setRefreshing(scrollView, true, true);
        // Registration here must be paired with the unregister in onDestroy, or events keep
        // reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        if (sharePopup == null) {
            sharePopup = new OptionPickerPopup(getActivity(), this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Cached profile JSON stored under "userHomeResult" is shown at once, before the network
        // fetch, so the screen isn't empty while it loads.
        if (!StringUtil.isEmpty(PrefUtil.getString("userHomeResult", ""))) {
            UserHomeResult result = new Gson().fromJson(
                    PrefUtil.getString("userHomeResult", ""), UserHomeResult.class);
            // The cached result is assumed to hold data; bindUserData reads its fields directly.
            bindUserData(result.getData());
        }
        if (avatarRequest == null) {
            avatarRequest = RequestFactory.getInstance().createRequest(
                    new AvatarUpdateCallback(this),
                    SaveUserRelationResult.class);
        }
        if (userHomeRequest == null) {
            userHomeRequest = RequestFactory.getInstance().createRequest(
                    new MineHomeCallback(this), UserHomeResult.class);
        }
        if (logoutRequest == null) {
            logoutRequest = RequestFactory.getInstance().createRequest(
                    new LogoutRequestCallback(this), BaseBeanResult.class);
        }
        // The fetch reply goes to MineHomeCallback through userHomeRequest.
        FreebirdRequests.fetchStaffList(userHomeRequest);
    }

    private void bindUserData(UserHomeResult.ResultData resultData) {
        // Version state is refreshed each time the profile is bound, along with the user fields.
        refreshVersionState();
        setUserState(resultData.getUserStatus());
        loadAvatar(resultData.getPhoto());
        setUsername(resultData.getName());
        // The department is appended with an underscore only when present. For example, company
        // "A" with department "B" shows "A_B", and an empty department shows just "A".
        setCompanyName(resultData.getCompName()
                + (!StringUtil.isEmpty(resultData.getDeptName()) ? "_" + resultData.getDeptName() : ""));
        setCompanyCode(resultData.getCompCode());
        setJobTitle(resultData.getJobTitle());
        setFlowerNum(resultData.getScoreCnt());
    }

    /**
     * Type 1 opens the camera and keeps its Uri for cropping, and type 2 opens the gallery. Any
     * other type is ignored.
     */
    public void onEventMainThread(PhotoPickEvent event) {
        switch (event.getType()) {
            case 1:
                photoUri = ImageUtils.openCamera(getActivity());
                break;
            case 2:
                ImageUtils.openGallery(getActivity());
                break;
        }
    }

    public void onEventMainThread(UserHomeEvent event) {
        if (event != null) {
            // Profile data pushed through the bus is bound the same way as cached data.
            bindUserData(event.getResult().getData());
        }
    }

    public void onEventMainThread(ActivityResultEvent event) {
        Intent data = event.getData();
        try {
            switch (event.getRequestCode()) {
                // Camera result: the saved photoUri is cropped, so the camera must have been
                // opened from this fragment first.
                case 9:
                    ImageUtils.cropImage(photoUri, getActivity(), data);
                    break;
                // Crop result: the cropped bitmap is taken from the "data" extra. If there are no
                // extras it is loaded from the returned content Uri. When extras exist but hold no
                // bitmap, photo stays null and nothing is uploaded.
                case 13:
                    Bitmap photo = null;
                    // A cancelled crop returns no data, so nothing is changed.
                    if (data == null) {
                        break;
                    }
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photo = (Bitmap) extras.getParcelable("data");
                    } else if (data.getData() != null) {
                        photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                    }
                    if (photo != null) {
                        // The bitmap is shown right away, before the server confirms. photoUrl
                        // changes only when AvatarUpdateCallback reports success.
                        String pic = ImageUtils.encodeBitmapToBase64(photo);
                        avatarView.setImageBitmap(photo);
                        FreebirdRequests.uploadPhoto(avatarRequest, pic);
                    }
                    break;
                // Gallery result: the picked image Uri is sent to cropping, whose result comes
                // back as code 13.
                case 14:
                    if (data != null && data.getData() != null) {
                        ImageUtils.cropImage(data.getData(), getActivity(), data);
                    }
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The viewer opens with type 2 and the network URL, and only once an avatar URL is
            // known.
            case R.id.iv_icon:
                if (!StringUtil.isEmpty(photoUrl)) {
                    intent = new Intent(getActivity(), ShowImageActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("netUrl", photoUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_set:
                // Every analytics event in this switch uses the id "setting_page", with a
                // localized label per item.
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.main_page_setting));
                openSettings();
                break;
            case R.id.iv_flower:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_flowers));
                openFlowerPage();
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.iv_suggest:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_feedback));
                openFeedback();
                break;
            case R.id.iv_aboutour:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_aboutus));
                intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_update:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_versionupdate));
                checkUpdate();
                break;
            case R.id.tel_layout:
                // Dials a fixed service number.
                AppUtil.dialPhone(activity, "400-123-4567");
                break;
            case R.id.tv_logout:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_quit));
                showLogoutDialog();
                break;
            case R.id.iv_message_notify:
                MobclickAgent.onEvent(getActivity(), "setting_page", getString(R.string.setting_page_messagenotify));
                openMessageNotify();
                break;
        }
    }

    /**
     * Four option slots are filled, the last two with empty strings. The chosen code goes to
     * onOptionSelected.
     */
    private void showSharePopup() {
        sharePopup.setTitle("");
        String promptTitles[] = new String[4];
        promptTitles[0] = "推荐朋友使用";
        promptTitles[1] = "邀请同事使用";
        promptTitles[2] = "";
        promptTitles[3] = "";
        sharePopup.setOptions(promptTitles);
        sharePopup.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        sharePopup.update();
    }

    public void refreshVersionState() {
        // When KEY_HAS_NEW_VERSION is false the update row is disabled, so taps on it no longer
        // reach checkUpdate.
        if (PrefUtil.getBoolean(PrefUtil.KEY_HAS_NEW_VERSION, false)) {
            latestVersionView.setText("有新版本可升级");
            updateTipView.setVisibility(View.VISIBLE);
            updateLayout.setEnabled(true);
        } else {
            latestVersionView.setText("已是最新版");
            updateTipView.setVisibility(View.GONE);
            updateLayout.setEnabled(false);
        }
    }

    /**
     * Runs the version check only when a newer version is flagged. KEY_MANUAL_UPDATE is set to
     * true before UpdateManager.checkVersion is called.
     */
    public void checkUpdate() {
        refreshVersionState();
        if (PrefUtil.getBoolean(PrefUtil.KEY_HAS_NEW_VERSION, false)) {
            PrefUtil.putBoolean(PrefUtil.KEY_MANUAL_UPDATE, true);
            UpdateManager.checkVersion(activity, false, false);
        }
    }

    private void showLogoutDialog() {
        // LogoutDialogListener receives both buttons; only confirming starts the logout.
        DialogUtil.showConfirmDialog(context, getString(R.string.quit_title), getString(R.string.quit_no), getString(R.string.quit_yes), new LogoutDialogListener(this), true);
    }

    private void openFeedback() {
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    private void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    private void openFlowerPage() {
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("webUrl", UrlConfig.giftListUrl);
        startActivity(intent);
    }

    private void openMessageNotify() {
        startActivity(new Intent(getActivity(), MessageNotifyActivity.class));
    }

    /**
     * 0试用、1正式、2离职、3待审核、4审核中、5审核失败
     */
    public void setUserState(int state) {
        // Zero marks "no match", so any state outside 0 to 5 leaves the icon that was shown
        // before.
        int userStateResId = 0;
        switch (state) {
            case 0:
                userStateResId = R.drawable.user_state_shiyong;
                break;
            case 1:
                userStateResId = R.drawable.user_state_zhengshi;
                break;
            case 2:
                userStateResId = R.drawable.user_state_lizhi;
                break;
            case 3:
                userStateResId = R.drawable.user_state_daishenhe;
                break;
            case 4:
                userStateResId = R.drawable.user_state_shenghezhong;
                break;
            case 5:
                userStateResId = R.drawable.user_state_shenheshibai;
                break;
            default:
                break;
        }
        if (userStateResId != 0) {
            userStateView.setImageResource(userStateResId);
        }
    }

    public void loadAvatar(String photoUrl) {
        // The URL is kept for the avatar tap handler. The default user drawable is used as the
        // placeholder.
        this.photoUrl = photoUrl;
        ActionBarHelper.displayImage(activity, this.photoUrl, avatarView, R.drawable.img_user_defaule);
    }

    /**
     * 设置用户名
     */
    public void setUsername(String name) {
        usernameView.setText(name);
    }

    /**
     * 设置企业码
     */
    public void setCompanyCode(String code) {
        companyCodeView.setText(code);
    }

    /**
     * 设置公司
     */
    public void setCompanyName(String name) {
        companyView.setText(name);
    }

    /**
     * 设置职位
     */
    public void setJobTitle(String title) {
        jobView.setText(title);
    }

    /**
     * 设置花朵数
     */
    public void setFlowerNum(long num) {
        // For example, 12 shows "12朵" and makes the view visible, while 0 or a negative count
        // hides it.
        if (num > 0) {
            flowerNumView.setText(num + "朵");
            flowerNumView.setVisibility(View.VISIBLE);
        } else {
            flowerNumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOptionSelected(int code) {
        // The selected option code is passed unchanged as the "type" extra to WXEntryActivity.
        Intent intent = new Intent(getActivity(), WXEntryActivity.class);
        intent.putExtra("type", code);
        startActivity(intent);
    }
}
