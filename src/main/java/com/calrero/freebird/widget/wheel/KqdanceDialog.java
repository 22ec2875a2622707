/*
 * Dialog that shows a staff member's detail record: photo, name, department, a date range and a
 * list of detail entries. Everything is filled in by the four-argument constructor through
 * setData. Tapping an entry opens its approve-detail URL in CommonWebViewActivity and closes the
 * dialog. The (Context, int) constructor sets none of the fields, so the setters would fail on it.
 */
package com.calrero.freebird.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.WQDetialResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;
import com.calrero.swift.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KqdanceDialog extends Dialog {
	private int selectLine = -1;
	private Context mContext;
	WQDetialResult mResult;
	private ImageView iv, groupIv, close;

	private TextView name, date_, department;
	private String mBeginDate;
	private String mEndDate;

	ListView mListView;

	public KqdanceDialog(Context context, int theme) {
		super(context, theme);
	}

	public KqdanceDialog(Context context, WQDetialResult result,String begin,String end) {
		super(context, R.style.Dialog_FS);
		mContext = context;
		mResult = result;
		mBeginDate = begin;
		mEndDate = end;
		// This must run before content is added, since Android rejects window feature requests
		// made after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.activity_wq_attendance, null);
		// The content view spans the dialog's width and wraps its height.
		addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		iv = (ImageView) layout.findViewById(R.id.name_icon);
		groupIv = (ImageView) layout.findViewById(R.id.group_iv);
		close = (ImageView) layout.findViewById(R.id.close);

		name = (TextView) layout.findViewById(R.id.name);
		date_ = (TextView) layout.findViewById(R.id.date_);
		department = (TextView) layout.findViewById(R.id.department);
		mListView = (ListView) layout.findViewById(R.id.num_detail);
		
		Bitmap photo = ImageLoader.getInstance().loadImageSync(mResult.getData().getPhoto());
		Bitmap qq_header_default_pic = photo == null ? BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_shenpiren)
				: photo;
		  // setData needs every view looked up above, so it has to come after the findViewById
		  // calls.
		  setData();
		 
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				KqdanceDialog.this.dismiss();
			}
		});
		
		  
	}

	public void setImage(String url ) {
		ActionBarHelper.displayImage(mContext, url, iv, R.drawable.default_shenpiren);
	}

	public void setName(String n) {
		name.setText(n);
	}

	public void setDuty(String duty) {
		department.setText(duty);
	}
	
	public void setList(){
		
		// The adapter wraps the details list from the result. Each row takes its date and time
		// from the same outtingDate string, parsed as yyyyMMddHHmmss. A blank company name is
		// shown as "--".
		final CommonAdapter<WQDetialResult.DetailItem> mC = new CommonAdapter<WQDetialResult.DetailItem>(getContext(), R.layout.item_wq_detail, mResult.getData().getDetails()) {
			@Override
			protected void convert(ViewHolder holder, final WQDetialResult.DetailItem mItem) {
				holder.setText(R.id.tv_date, DateUtil.formatDate(mItem.getOuttingDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日"));
				holder.setText(R.id.tv_time, DateUtil.formatDate(mItem.getOuttingDate(), "yyyyMMddHHmmss", "HH:mm"));
				holder.setText(R.id.company_name, StringUtil.isEmpty((CharSequence) mItem.getCustomCompName())?"--":mItem.getCustomCompName());
			}
		};
		mListView.setAdapter(mC);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				
				Intent _intent = new Intent(getContext(), CommonWebViewActivity.class);
				// The URL is read by position from the same details list the adapter was built on,
				// so both must stay in step.
				_intent.putExtra("webUrl", mResult.getData().getDetails().get(position).getApproveDetailUrl());
				getContext().startActivity(_intent);
				// The dialog is dismissed after starting the activity, so it is gone when the user
				// returns.
				KqdanceDialog.this.dismiss();
				
			}});
	}
	private int getWeekDay(int day){
		return day==1 ? R.drawable.week_one:day==2?R.drawable.week_tow:day==3?R.drawable.week_three:day==4?R.drawable.week_firth:day==5? R.drawable.week_fix:
			day==6?R.drawable.week_six:day==7?R.drawable.week_day:0;
	}
	
	private String getStringWeekDay(int day){
		return day==1 ? "周一":day==2?"周一":day==3?"周一":day==4?"周一":day==5? "周一":
			day==6?"周一":day==7?"周一":"";
	}
	private void setData(){
	
		// The list is built first, then the header fields are filled from the same result data.
		setList();
		setDuty(mResult.getData().getDeptName());
		setImage(mResult.getData().getPhoto());
		setName(mResult.getData().getStaffName());
		String startDate = DateUtil.formatDate(mBeginDate, "yyyyMMdd", "yyyy/MM/dd");
		String endDate = DateUtil.formatDate(mEndDate, "yyyyMMdd", "yyyy/MM/dd");
		// Both dates are given as yyyyMMdd and shown as yyyy/MM/dd, joined by a single hyphen.
		date_.setText(startDate+"-"+endDate);
	}
	 
}
