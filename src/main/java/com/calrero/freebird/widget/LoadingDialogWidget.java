/*
 * Full-screen loading dialog that plays a frame animation while shown. The constructor inflates
 * the layout and builds the dialog at once, so the cancel setters work straight after
 * construction. show restarts the animation and opens the dialog, and dismiss stops it and closes
 * the dialog; both skip this work while the activity is finishing.
 */
package com.calrero.freebird.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrero.freebird.R;

public class LoadingDialogWidget {

	private final Context context;
	private Dialog dialog;
	private View view;
	private final Activity activity;
	private ImageView iv_loading_getversion;
	private AnimationDrawable anim;

	public LoadingDialogWidget(Context context) {
		super();
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException; the activity
		// supplies the inflater and the finishing check.
		this.activity = (Activity) context;
		onCreate();
	}


	public void setCancle(boolean cancle) {
		dialog.setCancelable(cancle);
	}

	public void setCancleListen(DialogInterface.OnCancelListener onListen) {
		dialog.setOnCancelListener(onListen);
	}

	public void dismiss() {
		if (dialog != null && !activity.isFinishing()) {
			anim.stop();
			dialog.dismiss();
		}
	}

	public void show() {
		if (dialog == null) {
			InitViewDialog();
		}
		if (!activity.isFinishing()) {
			// Stopping first keeps start from being ignored when the animation is still running
			// from an earlier show.
			anim.stop();
			anim.start();
			dialog.show();
		}
	}

	private void onCreate() {
		InitViewDialog();

	}

	private void InitViewDialog() {
		view = activity.getWindow().getLayoutInflater()
				.inflate(R.layout.freebird_dialog_loading, null);
		dialog = new Dialog(context, R.style.loadingDialogStyle);

		// 取消标题
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(true);

		Window dialogWindow = dialog.getWindow();
		// 获得Dialog窗口的属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// The image's background must be an AnimationDrawable, or the cast below throws.
		iv_loading_getversion = (ImageView) view.findViewById(R.id.iv_loading_back);

		// 获得帧动画对象
		anim = (AnimationDrawable) iv_loading_getversion.getBackground();

		// 设置参数
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		// 将属性设置给窗体
		dialogWindow.setAttributes(lp);
	}

}
