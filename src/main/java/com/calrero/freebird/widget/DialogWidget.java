package com.calrero.freebird.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrero.freebird.R;

/**
 * Dialog with chainable setters keyed by view id. Every setter casts the view found under that id,
 * so a missing id throws a NullPointerException and a wrong view type throws a ClassCastException.
 */
public class DialogWidget extends Dialog implements View.OnClickListener{
	Context activityContext;
	int layoutResID;
	OnDialogClickListener mListener;
	/**
	 * True only for the built-in dialog_widget layout. The title, content and button setters do
	 * nothing when it is false, because other layouts may not have those ids.
	 */
	boolean flag = false;
	
	
	
	/**
	 * Leaves the listener null. A click routed to onClick would then throw, so views should not be
	 * wired to this dialog unless a listener is given.
	 */
	public DialogWidget(Context context, int theme , int layoutResID) {
		super(context, theme);
		activityContext = context;
		this.layoutResID = layoutResID;
		setContentView(layoutResID);
	}

	public DialogWidget(Context context, int theme, int layoutResID, OnDialogClickListener mListener){
		super(context, theme);
		activityContext = context;
		this.layoutResID = layoutResID;
		this.mListener = mListener;
		setContentView(layoutResID);
	}
	
	/**
	 * Uses the built-in style and layout and enables the title, content and button setters.
	 */
	public DialogWidget(Context context,  OnDialogClickListener mListener){
		super(context, R.style.DialogWidget);
		activityContext = context;
		this.layoutResID = R.layout.dialog_widget;
		this.mListener = mListener;
		flag = true;
		setContentView(layoutResID);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	
	public DialogWidget setTitle(String sricon){
		if(flag){
			TextView view = (TextView) findViewById(R.id.mydia_title);
			view.setText(sricon);
		}
		return this;
	}
	
	public DialogWidget setContent(String str){
		if(flag){
			TextView view = (TextView) findViewById(R.id.contenta);
			view.setText(str);
		}
		return this;
	}
	
	/**
	 * Also makes this dialog the button's click listener, so tapping it calls mListener and then
	 * dismisses the dialog.
	 */
	public DialogWidget setLeftBtnText(String strbtn){
		if(flag){
			Button btn = (Button) findViewById(R.id.left);
			btn.setText(strbtn);
			btn.setOnClickListener(this);
		}
		return this;
	}
	
	public DialogWidget setRightBtnText(String strbtn){
		if(flag){
			Button btn = (Button) findViewById(R.id.right);
			btn.setText(strbtn);
			btn.setOnClickListener(this);
		}
		return this;
	}
	
	
	/**
	 * Will set the text of a TextView.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param value
	 *            The text to put in the text view.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setText(int viewId, String value) {
		TextView view = (TextView) findViewById(viewId);
		view.setText(value);
		return this;
	}

	/**
	 * Will set the image of an ImageView from a resource id.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param imageResource
	 *            The image resource id.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setImageResource(int viewId, int imageResource) {
		ImageView view = (ImageView) findViewById(viewId);
		view.setImageResource(imageResource);
		return this;
	}

	/**
	 * Will set background color of a view.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param color
	 *            A color, not a resource id.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setBackgroundColor(int viewId, int color) {
		View view = findViewById(viewId);
		view.setBackgroundColor(color);
		return this;
	}

	/**
	 * Will set background of a view.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param backgroundRes
	 *            A resource to use as a background.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setBackgroundRes(int viewId, int backgroundRes) {
		View view = findViewById(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	/**
	 * Will set text color of a TextView.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param textColor
	 *            The text color (not a resource id).
	 * @return This dialog for chaining.
	 */
	public DialogWidget setTextColor(int viewId, int textColor) {
		TextView view = (TextView) findViewById(viewId);
		view.setTextColor(textColor);
		return this;
	}

	/**
	 * Will set text color of a TextView by a resource id.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param colorRes
	 *            The text color resource id.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setTextColorRes(int viewId, int colorRes) {
		TextView view = (TextView) findViewById(viewId);
		view.setTextColor(activityContext.getResources().getColor(colorRes));
		return this;
	}

	/**
	 * Will set the image of an ImageView from a drawable.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param drawable
	 *            The image drawable.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = (ImageView) findViewById(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	/**
	 * Sets the image of an ImageView from a bitmap.
	 */
	public DialogWidget setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = (ImageView) findViewById(viewId);
		view.setImageBitmap(bitmap);

		return this;
	}

