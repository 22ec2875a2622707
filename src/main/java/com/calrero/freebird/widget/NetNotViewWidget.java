/*
 * Frame layout that inflates a fixed view for empty data or failed requests into itself, and lets
 * callers set its message and switch it between visible and gone. It also keeps one
 * application-context Toast that is reused, so repeated messages replace the text of the same
 * toast rather than stacking new ones.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.app.FreeBirdApplication;

/**
 *
 * 没数据 或网络请求失败视图
 *
 * */
public class NetNotViewWidget extends FrameLayout {

	private View view = null;

	private TextView text;

	private GetDataListener getDataListener;

	public NetNotViewWidget(Context context) {
		super(context);
		init();
	}

	public NetNotViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NetNotViewWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private Toast mToast = null;

	public void showNoRepeatToast(String message) {
		if (mToast == null) {
			mToast = Toast.makeText(FreeBirdApplication.getInstance(), message,
					Toast.LENGTH_SHORT);
		} else {
			mToast.setText(message);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	private void init() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the layout as a child, so the returned view is this widget
		// and msg is looked up inside it.
		view = mLayoutInflater.inflate(R.layout.no_net_emptyview, this);
		text = (TextView) view.findViewById(R.id.msg);

	}

	public void setGetDataListener(GetDataListener getDataListener) {
		this.getDataListener = getDataListener;
	}

	public interface GetDataListener{

		public void onGetData();
	}
	public void cancel() {

		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setMsg(String msg) {
		text.setText(msg);
	}
}
