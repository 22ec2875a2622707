/*
 * Wraps a date picker in a full-screen, transparent PopupWindow that closes when a tap is released
 * above or below the picker's visible area. The layout-id constructors inflate a layout and keep
 * it in view. That lets setTag, setDate, setTitle and getDateView find R.id.date_view and
 * R.id.title inside it. The DateView constructors make the picker itself the content and leave
 * view null until setView is called, so those lookups do nothing or return null. Only the
 * ResultInter constructor sets the listener before inflating, so only it wires R.id.click to pass
 * getYMD() on and dismiss.
 */
package com.calrero.freebird.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.util.StatusBarUtil;

//选择年月日
public class ChooseDateWindow extends PopupWindow{
	public interface ResultInter{
		public void getResult(String str[]);
	}
	/**
	 * resultInter is still null when init runs, so no confirm click is wired, and a later
	 * setResultInter does not add one.
	 */
	public ChooseDateWindow(Context context, int layoutId) {
		super(context);
		mContext = context;
		setFocusable(true);
		init(layoutId);
	}
	public ChooseDateWindow(Context context, ResultInter resultInter){
		super(context);
		this.resultInter = resultInter;
		mContext = context;
		setFocusable(true);
		init(R.layout.window_dataview);
	}
	public ChooseDateWindow(Context context, DateView dataView){
		super(context);
		mContext = context;
		setFocusable(true);
		init(dataView);
	}
	public ChooseDateWindow(Context context, DateView dataView, ResultInter intf){
        
		super(context);
		mContext = context;
		setFocusable(true);
		this.resultInter = intf;
		init(dataView);
	}
	Context mContext;
	View view;
	ResultInter resultInter;
	
	/**
	 * Each forwarder looks up R.id.date_view in the inflated layout and does nothing if view is
	 * null or that id is not a DateView.
	 */
	public void setTag(String startYear, String endYear, String exquisiteTime){
		if(view != null){
			View view2 = view.findViewById(R.id.date_view);
			if(view2 != null && view2 instanceof DateView){
				((DateView)view2).setTag(startYear, endYear, exquisiteTime);
			}
		}
	}
	
	public void setDate(String startYear, String startMonth, String endYear, String endMonth){
		if(view != null){
			View view2 = view.findViewById(R.id.date_view);
			if(view2 != null && view2 instanceof DateView){
				((DateView)view2).setDate(startYear, startMonth, endYear, endMonth);
				
			}
		}
	}
	
	public DateView getDateView(){
		if(view == null)return null;
		View view2 = view.findViewById(R.id.date_view);
		if(view2 != null && view2 instanceof DateView){
			return (DateView)view2;
		}
		return null;
	}
	
	public void setTitle(String titie){
		if(view != null){
			View view2 = view.findViewById(R.id.title);
			if(view2 != null && view2 instanceof TextView){
				((TextView)view2).setText(titie);
			}
		}
	}
	
	public ResultInter getResultInter() {
		return resultInter;
	}

	public void setResultInter(ResultInter resultInter) {
		this.resultInter = resultInter;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * The parameter shadows the view field, which this path never sets.
	 */
	protected void init(final DateView view){
		StatusBarUtil.setStatusBarTransparent(mContext);
		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		setHeight(ActionBar.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A fully transparent background, so only the content decides what is drawn around the
		// picker.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getVisableTop and getVisableBottom give the DateView's own visible band; a
				// release outside it dismisses the window.
				if(view != null){
					int mVisbleTop = view.getVisableTop();
					int mVisbleBottom = view.getVisableBottom();
					int mDispatchSCrollY = (int)event.getY();
					switch (event.getAction()) {
	                case MotionEvent.ACTION_UP:  
	                	if(mDispatchSCrollY < mVisbleTop){
	                		// 设置PopUpWindow 消失 
	                		dismiss();
	                	}
	                	if(mDispatchSCrollY > mVisbleBottom){
	                		// 设置PopUpWindow 消失 
	                		dismiss();
	                	}
				    }
				}
				// Every touch is consumed, including those inside the band.
				return true;
			}
		});
	}
	protected void init(int layoutId){
		StatusBarUtil.setStatusBarTransparent(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(layoutId, null);
		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		setHeight(ActionBar.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// The band that keeps the window open is this layout's on-screen span.
		final View dateLayout = view.findViewById(R.id.date_layout);
		// Checked once at init time, so only a listener passed before init takes effect here.
		if(resultInter != null){
			TextView clickView = (TextView)view.findViewById(R.id.click);
			final View dateView = view.findViewById(R.id.date_view);
			if(dateView != null && dateView instanceof DateView){
				if(clickView != null){
					clickView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// getYMD() is read at tap time, so the result holds whatever the
							// picker shows then.
							resultInter.getResult(((DateView)dateView).getYMD());
							dismiss();
						}
					});
				}
			}
		}
		
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(view != null && dateLayout != null){
					int mVisbleTop;
					int mVisbleBottom = 0;
					int mDispatchSCrollY = (int)event.getY();
					int[] l = new int[2];
					if(dateLayout != null){
						// The window position is compared with event.getY(), which is relative to
						// the full-screen content. For example, a layout at y 800 with height 600
						// keeps the window open for releases between 800 and 1400, while a release
						// at 300 dismisses it.
						dateLayout.getLocationInWindow(l);
						mVisbleBottom = l[1] + dateLayout.getHeight();
						mVisbleTop = l[1];
					} else {
						mVisbleTop = 0;
					}
					switch (event.getAction()) {
	                case MotionEvent.ACTION_UP:  
	                	if(mDispatchSCrollY < mVisbleTop){
	                		// 设置PopUpWindow 消失 
	                		dismiss();
	                	}
	                	if(mDispatchSCrollY > mVisbleBottom){
	                		// 设置PopUpWindow 消失 
	                		dismiss();
	                	}
	                	break;
				    }
				}
				return true;
			}
		});
	}
}
