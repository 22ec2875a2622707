/*
 * Lets the user either scan a QR code with the camera (computer tab) or pick and upload the
 * required pictures from the phone (phone tab), for social insurance when category is 1 and the
 * housing fund otherwise. On the scanning path, onResume and switchTab call startScanner, which
 * opens the camera once the preview surface exists, and the ScanDecodeHandler passes results to
 * handleDecode. handleDecode reads sign and uuid from the scanned text and either verifies them
 * with the client request or opens a result page. On the phone path, switchTab(true) stops the
 * scanner and queries the file list, and refreshPictureViews builds one widget per file, using the
 * file's list index as the widget's view id so that onClick can find the file again. A picked
 * image goes through openFilePicker and onActivityResult, which compress it to Base64 and upload
 * it with the file type saved at the click; all requests are created in initData before any of
 * these paths use them.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.PictureSelectedEvent;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.FileListResult;
import com.calrero.freebird.request.result.FileListResult.PictureFile;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.widget.SingleFormUploadPhotoWidget;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.widget.zxing.ScanCaptureCallback;
import com.calrero.swift.widget.zxing.camera.CameraManager;
import com.calrero.swift.widget.zxing.decoding.InactivityTimer;
import com.calrero.swift.widget.zxing.decoding.ScanDecodeHandler;
import com.calrero.swift.widget.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 选择电脑端上传还是手机上传图片
 * 
 */
public class ChoiceUploadPicturesActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
		ScanCaptureCallback {

	/**
	 * 社保信息、公积金分类的请求
	 */
	private BaseRequest<?> fileListRequest;

	/**
	 * Sends one Base64 image together with its file type; its response is parsed as SignInResult.
	 */
	private BaseRequest<?> uploadRequest;
	
	/**
	 * Sent by submitCategory with the current category; its response is parsed as BaseBeanResult.
	 */
	private BaseRequest<?> submitRequest;

	/** 扫描到二维码的handler */
	private ScanDecodeHandler captureHandler;

	/**
	 * Scanner overlay that is handed to the scanning code through getViewfinderView.
	 */
	private ViewfinderView viewfinderView;

	/**
	 * True between surfaceCreated and surfaceDestroyed; startScanner opens the camera directly
	 * only while it is true, and otherwise waits for surfaceCreated.
	 */
	private boolean hasSurface;

	/**
	 * Formats passed to a new ScanDecodeHandler; startScanner sets it to null each time.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	/**
	 * Character set passed to the decode handler together with decodeFormats; startScanner also
	 * resets it to null.
	 */
	private String characterSet;

	/**
	 * Told about each decode in handleDecode and cancelled in onDestroy.
	 */
	private InactivityTimer inactivityTimer;

	/**
	 * Beep player, created lazily by initBeepSound; it is set back to null if the sound cannot be
	 * loaded, and playBeepAndVibrate checks for that.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Recomputed by every startScanner call: false unless the ringer mode is normal.
	 */
	private boolean playBeep;

	/**
	 * Set to true by every startScanner call, and nothing here sets it to false.
	 */
	private boolean shouldVibrate;

	/** 电脑上传标题 */
	private TextView computerTabText;

	/** 手机上传标题 */
	private TextView phoneTabText;

	/** 电脑上传布局 */
	private FrameLayout computerLayout;

	/** 手机上传布局 */
	private RelativeLayout phoneLayout;

	/** 手机文件列表的父布局 */
	private LinearLayout phoneContainer;

	/** 手机端提交按钮 */
	private Button submitButton;

	// 获取的签名
	String sign;
	/**
	 * Paired with sign; both are taken from the decoded text in handleDecode, and verification
	 * runs only when both are non-empty.
	 */
	String uuid;
	/**
	 * The widget with view id i shows element i, so element order must not change between
	 * refreshPictureViews and onClick.
	 */
	List<PictureFile> pictureFiles;
	/**
	 * Rebuilt by refreshPictureViews in the same order as pictureFiles.
	 */
	List<SingleFormUploadPhotoWidget> photoWidgets;
	/**
	 * Read from the intent extra weburl in initUI.
	 */
	String webUrl;
	/**
	 * Read from the intent extra url and forwarded to CaptureFinishActivity when a scan lacks sign
	 * or uuid.
	 */
	String url;

	/**
	 * Index of the last tapped file widget; it stays -1 until the first tap.
	 */
	int clickedIndex = -1;

	/** 播放二维码扫描音的MediaPlayer监听 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new ChoiceUploadPlaybackCompletionListener(this);

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		this.setSwipeBackEnable(false);
		// category has to be read before the title bar is built because the title depends on it:
		// 1, which is also the default when the extra is missing, picks the social insurance
		// title, and any other value picks the housing fund title.
		category = getIntent().getIntExtra("category", 1);
		webUrl = getIntent().getStringExtra("weburl");
		url = getIntent().getStringExtra("url");

		ActionBarHelper.setupTitleBarWithBack(ChoiceUploadPicturesActivity.this, getSupportActionBar(), category == 1 ? "办理五险（社保）" : "办理公积金", true,
		        R.layout.activity_actionbar_none);
		view = inflater.inflate(R.layout.activity_choice_upload_picture, container, false);
		// Sets up the camera manager that startScanner, stopScanner and initCamera later reach
		// through CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) view.findViewById(R.id.mo_scanner_viewfinder_view);
		computerTabText = (TextView) view.findViewById(R.id.tv_computer);
		phoneTabText = (TextView) view.findViewById(R.id.tv_phone);
		computerLayout = (FrameLayout) view.findViewById(R.id.fl_computer);
		phoneContainer = (LinearLayout) view.findViewById(R.id.ll_phone);
		phoneLayout = (RelativeLayout) view.findViewById(R.id.rl_phone);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		computerTabText.setOnClickListener(new ChoiceUploadCancelListener(this));
		phoneTabText.setOnClickListener(new ChoiceUploadConfirmListener(this));
		submitButton.setOnClickListener(new ChoiceUploadRefreshListener(ChoiceUploadPicturesActivity.this));

		return view;
	}

	/**
	 * 电脑端上传和手机端上传切换
	 * 
	 * @param isPhone
	 *            是否选择手机端上传
	 */
	final void switchTab(boolean isPhone) {
		// Resource 0 clears a background, so exactly one tab shows the selected drawable and
		// exactly one of the two layouts is visible.
		computerTabText.setBackgroundResource(isPhone ? 0 : com.calrero.freebird.R.drawable.company_code);
		computerLayout.setVisibility(isPhone ? View.GONE : View.VISIBLE);
		phoneTabText.setBackgroundResource(isPhone ? com.calrero.freebird.R.drawable.company_code : 0);
		phoneLayout.setVisibility(isPhone ? View.VISIBLE : View.GONE);

		// 手机上传时停止扫描，电脑上传时扫描二维码
		if (isPhone) {
			stopScanner();
		} else {
			startScanner();
		}

		// 显示手机上传界面加载文件列表
		if (isPhone) {
			// The loading dialog appears and the file list is requested again every time the phone
			// tab is chosen, so the list is always reloaded rather than cached.
			this.setDialogShowOrCancle(true);
			FreebirdRequests.queryCategory(fileListRequest, category);
		}
	}

	/***
	 * 更新手机文件列表界面
	 */
	final void refreshPictureViews() {
		// A null or empty list leaves the existing rows on screen unchanged.
		if (pictureFiles == null || pictureFiles.size() < 1) {
			return;
		}

		if (photoWidgets == null) {
			photoWidgets = new ArrayList<SingleFormUploadPhotoWidget>();
		} else {
			// The list and the container are both emptied first so that repeated refreshes never
			// duplicate rows.
			photoWidgets.clear();
		}
		phoneContainer.removeAllViews();
		for (int i = 0; i < pictureFiles.size(); i++) {
			PictureFile pictureFile = pictureFiles.get(i);
			SingleFormUploadPhotoWidget photoWidget = new SingleFormUploadPhotoWidget(this);
			photoWidget.setTitle(pictureFile.getFileTitle());
			if (!StringUtil.isEmpty(pictureFile.getStringDesc())) {
				photoWidget.setTvContent(pictureFile.getStringDesc());
			}
			// The state label depends only on whether fileId is empty; an empty id means the file
			// is not uploaded yet.
			photoWidget.setTvState(StringUtil.isEmpty(pictureFile.getFileId()) ? "未上传" : "已上传");
			// The view id doubles as the list index: the third widget gets id 2, and onClick reads
			// pictureFiles.get(2) for it.
			photoWidget.setId(i);
			photoWidget.setOnClickListener(this);

			photoWidgets.add(photoWidget);
			phoneContainer.addView(photoWidget);
		}
		// Submit is enabled only when every listed file already has a fileId.
		setSubmitEnabled(allFilesUploaded());
	}

	/**
	 * Returns false at the first entry with an empty fileId and true otherwise; for example, ids
	 * "a", "", "b" return false at index 1. An empty list would give true, but refreshPictureViews
	 * returns before calling this in that case.
	 */
	final boolean allFilesUploaded() {
		boolean allUploaded = false;
		for (int j = 0; j < pictureFiles.size(); j++) {
			if (StringUtil.isEmpty(pictureFiles.get(j).getFileId())) {
				return allUploaded;
			}
		}
		allUploaded = true;
		return allUploaded;
	}

	/**
	 * 设置手机上传文件提交按钮的状态
	 * 
	 * @param submitAllow
	 *            是否允许
	 */
	public void setSubmitEnabled(boolean submitAllow) {
		// Both branches change clickability, focusability, background and text colour together, so
		// the button's look always matches whether it reacts to taps.
		if (submitAllow) {
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
			submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
			submitButton.setTextColor(getResources().getColor(R.color.color_333333));
		} else {
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
			submitButton.setTextColor(getResources().getColor(R.color.color_999999));
		}
	}

	@Override
	public void initData() {
		// Registration is required for onEventMainThread to receive PictureSelectedEvent;
		// onDestroy undoes it.
		EventBus.getInstance().register(this);

		// Starting with no surface makes the first startScanner register the surface callback
		// instead of opening the camera.
		hasSurface = false;

		inactivityTimer = new InactivityTimer(this);

		// Each request is created only while still null, so a repeated initData reuses the
		// existing objects; client is the inherited request that handleDecode uses for sign
		// verification.
		if (client == null) {
			client = RequestFactory.getInstance().createRequest(new ChoiceUploadAuthCallback(this), SignInResult.class);
		}
		if (fileListRequest == null) {
			fileListRequest = RequestFactory.getInstance().createRequest(new ChoiceUploadFileListCallback(this), FileListResult.class);
		}
		if (uploadRequest == null) {
			uploadRequest = RequestFactory.getInstance().createRequest(new ChoiceUploadPhotoCallback(this), SignInResult.class);
		}
		if(submitRequest == null) {
			submitRequest = RequestFactory.getInstance().createRequest(new ChoiceUploadSubmitCallback(this), BaseBeanResult.class);
		}
	}

	/** 打开二维码扫描器 */
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with stopScanner in onPause, so the camera is released whenever the activity
		// leaves the foreground.
		startScanner();
	}

	/** 启动扫描二维码功能 */
	private void startScanner() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.mo_scanner_preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// With a surface ready the camera opens at once; otherwise this activity becomes the
		// surface callback and surfaceCreated opens the camera. The push-buffers type is
		// deprecated and ignored on newer Android versions but required for camera preview on
		// older ones.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is used only in normal ringer mode, so silent or vibrate mode disables it and
		// initBeepSound then creates no player.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		shouldVibrate = true;
	}

	/** 隐藏扫描器 */
	@Override
	protected void onPause() {
		super.onPause();
		stopScanner();
	}

	@Override
	protected void onDestroy() {
		// The inactivity timer is cancelled before the base class tears down, and the event bus
		// registration is removed afterwards.
		inactivityTimer.cancel();
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	/** 停止扫描二维码功能 */
	private void stopScanner() {
		// The handler is stopped and dropped so that the next initCamera builds a fresh one.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		// This only stops the preview; opening the driver is left to initCamera.
		CameraManager.get().stopPreview();
	}

	/**
	 * If opening the driver throws an IOException or a RuntimeException, the method returns
	 * without a handler, so no decoding takes place and getHandler returns null.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new ScanDecodeHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared, so the next startScanner waits for surfaceCreated again.
		hasSurface = false;
	}

	/** 返回viewfinderView 视图 */
	@Override
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/** 返回handler */
	@Override
	public Handler getHandler() {
		// Null while the scanner is stopped or when the camera failed to open.
		return captureHandler;
	}

	@Override
	public void drawViewfinder() {
	}

	/** 处理扫描结果，签名信息不全时打开扫描结果页 */
	@Override
	public void handleDecode(Result rawResult, Bitmap barcode) {
		// Each decode resets the inactivity timer and gives sound and vibration feedback before
		// the text is parsed into a map with AppUtil.parseQueryParams.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String str = rawResult.getText();
		Map<String, String> map = AppUtil.parseQueryParams(str);
		sign = map.get("sign");
		uuid = map.get("uuid");
		// If either value is empty, for example sign "abc" with no uuid, the result page opens
		// with type 0 instead of a verification request being sent.
		if (StringUtil.isEmpty(sign) || StringUtil.isEmpty(uuid)) {
			Intent intent = new Intent(this, CaptureFinishActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("url", url);
			startActivity(this, intent);
		} else {
			this.setDialogShowOrCancle(true);
			FreebirdRequests.verifySign(client, sign, uuid);
		}
	}

	/** 初始化声音 */
	private void initBeepSound() {
		// The player is created only once, and only when the beep is allowed; the volume keys are
		// bound to the music stream that it plays on.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.mo_scanner_beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Plays at one tenth volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On a load failure the player is dropped, so playBeepAndVibrate skips the sound.
				mediaPlayer = null;
			}
		}
	}

	/** 播放声音和震动 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (shouldVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}

	@Override
	public void returnResult(int resultCode, Intent data) {
		// This and the next two callbacks do nothing once the activity is finishing, so late calls
		// from the scanner cannot act on a closing screen.
		if (!this.isFinishing()) {
			this.setResult(resultCode, data);
		}
	}

	@Override
	public void finishCapture() {
		if (!this.isFinishing()) {
			this.finish();
		}
	}

	@Override
	public void launchIntent(Intent intent) {
		if (!this.isFinishing()) {
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// The view id is the list index set in refreshPictureViews. fileType is saved here because
		// onActivityResult needs it for the upload after the picker returns.
		clickedIndex = v.getId();
		fileType = pictureFiles.get(v.getId()).getFileType();
		// A file without a fileId opens the picker; an uploaded file opens the viewer with its id
		// and title.
		if (StringUtil.isEmpty(pictureFiles.get(clickedIndex).getFileId())) {
			openFilePicker();
		} else {
			Intent intent = new Intent(ChoiceUploadPicturesActivity.this, ShowShebaoPictureActivity.class);
			intent.putExtra("fileId", pictureFiles.get(clickedIndex).getFileId());
			intent.putExtra("title", pictureFiles.get(clickedIndex).getFileTitle());
			startActivity(this, intent);
		}
	}

	/**
	 * Opens the picker only when the event asks for it, reusing the fileType saved by the last
	 * click.
	 */
	public void onEventMainThread(PictureSelectedEvent event) {
		if (event.isOpenPicker()) {
			this.openFilePicker();
		}
	}

	protected void openFilePicker() {
		Intent intent = null;
		// Below API 19 any image content is requested by MIME type; from API 19 the external image
		// store is picked from directly. Request code 3 is matched in onActivityResult.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 3);
	}

	/**
	 * Set in onClick and read in onActivityResult; it is empty until the first click.
	 */
	String fileType = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 3 leads to an upload; a cancelled pick does
		// nothing. The chosen file is compressed to Base64 and sent together with the saved
		// fileType.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 3) {
				String path = ImageUtils.getFilePathFromIntent(data, ChoiceUploadPicturesActivity.this);
				String base64 = ImageUtils.compressFileToBase64(path);
				setDialogShowOrCancle(true);
				FreebirdRequests.uploadTypedImage(uploadRequest, fileType, base64);
			}
		}
	}
	
	/**
	 * Overwritten from the intent in initUI; it decides both the title and the category sent with
	 * each request.
	 */
	int category = 1;//默认是社保
	public void submitCategory() {
		// Shows the loading dialog, then sends the current category through submitRequest.
		this.setDialogShowOrCancle(true);
		FreebirdRequests.queryCategoryDetail(submitRequest, category);
	}

}
