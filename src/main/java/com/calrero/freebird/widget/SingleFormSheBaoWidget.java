/*
 * Builds a single form row in code from a layout that has a title, a value, a tip, a right-hand
 * image and a bottom line. The value can be shown either as read-only text or as an editable
 * field. isEditText records which of the two is active, so getTvContent reads from the view the
 * last setter switched to. Entering edit mode also hides the right-hand image.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;

public class SingleFormSheBaoWidget extends LinearLayout {

	private TextView tv_title;
	private TextView tv_content;
	private EditText et_content;

	private TextView tv_xssp_tips;

	private ImageView im_juzhu_right;

	private View view;

	private View line;

	/**
	 * This public flag is set only by setTvContent and setEtContent. The two visibility setters
	 * below change what is shown without updating it, so getTvContent keeps reading the previously
	 * chosen view.
	 */
	public boolean isEditText = false;

	public SingleFormSheBaoWidget(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this LinearLayout, so the
		// lookups below find them through the returned view.
		view = inflater.inflate(R.layout.widget_single_for_shebao, this);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		et_content = (EditText) view.findViewById(R.id.et_content);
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

	/**
	 * When tag is true, content becomes the field's hint rather than its text.
	 */
	public void setTvContent(String content, boolean tag) {
		isEditText = tag;
		if (tag) {
			tv_content.setVisibility(View.GONE);
			et_content.setVisibility(View.VISIBLE);
			// Because this sets a hint, getTvContent returns an empty string until the user types
			// something.
			et_content.setHint(content);
			setRightImageVisibility(false);
		} else {
			tv_content.setVisibility(View.VISIBLE);
			et_content.setVisibility(View.GONE);
			tv_content.setText(content);
		}
	}

	/**
	 * Unlike setTvContent(content, true), this puts content into the field as real text, so
	 * getTvContent returns it at once.
	 */
	public void setEtContent(String content) {
		isEditText = true;
		tv_content.setVisibility(View.GONE);
		et_content.setVisibility(View.VISIBLE);
		et_content.setText(content);
		setRightImageVisibility(false);
	}

	public String getTvContent() {
		String str = "";
		if (!isEditText) {
			str = tv_content.getText().toString();
		} else {
			str = et_content.getText().toString();
		}
		return str;
	}

	public String getTvTitle() {
		return tv_title.getText().toString();
	}

	public void setTvContentVisibility(boolean isShow) {
		tv_content.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setEtContentVisibility(boolean isShow) {
		et_content.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setRightImageVisibility(boolean isShow) {
		im_juzhu_right.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setBottomLineVisibility(boolean isShow) {
		line.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Exposes the field itself so callers can attach watchers or input settings to it.
	 */
	public EditText getEtContent() {
		return et_content;
	}

}
