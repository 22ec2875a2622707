/*
 * Team management screen showing approval, attendance and outing summaries, refetched from the
 * server on every resume. initData makes one request client tied to a SignInCallback; onResume
 * sends getAttendanceSettings through it, and bindSignInResult fills the views from a
 * SignInResult. onClick routes taps by view id to the attendance screen, the outing screen or the
 * approval web page. initUI must have run before bindSignInResult, which writes to the views it
 * looks up.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.swift.net.request.RequestFactory;

/**
 * 团队管理
 *
 */
public class DeptAdminActivity extends BaseActivity implements View.OnClickListener {

	/*审核列表状态提示文字*/
	private TextView approveContentView;
	/*考勤统计状态提示文字*/
	private TextView attendanceContentView;
	/*外勤统计状态提示文字*/
	private TextView outingContentView;
	/*审核条数提示*/
	private TextView approveTipsView;
	/*考勤标题*/
	private TextView attendanceTitleView;
	/*外勤标题*/
	private TextView outingTitleView;
	/*考勤Layout*/
	private RelativeLayout attendanceLayout;
	/*外勤Layout*/
	private RelativeLayout outingLayout;
	/*考勤Icon*/
	private ImageView attendanceIcon;
	/*外勤Icon*/
	private ImageView outingIcon;
	
	
	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "团队管理", true, R.layout.activity_actionbar_text);
		view = inflater.inflate(R.layout.activity_dept_admin, container,false);
		// Only the approval row gets a listener here; the attendance and outing icons get theirs
		// in bindSignInResult, and only when enabled.
		view.findViewById(R.id.rl_xssp).setOnClickListener(this);
		attendanceLayout = (RelativeLayout) view.findViewById(R.id.rl_kqtj);
		outingLayout = (RelativeLayout) view.findViewById(R.id.rl_wctj);
		approveContentView = (TextView) view.findViewById(R.id.tv_xssp_content);
		attendanceContentView = (TextView) view.findViewById(R.id.tv_kqtj_content);
		outingContentView = (TextView) view.findViewById(R.id.tv_wctj_content);
		attendanceIcon = (ImageView) view.findViewById(R.id.icon_kaoqin);
		outingIcon = (ImageView) view.findViewById(R.id.icon_waiqin);
		approveTipsView = (TextView) view.findViewById(R.id.tv_xssp_tips);
		attendanceTitleView = (TextView) view.findViewById(R.id.tv_kqtj);
		outingTitleView = (TextView) view.findViewById(R.id.tv_wctj);
		return view;
	}

	@Override
	public void initData() {
		// Built once; onResume sends through this client, so it must exist by the time the screen
		// resumes.
		if (client == null) {
			client = RequestFactory.getInstance().createRequest(new SignInCallback(this), SignInResult.class);
		}
	
	}
	
	/**
	 * 绑定签到数据
	 */
	final void bindSignInResult(SignInResult result) {
		//设置审核提醒
		if (result.getData().getApproveUnReadCnt() > 0) {
			// The unread badge shows for any positive count and hides at 0 or below.
			approveTipsView.setVisibility(View.VISIBLE);
		} else {
			approveTipsView.setVisibility(View.GONE);
		}
		//设置审核文字
		approveContentView.setText(result.getData().getApproveDesc());
		//设置考勤文字
		attendanceContentView.setText(result.getData().getAttStatisticDesc());
		//设置外出文字
		outingContentView.setText(result.getData().getOuttingStatisticDesc());
		//设置考勤按钮
		if (result.getData().isAttButtonDisable()) {
			// Disabled case: grey title and greyed icon, with no click listener attached in this
			// branch.
			attendanceTitleView.setTextColor(getResources().getColor(R.color.color_999999));
			attendanceIcon.setBackgroundResource(R.drawable.m_kaoqin_dis);
		} else {
			// Enabled case: darker title, normal icon, and a listener so a tap opens the
			// attendance screen through onClick.
			attendanceTitleView.setTextColor(getResources().getColor(R.color.color_333333));
			attendanceIcon.setBackgroundResource(R.drawable.m_kaoqin);
			attendanceIcon.setOnClickListener(this);
		}
		//设置外出按钮
		if (result.getData().isOuttButtonDisable()) {
			outingTitleView.setTextColor(getResources().getColor(R.color.color_999999));
			outingIcon.setBackgroundResource(R.drawable.m_waiqin_dis);
		} else {
			outingTitleView.setTextColor(getResources().getColor(R.color.color_333333));
			outingIcon.setBackgroundResource(R.drawable.m_waiqi);
			outingIcon.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each row id shares a case with its icon id, so either view opens the same screen.
		switch (v.getId()) {
		case R.id.rl_kqtj://考勤
		case R.id.icon_kaoqin:
			intent = new Intent(this, CheckinInfoActivity.class);
			break;
		case R.id.rl_wctj://外出
		case R.id.icon_waiqin:
			intent = new Intent(this, WQActivity.class);
			break;
		case R.id.rl_xssp: // 审批
			// Approval opens the common web view at approveHomeUrl, with isGoBackToMain set to
			// true.
			intent = new Intent(this, CommonWebViewActivity.class);
			intent.putExtra("webUrl", UrlConfig.approveHomeUrl);
			intent.putExtra("isGoBackToMain", true);
			break;
		}
		// Ids that match no case leave intent null, so nothing is started.
		if (intent != null) {
			startActivity(this, intent);
		}
	}

	@Override
	protected void onResume() {
		// Requested on every resume, so the figures refresh after the user returns from any
		// sub-screen.
		super.onResume();
		//请求接口
		FreebirdRequests.getAttendanceSettings(client);

	}
}
