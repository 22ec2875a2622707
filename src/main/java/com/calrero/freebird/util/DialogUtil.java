/*
 * Static helpers that build, configure and show dialogs, most of them DialogWidget instances
 * inflated from different layouts. Every helper except showAttendanceDialog first checks whether
 * the Context is a finishing Activity, and in that case shows nothing and returns null. A
 * DialogWidget is set up through setText, setVisible and setOnClickListener on view ids before
 * show(), so the chosen layout must contain those ids. The timed helpers post a dismiss Runnable
 * through a new Handler, so they must run on a thread that has a Looper.
 */
package com.calrero.freebird.util;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.DialogListAdapter;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.calendar.sdk.SelectionMode;
import com.calrero.freebird.request.result.WorkAttendanceResult;
import com.calrero.freebird.widget.AttendanceDialog;
import com.calrero.freebird.widget.DialogWidget;
import com.calrero.freebird.widget.DialogWidget.OnDialogClickListener;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dialog工具类
 */
public final class DialogUtil {

	/**
	 * Casts the context to Activity, so a non-Activity context throws ClassCastException, and
	 * there is no finishing check. The window is pinned to the top-left corner with MATCH_PARENT
	 * width and height, so the dialog covers the whole screen.
	 */
	public static void showAttendanceDialog(Context context, String title, String miaoshu, String cancelBtn, WorkAttendanceResult result, int rank, int flowerNum, int attNum, String chatId, String mId){
		AttendanceDialog dialog = new AttendanceDialog(context, title, miaoshu, cancelBtn, result, rank, flowerNum, attNum, chatId, mId);
		Window win = dialog.getWindow();
		// Zeroing the decor view padding removes the window's default inset, so MATCH_PARENT
		// content reaches the screen edges.
		win.getDecorView().setPadding(0,0,0,0);
		((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.LEFT | Gravity.TOP);//靠屏幕左上角对齐
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);  
        dialog.show();
	}
	
