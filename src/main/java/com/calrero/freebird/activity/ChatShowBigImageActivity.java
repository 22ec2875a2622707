/*
 * Shows one chat image full-screen and lets the user save it. onCreate chooses the source: an
 * existing local file comes from BitmapCache or is decoded by ImageLoadTask, a remote path is
 * downloaded through EMChatManager into the SDK image folder with DownloadCallback, and anything
 * else shows the default drawable. The save button writes the bitmap currently shown in photoView
 * to a JPEG and registers it with the gallery. onBackPressed returns RESULT_OK only when
 * finishWithResult has been set.
 */
package com.calrero.freebird.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.calrero.freebird.R;
import com.calrero.freebird.util.BitmapCache;
import com.calrero.freebird.util.ImageLoadTask;
import com.calrero.freebird.widget.photoview.PhotoView;
import com.calrero.swift.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * * 查看图片页面
 * 
 */
public class ChatShowBigImageActivity extends Activity{
	PhotoView photoView;
	private ProgressBar loadingBar;
	Bitmap bitmap;
	/**
	 * When true, onBackPressed reports RESULT_OK to the caller before finishing.
	 */
	boolean finishWithResult;
	ProgressDialog progressDialog;
	/**
	 * The file that downloadImage asks EMChatManager to write the remote image into.
	 */
	String localPath;
	/**
	 * Replaced in onCreate by the "default_image" extra when one is supplied.
	 */
	int defaultImage = R.drawable.chat_default_image;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_big_image);
		super.onCreate(savedInstanceState);
		photoView = (PhotoView) findViewById(R.id.image);
		photoView.setOnViewTapListener(new PhotoTapListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.pb_load_local);
		defaultImage = getIntent().getIntExtra("default_image", R.drawable.chat_default_image);
		findViewById(R.id.chat_image_save).setOnClickListener(new BigImageClickListener(this));
		Uri uri = (Uri) getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getExtras().getString("remotepath");
		String secret = getIntent().getExtras().getString("secret");
		EMLog.d("ShowBigImage", "show big image uri:" + uri + " remotepath:" + remotePath);

		// 本地存在，直接显示本地的图片
		if (uri != null && new File(uri.getPath()).exists()) {
			EMLog.d("ShowBigImage", "showbigimage file exists. directly show it");
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// The cache is keyed by file path. On a miss, ImageLoadTask decodes the file into
			// photoView within 640 by 960 bounds.
			bitmap = BitmapCache.getInstance().get(uri.getPath());
			if (bitmap == null) {
				ImageLoadTask task = new ImageLoadTask(this, uri.getPath(), photoView, 
						loadingBar, 640, 960);
				// From API 11, plain execute() runs AsyncTasks one at a time, so the thread pool
				// executor is named explicitly.
				if (Build.VERSION.SDK_INT > 10) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					task.execute(new Void[0]);
				}
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (remotePath != null) { // 去服务器下载图片
			EMLog.d("ShowBigImage", "download remote image");
			Map<String, String> maps = new HashMap<String, String>();
			// The share-secret header is added only when a secret was passed.
			if (!TextUtils.isEmpty(secret)) {
				maps.put("share-secret", secret);
			}
			downloadImage(remotePath, maps);
		} else {
			photoView.setImageResource(defaultImage);
		}
		photoView.setOnClickListener(new CloseClickListener(this));
	}

	public String getLocalImagePath(String remoteUrl) {
		// Keeps only the part after the last slash and places it in the SDK image folder:
		// "a/b/c.jpg" becomes "<imageDir>/c.jpg", and a string without a slash is used whole.
		String path = remoteUrl.contains("/") ? PathUtil.getInstance().getImagePath().getAbsolutePath() 
				+ "/" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1) : PathUtil.getInstance()
						.getImagePath().getAbsolutePath()
				+ "/" + remoteUrl;
		return path;
	}

	/**
	 * download image
	 * 
	 * @param remoteFilePath
	 *            远程图片路径
	 */
	private void downloadImage(final String remoteFilePath, Map<String, String> headers) {
		// The spinner starts at 0% and is not dismissed by touches outside it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("下载图片: 0%");
		progressDialog.show();
		// localPath is stored on the activity before the download starts, and downloadFile writes
		// to that same path.
		localPath = getLocalImagePath(remoteFilePath);
		DownloadCallback callback = new DownloadCallback(this);
		// 下载图片
		EMChatManager.getInstance().downloadFile(remoteFilePath, localPath, headers, callback);
	}

	/**
	 * Does nothing when external storage is not mounted or photoView has no bitmap. The image is
	 * written as a JPEG at quality 100 to a timestamped file, copied into MediaStore, and
	 * announced to the media scanner; I/O errors are only logged.
	 */
	final void saveImageToGallery() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(new File("/sdcard/lebanban/"), "pic_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			file.getParentFile().mkdirs();
			Bitmap bitmap = photoView.getBitmap();
			if (bitmap != null) {
				try {
					FileOutputStream fileOutputStream = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.flush();
					fileOutputStream.close();
					MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
					ToastUtil.show5(this, "图片保存至 " + file.getParentFile().toString() + " 文件夹");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (finishWithResult) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
