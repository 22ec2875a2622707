/*
 * Builds a form row in code from the upload_pictures_item layout, with a title, content text,
 * state text, a tip, a right-hand image and a bottom line. Each setter writes straight to its own
 * view, and the getters read the text back from those views.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;

public class SingleFormUploadPhotoWidget extends LinearLayout {

	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_state;

	private TextView tv_xssp_tips;

	private ImageView im_juzhu_right;

	private View view;

	private View line;

	public SingleFormUploadPhotoWidget(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root makes the layout's views children of this widget.
		view = inflater.inflate(R.layout.upload_pictures_item, this);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_state = (TextView) view.findViewById(R.id.tv_state);
		tv_xssp_tips = (TextView) view.findViewById(R.id.tv_xssp_tips);
		im_juzhu_right = (ImageView) view.findViewById(R.id.im_juzhu_right);
		line = view.findViewById(R.id.line);
	}

	public void showBu() {
		tv_xssp_tips.setVisibility(VISIBLE);
	}

	public void hideBu() {
		tv_xssp_tips.setVisibility(GONE);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setTvState(String state) {
		tv_state.setText(state);
	}

	/**
	 * Trims the text before returning it, so a state set as " done " reads back as "done".
	 */
	public String getTvState() {
		return tv_state.getText().toString().trim();
	}

	public void setTvContent(String content) {
		tv_content.setText(content);
	}

	public String getTvTitle() {
		return tv_title.getText().toString();
	}

	public void setRightImageVisibility(boolean isShow) {
		im_juzhu_right.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setTvContentVisibility(boolean isShow) {
		tv_content.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setBottomLineVisibility(boolean isShow) {
		line.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

}