	/**
	 * Sets the alpha of a view.
	 * Alpha between 0-1.
	 */
	@SuppressLint("NewApi")
	public DialogWidget setAlpha(int viewId, float value) {
		if (Build.VERSION.SDK_INT >= 11) {
			findViewById(viewId).setAlpha(value);
		} else {
			// Pre-honeycomb hack to set Alpha value
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation
										// ends
			findViewById(viewId).startAnimation(alpha);
		}
		return this;
	}

	/**
	 * Set a view visibility to VISIBLE (true) or GONE (false).
	 * 
	 * @param viewId
	 *            The view id.
	 * @param visible
	 *            True for VISIBLE, false for GONE.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setVisible(int viewId, boolean visible) {
		View view = findViewById(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Add links into a TextView.
	 * 
	 * @param viewId
	 *            The id of the TextView to linkify.
	 * @return This dialog for chaining.
	 */
	public DialogWidget linkify(int viewId) {
		TextView view = (TextView) findViewById(viewId);
		Linkify.addLinks(view, Linkify.ALL);
		return this;
	}

	/**
	 * Apply the typeface to the given viewId, and enable subpixel rendering.
	 */
	public DialogWidget setTypeface(int viewId, Typeface typeface) {
		TextView view = (TextView) findViewById(viewId);
		view.setTypeface(typeface);
		view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		return this;
	}

	/**
	 * Apply the typeface to all the given viewIds, and enable subpixel
	 * rendering.
	 */
	public DialogWidget setTypeface(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = (TextView) findViewById(viewId);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	/**
	 * Sets the progress of a ProgressBar.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param progress
	 *            The progress.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setProgress(int viewId, int progress) {
		ProgressBar view = (ProgressBar) findViewById(viewId);
		view.setProgress(progress);
		return this;
	}

	/**
	 * Sets the progress and max of a ProgressBar.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param progress
	 *            The progress.
	 * @param max
	 *            The max value of a ProgressBar.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setProgress(int viewId, int progress, int max) {
		ProgressBar view = (ProgressBar) findViewById(viewId);
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	/**
	 * Sets the range of a ProgressBar to 0...max.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param max
	 *            The max value of a ProgressBar.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setMax(int viewId, int max) {
		ProgressBar view = (ProgressBar) findViewById(viewId);
		view.setMax(max);
		return this;
	}

	/**
	 * Sets the rating (the number of stars filled) of a RatingBar.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param rating
	 *            The rating.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setRating(int viewId, float rating) {
		RatingBar view = (RatingBar) findViewById(viewId);
		view.setRating(rating);
		return this;
	}

	/**
	 * Sets the rating (the number of stars filled) and max of a RatingBar.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param rating
	 *            The rating.
	 * @param max
	 *            The range of the RatingBar to 0...max.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setRating(int viewId, float rating, int max) {
		RatingBar view = (RatingBar) findViewById(viewId);
		view.setMax(max);
		view.setRating(rating);
		return this;
	}

	/**
	 * Sets the tag of the view.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param tag
	 *            The tag;
	 * @return This dialog for chaining.
	 */
	public DialogWidget setTag(int viewId, Object tag) {
		View view = findViewById(viewId);
		view.setTag(tag);
		return this;
	}

	/**
	 * Sets the tag of the view.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param key
	 *            The key of tag;
	 * @param tag
	 *            The tag;
	 * @return This dialog for chaining.
	 */
	public DialogWidget setTag(int viewId, int key, Object tag) {
		View view = findViewById(viewId);
		view.setTag(key, tag);
		return this;
	}

	/**
	 * Sets the checked status of a checkable.
	 * 
	 * @param viewId
	 *            The view id.
	 * @param checked
	 *            The checked status;
	 * @return This dialog for chaining.
	 */
	public DialogWidget setChecked(int viewId, boolean checked) {
		Checkable view = (Checkable) findViewById(viewId);
		view.setChecked(checked);
		return this;
	}

	/**
	 * Sets this dialog as the click listener of the view.
	 * 
	 * @param viewId
	 *            The view id.
	 * @return This dialog for chaining.
	 */
	public DialogWidget setOnClickListener(int viewId) {
		View view = findViewById(viewId);
		view.setOnClickListener(this);
		return this;
	}
	
	public interface OnDialogClickListener{
		void onClick(View v);
	}
	
	/**
	 * Calls the listener before dismissing, so the listener still sees a showing dialog.
	 */
	@Override
	public void onClick(View v) {
		mListener.onClick(v);
		this.dismiss();
	}
	
	@Override
		public void dismiss() {
		if(activityContext instanceof Activity){
			if(((Activity)activityContext).isFinishing()){
				return ;
			}
		}
		super.dismiss();
		}
}
