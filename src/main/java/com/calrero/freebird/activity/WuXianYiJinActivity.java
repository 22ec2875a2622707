/*
 * Activity with two status rows, shebao and gongjijin, plus notice and phone rows, under a header
 * showing the current year and month. initData creates the request client once with a
 * SheBaoRequestCallback. On each resume, and on any RESULT_OK return under request code 1, the
 * activity shows the loading dialog and calls FreebirdRequests.getOuttingList. bindShebao and
 * bindGongjijin fill the rows from the wux and gjj parts of a SheBaoResult and store the transfer
 * ids and process statuses that startShebaoPage and startGongjijinPage read. Both rows stay
 * disabled until a bind finds enableFlag set.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SheBaoResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.swift.net.request.RequestFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * Also serves as the click listener for the phone row and the three notice rows handled in
 * onClick.
 */
public class WuXianYiJinActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout callPhoneLayout;//呼通电话
	private TextView shebaoText;
	private RelativeLayout manageWuxianLayout;
    private TextView gongjijinText;
	private RelativeLayout gongjijinLayout;
	private ImageView shebaoTipImage;//如果为true 就显示
	private ImageView gongjijinTipImage;//如果为true 就显示
	/**
	 * Transfer ids and process statuses from the latest result; bindShebao sets the shebao pair
	 * and bindGongjijin sets the gongjijin pair.
	 */
	private int shebaoTransferId;
	private int gongjijinTransferId;
	int shebaoProcessStatus;
	int gongjijinProcessStatus;
	
	private TextView yearText;//当前年
	private TextView monthText;//当前月
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "五险一金", true, R.layout.activity_actionbar_none);
		ImageButton backButton = (ImageButton)getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
		backButton.setOnClickListener(new WuXianYiJinBackListener(this));
	}

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		// Inflated with attachToRoot false and then returned, so the caller decides where it is
		// attached.
		view = inflater.inflate(R.layout.activity_wuxianyijin, container, false);
		callPhoneLayout = (RelativeLayout)view.findViewById(R.id.rl_callphone);
		callPhoneLayout.setOnClickListener(this);
		manageWuxianLayout = (RelativeLayout)view.findViewById(R.id.rl_manage_wuxian);
		gongjijinLayout = (RelativeLayout)view.findViewById(R.id.rl_gongjj);
		gongjijinLayout.setOnClickListener(this);
		view.findViewById(R.id.yibao).setOnClickListener(this);
		view.findViewById(R.id.gongjijin).setOnClickListener(this);
		view.findViewById(R.id.shengyu).setOnClickListener(this);
		//五险一金标题
		shebaoText = (TextView)view.findViewById(R.id.tv_shebao);
		shebaoTipImage = (ImageView)view.findViewById(R.id.im_shebao_tip);
		gongjijinText = (TextView)view.findViewById(R.id.tv_gongjijin);
		gongjijinTipImage = (ImageView)view.findViewById(R.id.im_gongjijin_tip);
		// The rows get this activity as their listener here; a bind method replaces it once it
		// enables the row.
		manageWuxianLayout.setOnClickListener(this);
		gongjijinLayout.setOnClickListener(this);
		//默认背景不可点击
		manageWuxianLayout.setEnabled(false);
		gongjijinLayout.setEnabled(false);
		
		monthText = (TextView)view.findViewById(R.id.tv_wuxian_month);
		yearText = (TextView)view.findViewById(R.id.tv_wuxian_year);
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		yearText.setText(year+ " 年");
		// Calendar.MONTH is zero-based, so March gives 2 and the text "3月". The integer addition
		// month + 1 happens before the string concatenation.
		monthText.setText(month + 1 + "月");

		return view;
	}
	
	/**
	 * Reads the wux part of the result. readFlag switches the tip icon between VISIBLE and
	 * INVISIBLE, so its layout space is kept. enableFlag enables the row, darkens the text and
	 * installs a WuXianYiJinSubmitListener carrying the row title. When enableFlag is false, only
	 * the hint text color is applied.
	 */
	final void bindShebao(SheBaoResult result){
		shebaoTransferId = result.getData().getWux().getTransferId();
		shebaoProcessStatus = result.getData().getWux().getShebaoProcessStatus();
		Boolean enableFlag = result.getData().getWux().isEnableFlag();
		Boolean readFlag	= result.getData().getWux().isReadFlag();
		final String title = result.getData().getWux().getShowText();
		shebaoText.setText(title);
		if(readFlag){
			shebaoTipImage.setVisibility(View.VISIBLE);
		}else{
			shebaoTipImage.setVisibility(View.INVISIBLE);
		}
		if(enableFlag){
			manageWuxianLayout.setEnabled(true);
			shebaoText.setTextColor(getResources().getColor(R.color.color_333333));
			manageWuxianLayout.setOnClickListener(new WuXianYiJinSubmitListener(this, title));
		}else{
			shebaoText.setTextColor(getResources().getColor(R.color.edit_text_color_hint));
		}
	}
	
	  /**
	   * Follows the same pattern as bindShebao for the gjj part, installing an
	   * ImmediateHandlingClickListener on the gongjijin row when it is enabled.
	   */
	  final void bindGongjijin(SheBaoResult result) {
	      gongjijinTransferId = result.getData().getGjj().getTransferId();
	      gongjijinProcessStatus = result.getData().getGjj().getShebaoProcessStatus();
	      Boolean enableFlag = result.getData().getGjj().isEnableFlag();//是否可点击
	      Boolean readFlag = result.getData().getGjj().isReadFlag();//是否可阅读
	      final String title = result.getData().getGjj().getShowText();
	      gongjijinText.setText(title);
	      if (readFlag) {
	        gongjijinTipImage.setVisibility(View.VISIBLE);
	      }else {
	        gongjijinTipImage.setVisibility(View.INVISIBLE);
	      }
	      if (enableFlag) {
	    	gongjijinLayout.setEnabled(true);
	        gongjijinText.setTextColor(getResources().getColor(R.color.color_333333));
	        gongjijinLayout.setOnClickListener(new ImmediateHandlingClickListener(this, title));
	      }else {
	        gongjijinText.setTextColor(getResources().getColor(R.color.edit_text_color_hint));
	      }
	    }

	/**
	 * Statuses 1 to 4 open NewSheBaoActivity with category 2, gongjijinTransferId, the title and a
	 * kind of 1 for status 1 or 3, or 2 for status 2 or 4. Statuses 5 and 6 open
	 * CommonWebViewActivity at gongjjRecordUrl with the id as a query parameter; for example, id
	 * 42 gives "?transferId=42". Any other status leaves intent null, and nothing starts.
	 */
	final void startShebaoPage(int processStatus ,String title){
    	Intent intent = null;
	    int kind = 1;
	    switch (processStatus) {
	    case 1:
	    	if(processStatus == 1 || processStatus ==3){
	    		kind = 1;
	    	}else if(processStatus == 2 || processStatus == 4){
	    		kind = 2;
	    	}
	    	intent = new Intent(this, NewSheBaoActivity.class);
	    	intent.putExtra("category", 2);
	    	intent.putExtra("transferId", gongjijinTransferId);
	    	intent.putExtra("kind", kind);
	    	intent.putExtra("title", title);
	    	break;
	    case 2:
	    	if(processStatus == 1 || processStatus ==3){
	    		kind = 1;
	    	}else if(processStatus == 2 || processStatus == 4){
	    		kind = 2;
	    	}
	    	intent = new Intent(this, NewSheBaoActivity.class);
	    	intent.putExtra("category", 2);
	    	intent.putExtra("transferId", gongjijinTransferId);
	    	intent.putExtra("kind", kind);
	    	intent.putExtra("title", title);
	    	break;
	    case 3:
	    	if(processStatus == 1 || processStatus ==3){
	    		kind = 1;
	    	}else if(processStatus == 2 || processStatus == 4){
	    		kind = 2;
	    	}
	    	intent = new Intent(this, NewSheBaoActivity.class);
	    	intent.putExtra("category", 2);
	    	intent.putExtra("transferId", gongjijinTransferId);
	    	intent.putExtra("kind", kind);
	    	intent.putExtra("title", title);
	    	break;
	    case 4:
	    	if(processStatus == 1 || processStatus ==3){
	    		kind = 1;
	    	}else if(processStatus == 2 || processStatus == 4){
	    		kind = 2;
	    	}
	    	intent = new Intent(this, NewSheBaoActivity.class);
	    	intent.putExtra("category", 2);
	    	intent.putExtra("transferId", gongjijinTransferId);
	    	intent.putExtra("kind", kind);
	    	intent.putExtra("title", title);
	    	break;
	    case 5:
	    	intent =  new Intent(this, CommonWebViewActivity.class);
	    	intent.putExtra("webUrl", UrlConfig.gongjjRecordUrl + "?transferId="+gongjijinTransferId);
	    	break;
	    case 6:
	    	intent =  new Intent(this, CommonWebViewActivity.class);
	    	intent.putExtra("webUrl", UrlConfig.gongjjRecordUrl + "?transferId="+gongjijinTransferId);
	    	break;
	    }
	    if(intent != null){
			startActivity(this, intent);
		}
	}
	
	 /**
	  * Statuses 1 to 4 open NewSheBaoActivity with category 1 and shebaoTransferId, with kind 1
	  * for status 1 or 3 and 2 for status 2 or 4. Statuses 5 and 6 open wuxRecordUrl with
	  * shebaoTransferId, and any other value starts nothing.
	  */
	 final void startGongjijinPage(int processStatus,String title) {
	      Intent intent = null;
	      // This default is overwritten in statuses 1 to 4 and not used by the others.
	      int kind = 2;
	      switch (processStatus){
	      case 1:
		    	if(processStatus == 1 || processStatus ==3){
		    		kind = 1;
		    	}else if(processStatus == 2 || processStatus == 4){
		    		kind = 2;
		    	}
		    	intent = new Intent(this, NewSheBaoActivity.class);
		    	intent.putExtra("category", 1);
		    	intent.putExtra("transferId", shebaoTransferId);
		    	intent.putExtra("kind", kind);
		    	intent.putExtra("title", title);
		    	break;
		    case 2:
		    	if(processStatus == 1 || processStatus ==3){
		    		kind = 1;
		    	}else if(processStatus == 2 || processStatus == 4){
		    		kind = 2;
		    	}
		    	intent = new Intent(this, NewSheBaoActivity.class);
		    	intent.putExtra("category", 1);
		    	intent.putExtra("transferId", shebaoTransferId);
		    	intent.putExtra("kind", kind);
		    	intent.putExtra("title", title);
		    	break;
		    case 3:
		    	if(processStatus == 1 || processStatus ==3){
		    		kind = 1;
		    	}else if(processStatus == 2 || processStatus == 4){
		    		kind = 2;
		    	}
		    	intent = new Intent(this, NewSheBaoActivity.class);
		    	intent.putExtra("category", 1);
		    	intent.putExtra("transferId", shebaoTransferId);
		    	intent.putExtra("kind", kind);
		    	intent.putExtra("title", title);
		    	break;
		    case 4:
		    	if(processStatus == 1 || processStatus ==3){
		    		kind = 1;
		    	}else if(processStatus == 2 || processStatus == 4){
		    		kind = 2;
		    	}
		    	intent = new Intent(this, NewSheBaoActivity.class);
		    	intent.putExtra("category", 1);
		    	intent.putExtra("transferId", shebaoTransferId);
		    	intent.putExtra("kind", kind);
		    	intent.putExtra("title", title);
		    	break;
	      case 5:
	    	  intent =  new Intent(this, CommonWebViewActivity.class);
	      	  intent.putExtra("webUrl", UrlConfig.wuxRecordUrl + "?transferId="+shebaoTransferId);
	    	break;
	      case 6:
		    	intent =  new Intent(this, CommonWebViewActivity.class);
		      	intent.putExtra("webUrl", UrlConfig.wuxRecordUrl + "?transferId="+shebaoTransferId);
		    	break;
	      }
	      if(intent != null){
	          startActivity(this, intent);
			}
	    }

	@Override
	public void initData() {
		// client is an inherited field created only when null, so repeated initData calls reuse
		// one request object that parses responses as SheBaoResult.
		if (client == null) {
	        client = RequestFactory.getInstance().createRequest(new SheBaoRequestCallback(this),
	          SheBaoResult.class);
	    }
	}
	
	@Override
	protected void onResume() {
		// Refetches on every resume, after the loading dialog is shown, so the rows reflect the
		// latest data each time the screen returns to the foreground.
		super.onResume();
		setFreeBirdDialogShowOrCancle(true);
		FreebirdRequests.getOuttingList(client);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK triggers a refetch here; other results are ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK){
			setFreeBirdDialogShowOrCancle(true);
			FreebirdRequests.getOuttingList(client);
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Ids with no case here, including the two status rows, leave intent null, so nothing is
		// started.
		switch (v.getId()) {
		case R.id.rl_callphone:
			// Dials a fixed number through AppUtil.dialPhone without creating an intent.
			AppUtil.dialPhone(this, "400-000-0000");
			break;
		case R.id.yibao://社保说明
			// Each notice row logs a MobclickAgent event under its own event id before opening its
			// notice URL in the web view.
			MobclickAgent.onEvent(this, "medicare_page", getString(R.string.medicare_page_notice));
			intent =  new Intent(this, CommonWebViewActivity.class);
	     	intent.putExtra("webUrl", UrlConfig.yibaoNoticeUrl);
			break;
		case R.id.gongjijin://公积金说明
			MobclickAgent.onEvent(this, "cpftoknow_page", getString(R.string.cpftoknow_page_notice));
			intent =  new Intent(this, CommonWebViewActivity.class);
	     	intent.putExtra("webUrl", UrlConfig.gongjjNoticeUrl);
			break;
		case R.id.shengyu://生育说明
			MobclickAgent.onEvent(this, "maternity_page", getString(R.string.maternity_page_notice));
			intent =  new Intent(this, CommonWebViewActivity.class);
	     	intent.putExtra("webUrl", UrlConfig.shengyuNoticeUrl);
			break;
		}
		if(intent != null){
		   startActivity(this, intent);
		}
	}
}
