/*
 * Drives a leave-request form with three tappable rows (leave type, start time, end time), a
 * remark box, an optional photo, a day total and a strip of up to four approval steps. Row taps
 * arrive in onResult as string tokens. The leave-type token opens a right-hand drawer with an
 * option list. The time tokens ask the presenter to show date pickers. The presenter is created
 * once in initUI and handles selections, activity results, photo taps and submit, then pushes
 * state back through the view setters. initData must run before any tap reaches openDrawer,
 * closeDrawer or onKeyDown, because drawerLayout is only assigned there.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contact.OptionListFragment;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.presenter.LeaveApplyPresenter;
import com.calrero.freebird.contactview.ChatMessageView;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.SingleFormWidget;

public class LeaveRequestActivity extends BaseActivity implements View.OnClickListener, ChatMessageView,
		SelectionListener, TextResultListener {
	/**
	 * Built lazily in initUI, so a repeated initUI call keeps the same presenter instead of
	 * registering a second one with the base class.
	 */
	LeaveApplyPresenter presenter;

	private FragmentManager fragmentManager;
	private OptionListFragment leaveTypeFragment;
	DrawerLayout drawerLayout;

	/**
	 * Each row's check text also stores the row's value, and the presenter reads it back through
	 * the getters further down.
	 */
	private SingleFormWidget leaveTypeWidget, startTimeWidget, endTimeWidget;

	private TextView dayTipsText, totalText;

	private TextView picText, remarkText, selectText;
	private ImageView cameraImage;
	private RelativeLayout cameraLayout;
	private EditText remarkEdit;
	private Button submitButton;
	private ImageView checkOutTipImage;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(false);
		view = inflater.inflate(R.layout.activity_leave_request, container, false);

		leaveTypeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_type);
		// getSubtitle returns this placeholder text until a leave type has been set.
		leaveTypeWidget.getmCheckText().setText("请选择请假类型");
		leaveTypeWidget.setListener(this);

		startTimeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_start_time);
		startTimeWidget.setListener(this);

		endTimeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_end_time);
		endTimeWidget.setListener(this);

		dayTipsText = (TextView) view.findViewById(R.id.tv_leave_day_tips);
		totalText = (TextView) view.findViewById(R.id.tv_leave_total);

		remarkText = (TextView) view.findViewById(R.id.tv_remark);
		selectText = (TextView) view.findViewById(R.id.tv_sele);
		cameraImage = (ImageView) view.findViewById(R.id.iv_camera);
		cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_carema);
		cameraLayout.setOnClickListener(this);
		remarkText.setOnClickListener(this);
		selectText.setOnClickListener(this);
		picText = (TextView) view.findViewById(R.id.pic_text);
		remarkEdit = (EditText) view.findViewById(R.id.et_remark);
		submitButton = (Button) view.findViewById(R.id.btn_submit);

		submitButton.setOnClickListener(this);

		processLine1 = (View) view.findViewById(R.id.line1);
		processLine2 = (View) view.findViewById(R.id.line2);
		processLine3 = (View) view.findViewById(R.id.line3);

		processIcon1Image = (ImageView) view.findViewById(R.id.cim_process_icon1);
		processIcon2Image = (ImageView) view.findViewById(R.id.cim_process_icon2);
		processIcon3Image = (ImageView) view.findViewById(R.id.cim_process_icon3);
		processIcon4Image = (ImageView) view.findViewById(R.id.cim_process_icon4);

		processNameText1 = (TextView) view.findViewById(R.id.tv_process_name1);
		processNameText2 = (TextView) view.findViewById(R.id.tv_process_name2);
		processNameText3 = (TextView) view.findViewById(R.id.tv_process_name3);
		processNameText4 = (TextView) view.findViewById(R.id.tv_process_name4);

		processLayout = (LinearLayout) view.findViewById(R.id.ll_process);

		processItem1Layout = (LinearLayout) view.findViewById(R.id.ll_process_item1);
		processItem2Layout = (LinearLayout) view.findViewById(R.id.ll_process_item2);
		processItem3Layout = (LinearLayout) view.findViewById(R.id.ll_process_item3);
		processItem4Layout = (LinearLayout) view.findViewById(R.id.ll_process_item4);

		checkOutTipImage = (ImageView) view.findViewById(R.id.iv_main_check_out_tip);

		// Registered with the base class right after creation, before any click can reach it.
		if (presenter == null) {
			presenter = new LeaveApplyPresenter(this);
			super.initPresenter(presenter);
		}

		view.findViewById(R.id.ib_score_layout).setOnClickListener(new LeaveWebLinkClickListener(this));

		view.findViewById(R.id.ib_menu_back).setOnClickListener(new LeaveCloseClickListener(this));

		return this.view;
	}

	@Override
	public void initData() {
		// Looked up on the activity rather than on the inflated view, so the drawer must already
		// be in the activity's content when initData runs.
		drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
		drawerLayout.setDrawerListener(new DrawerStateListener(drawerLayout));
		// 初始化 锁定为滑动关闭状态
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. The camera image gets its preview click
		// listener only here, so the iv_camera branch of onClick can fire only after at least one
		// RESULT_OK.
		if (resultCode == RESULT_OK) {
			presenter.handleActivityResult(requestCode, data);
			cameraImage.setOnClickListener(this);
		}
	}

	@Override
	public void onItemSelected(OptionType type, SelectBean bean) {
		// Only leave-type selections go to the presenter, but the drawer closes for any option
		// type.
		if (type == OptionType.LEAVETYPE) {
			presenter.onLeaveTypeSelected(bean);
		}
		closeDrawer();
	}

	@Override
	public void onItemSelectedWithCallback(OptionType type, ItemSelectCallback callback) {
	}

	@Override
	public void onBeanSelected(SelectBean bean) {
	}

	@Override
	public void onResult(String result) {
		// The tokens come from the form rows, which have this activity set as their listener. The
		// fragment manager is fetched on the first leave-type tap and reused afterwards.
		if ("onClickLeaveType".equals(result)) {
			openDrawer();
			if (fragmentManager == null) {
				fragmentManager = getSupportFragmentManager();
			}
			showLeaveTypeFragment();
		} else if ("onClickStartTime".equals(result)) {
			pickStartTime();
		} else if ("onClickEndTime".equals(result)) {
			pickEndTime();
		}
	}

	/**
	 * 在右侧抽屉中展示请假类型列表
	 */
	private void showLeaveTypeFragment() {
		// A new fragment replaces the previous one on every open. commit() is asynchronous, so
		// setItems runs before the fragment is attached.
		leaveTypeFragment = new OptionListFragment();
		leaveTypeFragment.setOptionType(OptionType.LEAVETYPE);
		fragmentManager.beginTransaction().replace(R.id.id_right_menu, leaveTypeFragment).commit();
		leaveTypeFragment.setItems(presenter.getLeaveCategories());
	}

	private void pickStartTime() {
		// The double-click guard keeps a quick second tap from opening another picker.
		if (!AppUtil.isDoubleClick()) {
			presenter.showStartDatePicker();
		}
	}

	private void pickEndTime() {
		if (!AppUtil.isDoubleClick()) {
			presenter.showEndDatePicker();
		}
	}

	public void openDrawer() {
		// Unlocking while open lets the user swipe the drawer shut, and hiding the keyboard keeps
		// it from covering the list.
		drawerLayout.openDrawer(Gravity.RIGHT);
		// 打开 锁定为全部打开状态
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
		AppUtil.hideKeyboard(this);
	}

	public void closeDrawer() {
		// Relocking here brings back the state set in initData, so the next open again goes
		// through openDrawer.
		drawerLayout.closeDrawer(Gravity.RIGHT);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
	}

	/**
	 * The view getters and setters are tied to fixed widgets. The subtitle pair is the leave-type
	 * row, getHint and setTitle are the start-time row, and getLabel and setHint are the end-time
	 * row.
	 */
	@Override
	public String getRemark() {
		return remarkEdit.getText().toString();
	}

	@Override
	public String getSubtitle() {
		return leaveTypeWidget.getmCheckText().getText().toString();
	}

	@Override
	public String getHint() {
		return startTimeWidget.getmCheckText().getText().toString();
	}

	@Override
	public ImageView getIconView() {
		return cameraImage;
	}

	@Override
	public void setCount(int i) {
		// The int is used as a drawable resource id for the camera image.
		cameraImage.setImageResource(i);
	}

	@Override
	public void setSubtitle(String text) {
		leaveTypeWidget.getmCheckText().setText(text);
	}

	@Override
	public void setTitle(String txt) {
		startTimeWidget.getmCheckText().setText(txt);
	}

	@Override
	public String getLabel() {
		return endTimeWidget.getmCheckText().getText().toString();
	}

	@Override
	public void setHint(String txt) {
		endTimeWidget.getmCheckText().setText(txt);
	}

	@Override
	public void setAmount(double txt) {
		// The double is concatenated as is: 1.5 gives "合计1.5天" and 2 gives "合计2.0天".
		totalText.setText("合计" + txt + "天");
	}

	@Override
	public void setIconResource(int color) {
		// The argument is used directly as a colour value, not a resource id.
		totalText.setTextColor(color);
	}

	@Override
	public void setDescription(String txt) {
		dayTipsText.setText(txt);
	}

	@Override
	public void setChecked(boolean row) {
		// GONE, not INVISIBLE, so the tip's space collapses when it is hidden.
		if (row) {
			dayTipsText.setVisibility(View.VISIBLE);
		} else {
			dayTipsText.setVisibility(View.GONE);
		}
	}

	@Override
	public void setBadgeVisible(boolean b) {
		// Shows or hides the whole photo area, including the clickable rl_carema layout.
		if (b == true)
			cameraLayout.setVisibility(View.VISIBLE);
		else
			cameraLayout.setVisibility(View.GONE);
	}

	@Override
	public void setLabel(String text) {
		this.picText.setText(text);
	}

	@Override
	public void setTitleVisible(boolean mOnOff) {
		// This method toggles the submit button, not a title. When it is false the button stops
		// taking clicks and gets the grey style, so the btn_submit branch of onClick cannot fire.
		if (mOnOff) {
			submitButton.setClickable(true);
			submitButton.setFocusable(true);
			submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
			submitButton.setTextColor(getResources().getColor(R.color.color_333333));
		} else {
			submitButton.setClickable(false);
			submitButton.setFocusable(false);
			submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
			submitButton.setTextColor(getResources().getColor(R.color.color_999999));
		}
	}

	/**
	 * Line n is the connector before item n+1, so it is shown only when the next step is. For
	 * example, (true, true, false, false) shows item1, line1 and item2, and hides line2, item3,
	 * line3 and item4.
	 */
	private void setProcessItemsVisible(boolean item1, boolean item2, boolean item3, boolean item4) {
		setProcessItemVisible(item1, 1);
		setProcessLineVisible(item2, 1);
		setProcessItemVisible(item2, 2);
		setProcessLineVisible(item3, 2);
		setProcessItemVisible(item3, 3);
		setProcessLineVisible(item4, 3);
		setProcessItemVisible(item4, 4);
	}

	@Override
	public void setTitleResource(int len) {
		// The strip becomes visible for any len. A value outside 1 to 4 leaves each step and line
		// as it was before.
		processLayout.setVisibility(View.VISIBLE);
		switch (len) {
		case 1:
			setProcessItemsVisible(true, false, false, false);
			break;
		case 2:
			setProcessItemsVisible(true, true, false, false);
			break;
		case 3:
			setProcessItemsVisible(true, true, true, false);
			break;
		case 4:
			setProcessItemsVisible(true, true, true, true);
			break;
		}
	}

	@Override
	public void setTextWithColor(String iconUrl, int i) {
		switch (i) {
		case 1:
			// Loads the URL into the step icon with defaultlogo passed as the default image. An
			// index outside 1 to 4 is ignored.
			ActionBarHelper.displayImage(getApplicationContext(), iconUrl, processIcon1Image, R.drawable.defaultlogo);
			break;
		case 2:
			ActionBarHelper.displayImage(getApplicationContext(), iconUrl, processIcon2Image, R.drawable.defaultlogo);
			break;
		case 3:
			ActionBarHelper.displayImage(getApplicationContext(), iconUrl, processIcon3Image, R.drawable.defaultlogo);
			break;
		case 4:
			ActionBarHelper.displayImage(getApplicationContext(), iconUrl, processIcon4Image, R.drawable.defaultlogo);
			break;
		}
	}

	@Override
	public void setSubtitleWithColor(String processName, int i) {
		switch (i) {
		// Sets the name under step i. An index outside 1 to 4 is ignored.
		case 1:
			processNameText1.setText(processName);
			break;
		case 2:
			processNameText2.setText(processName);
			break;
		case 3:
			processNameText3.setText(processName);
			break;
		case 4:
			processNameText4.setText(processName);
			break;
		}
	}

	public void setProcessLineVisible(boolean enable, int i) {
		// Only three connectors exist, between four steps, so indexes outside 1 to 3 do nothing.
		switch (i) {
		case 1:
			processLine1.setVisibility(enable ? View.VISIBLE : View.GONE);
			break;
		case 2:
			processLine2.setVisibility(enable ? View.VISIBLE : View.GONE);
			break;
		case 3:
			processLine3.setVisibility(enable ? View.VISIBLE : View.GONE);
			break;
		}
	}

	/**
	 * This is the visibility setter for the step item layouts, and it takes the same 1 to 4
	 * indexes as the step setters above.
	 */
	public void setProcessItemVisible(boolean visible, int i) {
		switch (i) {
		case 1:
			processItem1Layout.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		case 2:
			processItem2Layout.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		case 3:
			processItem3Layout.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		case 4:
			processItem4Layout.setVisibility(visible ? View.VISIBLE : View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the drawer shows, back closes it and consumes the key instead of leaving the
			// screen.
			if (drawerLayout.isDrawerVisible(Gravity.END)) {
				closeDrawer();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These views belong to the approval-step strip. They are assigned in initUI and indexed 1 to
	 * 4, or 1 to 3 for the lines, by the setters above.
	 */
	private View processLine1, processLine2, processLine3;
	private ImageView processIcon1Image, processIcon2Image, processIcon3Image, processIcon4Image;
	private TextView processNameText1, processNameText2, processNameText3, processNameText4;
	private LinearLayout processLayout;

	private LinearLayout processItem1Layout, processItem2Layout, processItem3Layout, processItem4Layout;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_menu_back:
			AppUtil.hideKeyboard(this);
			if (drawerLayout.isDrawerVisible(Gravity.END)) {
				closeDrawer();
			} else {
				finish();
			}
			break;

		case R.id.rl_carema:
			// The photo result comes back through onActivityResult, which hands it to the
			// presenter.
			presenter.showPhotoPicker();
			break;

		case R.id.iv_camera:
			presenter.previewPhoto();
			break;

		// Tapping the remark label or tv_sele only hides the keyboard.
		case R.id.tv_remark:
			AppUtil.hideKeyboard(this);
			break;
		case R.id.tv_sele:
			AppUtil.hideKeyboard(this);
			break;

		case R.id.btn_submit:
			// The presenter reads the form through the getters above when it submits.
			presenter.submit();
			break;
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Shows or hides the check-out tip image. The other widgets are left untouched.
		if (isEnabled) {
			checkOutTipImage.setVisibility(View.VISIBLE);
		} else {
			checkOutTipImage.setVisibility(View.GONE);
		}
	}

}
