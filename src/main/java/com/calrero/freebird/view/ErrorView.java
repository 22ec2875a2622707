/*
 * Status panel that inflates R.layout.common_status_layout into itself and offers setters for its
 * message, text colour, image, button label, and the visibility of its button and bottom text. A
 * click on the button is forwarded to the registered ErrorReloadListener, if one is set.
 */
package com.calrero.freebird.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;

public class ErrorView extends LinearLayout implements
				View.OnClickListener
{

	private ImageView				titleImage;

	private TextView				messageText;

	private TextView				settingButton;
	private TextView				bottomText;

	private int					textColor;

	private String				hintText;

	private int					imageResId;
	
	private ErrorReloadListener reloadListener;

	public ErrorView(Context context)
	{
		// Delegates with a null AttributeSet, so readAttributes gets the defaults passed to the
		// getters: colour 0, a null string and image id -1.
		this(context, null);
	}

	public ErrorView(Context context, AttributeSet atts)
	{
		super(context, atts);
		readAttributes(atts);
	}

	/**
	 * Inflation and the child lookups happen here, so every constructor path must reach this
	 * method before any setter runs.
	 */
	private void readAttributes(AttributeSet attributes)
	{
		TypedArray attrs = getContext().getTheme().obtainStyledAttributes( attributes, R.styleable.ErrorLayout, 0, 0);
		LayoutInflater inflater = (LayoutInflater) getContext()
		                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_status_layout, this, true);
		titleImage = (ImageView) this.findViewById(R.id.iv_title_image);
		messageText = (TextView) this.findViewById(R.id.tv_message);
		settingButton = (TextView) this.findViewById(R.id.iv_setting);
		bottomText=(TextView) this.findViewById(R.id.tv_bottom);
		// The literal indices 0 to 2 are positions in the ErrorLayout styleable array; recycle
		// must come after the last of these reads.
		textColor = attrs.getColor(1, 0);
		hintText = attrs.getString(0);
		imageResId = attrs.getResourceId(
					2, -1);
		attrs.recycle();
		settingButton.setOnClickListener(this);
	}
	
	/**
	 * Null or empty messages are ignored, so the current text stays.
	 */
	public void setErrorMessage(String message){
		if(!TextUtils.isEmpty(message)) {
			messageText.setText(message);
		}
	}
	
	public void setErrorTextColor(int color){
		messageText.setTextColor(color);
	}
	
	public void setImageResource(int resId){
		titleImage.setImageResource(resId);
	}
	
	public void setOnReloadListener(ErrorReloadListener listener){
		this.reloadListener = listener;
	}

	/**
	 * Only settingButton has this listener attached, and its click reaches reloadListener only if
	 * one was set; otherwise the click has no effect.
	 */
	public void onClick(View v)
	{
		int id = v.getId();

		if (settingButton.getId() == id)
		{
			if(reloadListener!=null){
				reloadListener.onReload();
			}
		}
	}

	public void setSettingVisibility(int visibility)
	{
		settingButton.setVisibility(visibility);
	}
	
	/**
	 * Sets the label of settingButton, the view that triggers reload; bottomText is controlled
	 * only through setBottomVisibility.
	 */
	public void setBottomBTText(String text){
		settingButton.setText(text);
	}
	
	public void setBottomVisibility(int visibility){
		bottomText.setVisibility(visibility);
	}
}