	/**
	 * Builds an AlertDialog whose rows come from a DialogListAdapter over the list. A row tap
	 * calls onClickListener with the row position as the which argument. Returns null when the
	 * Activity is finishing.
	 */
	public static Dialog showListDialog(Context context, String[] list, DialogInterface.OnClickListener onClickListener) {
		Dialog dialog = null;
		// The guard passes for any non-Activity context and for an Activity that is not finishing.
		// It skips only a finishing Activity, where showing a window would fail.
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			final DialogListAdapter mAdapter  = new DialogListAdapter(context, list);
			
			Builder builder = new Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View titleView = inflater.inflate(R.layout.cus_title, null);
			TextView textView = (TextView) titleView.findViewById(R.id.tv_title);
			builder.setAdapter(mAdapter, onClickListener);
			
			dialog = builder.create();
			dialog.show();
		}
		return dialog;
	}
	

	/**
	 * Shows the number with the suffix "朵" appended, so "5" is displayed as "5朵", together with
	 * the title and the flower icon. The button row and its divider are hidden, so the timer is
	 * the only built-in way the dialog closes.
	 */
	public static Dialog showTimedNoticeDialog(Context context, String number, String title) {
		Dialog dialog = null;
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_two_btn);
			((DialogWidget) dialog).setText(R.id.number, number + "朵");
			((DialogWidget) dialog).setText(R.id.tv_title, title);
			((DialogWidget) dialog).setVisible(R.id.ll_btn, false);
			((DialogWidget) dialog).setVisible(R.id.btn_top_line, false);
			((DialogWidget) dialog).setVisible(R.id.im_flower, true);
			((DialogWidget) dialog).setVisible(R.id.number, true);
			((DialogWidget) dialog).setVisible(R.id.tv_title, true);
			dialog.show();
			// The Handler binds to the calling thread's Looper. The dismiss task runs there after
			// 3000 ms, whether or not the caller has already closed the dialog.
			new Handler().postDelayed(new DialogDismissTaskA((DialogWidget) dialog), 3000);
		}
		return dialog;
	}
	
	/**
	 * 带定时的自动消失dialog
	 * @param context
	 * @param number
	 * @return
	 */
	public static Dialog showTimedFlowerDialog(Context context, String number) {
		// Same as showTimedNoticeDialog, but no title text is set, so only the icon and the count
		// are shown.
		Dialog dialog = null;
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_two_btn);
			((DialogWidget) dialog).setText(R.id.number, number + "朵");
			((DialogWidget) dialog).setVisible(R.id.ll_btn, false);
			((DialogWidget) dialog).setVisible(R.id.btn_top_line, false);
			((DialogWidget) dialog).setVisible(R.id.im_flower, true);
			((DialogWidget) dialog).setVisible(R.id.number, true);
			dialog.show();

			new Handler().postDelayed(new DialogDismissTaskB((DialogWidget) dialog), 3000);
		}
		return dialog;
	}
	
	/**
	 * 带定时的自动消失dialog，该dialog仅单独的一个TextView
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog showOnlyTitleDialog(Context context, String msg) {
		Dialog dialog = null;
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			// Uses its own style and layout that hold a single text view. The other ids are still
			// hidden in case the layout contains them.
			dialog = new DialogWidget(context, R.style.DialogWidget_Only_Title, R.layout.dialog_widget_only_title);
			((DialogWidget) dialog).setText(R.id.contenta, msg);
			((DialogWidget) dialog).setVisible(R.id.ll_btn, false);
			((DialogWidget) dialog).setVisible(R.id.btn_top_line, false);
			((DialogWidget) dialog).setVisible(R.id.number, false);
			((DialogWidget) dialog).setVisible(R.id.im_flower, false);
			// A tap outside the dialog can close it before the 3000 ms timer fires. The posted
			// task still runs afterwards.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			new Handler().postDelayed(new DialogDismissTaskC((DialogWidget) dialog), 3000);
		}
		return dialog;
	}

	/**
	 * Both buttons send their clicks to onDialogClickListener. The flower icon and the number are
	 * hidden, so only the message and the two labels remain.
	 */
	public static Dialog showConfirmDialog(Context context, String msg, String cancel, String ok, OnDialogClickListener onDialogClickListener, boolean enableCancel) {
		Dialog dialog = null;
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_two_btn, onDialogClickListener);
			((DialogWidget) dialog).setText(R.id.contenta, msg);
			((DialogWidget) dialog).setVisible(R.id.number, false);
			((DialogWidget) dialog).setVisible(R.id.im_flower, false);
			((DialogWidget) dialog).setText(R.id.btn_cancel, cancel);
			((DialogWidget) dialog).setText(R.id.btn_ok, ok);
			((DialogWidget) dialog).setOnClickListener(R.id.btn_cancel);
			((DialogWidget) dialog).setOnClickListener(R.id.btn_ok);
			dialog.setCanceledOnTouchOutside(true);
			// This call must come after setCanceledOnTouchOutside(true), because that call would
			// itself switch cancelability on. When enableCancel is false, neither the back key nor
			// an outside tap closes the dialog.
			dialog.setCancelable(enableCancel);
			dialog.show();
		}
		return dialog;
	}

    /**
     * Same as showConfirmDialog on a three-button layout. The third button always reads "取消", and
     * all three ids are routed to the listener.
     */
    public static Dialog showThreeButtonDialog(Context context, String msg, String cancel, String ok, OnDialogClickListener onDialogClickListener, boolean enableCancel) {
        Dialog dialog = null;
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_threec_btn, onDialogClickListener);
            ((DialogWidget) dialog).setText(R.id.contenta, msg);
            ((DialogWidget) dialog).setVisible(R.id.number, false);
            ((DialogWidget) dialog).setVisible(R.id.im_flower, false);
            ((DialogWidget) dialog).setText(R.id.btn_cancel, cancel);
            ((DialogWidget) dialog).setText(R.id.btn_ok, ok);
            ((DialogWidget) dialog).setText(R.id.btn_ok_2, "取消");
            ((DialogWidget) dialog).setOnClickListener(R.id.btn_cancel);
            ((DialogWidget) dialog).setOnClickListener(R.id.btn_ok);
            ((DialogWidget) dialog).setOnClickListener(R.id.btn_ok_2);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(enableCancel);
            dialog.show();
        }
        return dialog;
    }

	/**
	 * Two-button dialog with a title. Outside taps never cancel it, and the back key works only
	 * when enableCancel is true.
	 */
	public static Dialog showVersionDialog(Context context, String title, String content, String cancel, String ok, OnDialogClickListener onDialogClickListener, boolean enableCancel, OnDismissListener... onDismissListener) {
		Dialog dialog = null;
		// Like the other helpers, nothing is shown for a finishing Activity and null is
		// returned.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return dialog;
		}
		dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_version, onDialogClickListener);
		((DialogWidget) dialog).setText(R.id.title, title);
		((DialogWidget) dialog).setText(R.id.contenta, content);
		((DialogWidget) dialog).setText(R.id.btn_cancel, cancel);
		((DialogWidget) dialog).setText(R.id.btn_ok, ok);
		((DialogWidget) dialog).setOnClickListener(R.id.btn_cancel);
		((DialogWidget) dialog).setOnClickListener(R.id.btn_ok);
		dialog.setCanceledOnTouchOutside(false);
		if (enableCancel) {
			dialog.setCancelable(true);
		} else {
			dialog.setCancelable(false);
		}

		// A listener is attached only when exactly one non-null listener is passed. Passing none
		// gives an empty array, and passing two attaches neither.
		if (onDismissListener != null && onDismissListener.length == 1  && null != onDismissListener[0]) {
			dialog.setOnDismissListener(onDismissListener[0]);
		}

		dialog.show();
		return dialog;
	}

	/**
	 * One-button form of showVersionDialog on the same layout. The cancel button and its divider
	 * are hidden, so btn_ok is the only id routed to the listener.
	 */
	public static Dialog showUpdateDialog(Context context, String title, String content, String ok, OnDialogClickListener onDialogClickListener, boolean enableCancel, OnDismissListener... onDismissListener) {
		Dialog dialog = null;
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return dialog;
		}
		dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_widget_version, onDialogClickListener);
		((DialogWidget) dialog).setText(R.id.title, title);
		((DialogWidget) dialog).setText(R.id.contenta, content);
		((DialogWidget) dialog).setVisible(R.id.btn_cancel, false);
		((DialogWidget) dialog).setVisible(R.id.view_line, false);
		((DialogWidget) dialog).setText(R.id.btn_ok, ok);
		((DialogWidget) dialog).setOnClickListener(R.id.btn_ok);
		dialog.setCanceledOnTouchOutside(false);
		if (enableCancel) {
			dialog.setCancelable(true);
		} else {
			dialog.setCancelable(false);
		}

		if (onDismissListener != null && onDismissListener.length == 1  && null != onDismissListener[0]) {
			dialog.setOnDismissListener(onDismissListener[0]);
		}

		dialog.show();
		return dialog;
	}

	/**
	 * Starts the bar at 0 of max and the label at "0". The dialog cannot be cancelled by the user,
	 * so the caller must keep the returned dialog and dismiss it.
	 */
	public static Dialog showProgressDialog(Context context, String title, int max) {
		Dialog dialog = null;
		if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
			dialog = new DialogWidget(context, R.style.DialogWidget, R.layout.dialog_progress);
			((DialogWidget) dialog).setText(R.id.title, title);
			((DialogWidget) dialog).setProgress(R.id.progressBar, 0, max);
			((DialogWidget) dialog).setText(R.id.tv_number, "0");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Opens a range-selection CalendarDialog. It preselects dates only when startDate is
	 * non-empty: with a start but no end the list holds one date, and with an empty start nothing
	 * is preselected even if an end is given.
	 */
	public static CalendarDialog showCalendarDialog(Context context, String startDate, String endDate, DateSelectCallback dateListener){
		CalendarDialog dialog = null;
		if(!(context instanceof Activity) || !((Activity) context).isFinishing()){
			dialog = new CalendarDialog(context, SelectionMode.RANGE, dateListener);
			if(!StringUtil.isEmpty(startDate)){
				List<Date> list = new ArrayList<Date>();
				// Both dates must be in yyyyMMdd form. The start date goes first in the list,
				// followed by the optional end date.
				list.add(DateUtil.parse("yyyyMMdd", startDate));
				if(!StringUtil.isEmpty(endDate)){
					list.add(DateUtil.parse("yyyyMMdd", endDate));
				}
				dialog.setDates(list);
			}
			if(dialog != null)
				dialog.show();
		}
		return dialog;
	}

}
