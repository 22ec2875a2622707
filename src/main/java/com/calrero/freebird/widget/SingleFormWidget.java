/*
 * Builds a labelled form row from XML attributes: a name, an input field, a check text and an
 * image. Only the (Context, AttributeSet) constructor calls init. The other two constructors leave
 * every view field null. A click on the whole row can send a configured string to a
 * TextResultListener.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.Styleables;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.util.ResourceUtils;

public class SingleFormWidget extends LinearLayout {

	TypedArray typeArray;
	private TextView mTextName;
	private EditText mEditText;
	private ImageView mImageView;
	private TextView mCheckText;
	private String inputType;
	private View view;
	String callBackMethod;
	TextResultListener listener;

	public SingleFormWidget(Context context) {
		super(context);
	}

	public SingleFormWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SingleFormWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.single_form_widget, this);
		// Styleables.LayoutInput is read by index: 0 is the name text, 1 the hint, 2 the drawable
		// name, 3 the input type and 4 the callback string.
		typeArray = context.obtainStyledAttributes(attrs, Styleables.LayoutInput);
		mTextName = (TextView) view.findViewById(R.id.text_name);
		mTextName.setText(typeArray.getString(0));
		mEditText = (EditText) view.findViewById(R.id.text_value);
		mEditText.setHint(typeArray.getString(1));
		mImageView = (ImageView) view.findViewById(R.id.image);
		// The string from attribute 2 is resolved to a resource id by ResourceUtils and used as
		// the image background.
		int rid = ResourceUtils.getDrawableResId(context, typeArray.getString(2));
		mImageView.setBackgroundResource(rid);
		mCheckText = (TextView) view.findViewById(R.id.check_value);

		inputType = typeArray.getString(3);
		// "input" shows only the edit field. "check" shows the check text, hides the field and
		// leaves the image as the layout set it. Any other value keeps the layout's defaults.
		if (!TextUtils.isEmpty(inputType)) {
			if ("input".equals(inputType)) {
				mEditText.setVisibility(View.VISIBLE);
				mCheckText.setVisibility(View.GONE);
				mImageView.setVisibility(View.GONE);
			}
			if ("check".equals(inputType)) {
				mEditText.setVisibility(View.GONE);
				mCheckText.setVisibility(View.VISIBLE);
			}
		}

		callBackMethod = typeArray.getString(4);
		// The click handler is attached only when attribute 4 is non-empty. The listener is read
		// when the click happens, so setListener may be called after inflation.
		if (!TextUtils.isEmpty(callBackMethod)) {
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onResult(callBackMethod);
					}
				}
			});
		}
	}

	public void setListener(TextResultListener listener) {
		this.listener = listener;

	}

	public TextView getmCheckText() {
		return mCheckText;
	}

	/**
	 * Only the reference held here changes; the inflated view tree is left as it is.
	 */
	public void setmCheckText(TextView mCheckText) {
		this.mCheckText = mCheckText;
	}

	public EditText getmEditText() {
		return mEditText;
	}

	public void setmEditText(EditText mEditText) {
		this.mEditText = mEditText;
	}

}
