/*
 * Runs a leave/travel request form: a leave type chosen from a right-side drawer, start and end
 * times, an optional photo, a remark, a submit button and a four-step approval diagram. initUI
 * binds the views and creates one TravelApplyPresenter. initData sets up the drawer. Clicks,
 * picker callbacks and activity results are forwarded to the presenter. The presenter drives the
 * screen back through the ProfileEditView methods. Here those methods read and write form widgets
 * whatever their names say; for example getEmail returns the start time and setMaxLength sets a
 * text colour.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.presenter.TravelApplyPresenter;
import com.calrero.freebird.contactview.ProfileEditView;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.SingleFormWidget;

public class BusinessRequestActivity extends BaseActivity implements View.OnClickListener, ProfileEditView,SelectionListener, TextResultListener{

    /**
     * The outer process row plus one container per approval step, numbered 1 to 4.
     */
    private LinearLayout processLayout,processItem1Layout,processItem2Layout,processItem3Layout,processItem4Layout;

    DrawerLayout drawerLayout;
    TravelApplyPresenter presenter;

    private SingleFormWidget leaveTypeWidget,startTimeWidget, endTimeWidget;
    private TextView leaveDayTipsView,totalDaysView,picTextView;
    private ImageView cameraImage,checkOutTipImage;
    private RelativeLayout cameraLayout;
    private EditText remarkEdit;
    private Button submitButton;
    private EditText leaveTypeEdit;

    /**
     * Connectors between steps: line n sits between step n and step n+1.
     */
    private View line1,line2,line3;
    private ImageView processIcon1, processIcon2, processIcon3, processIcon4;
    private TextView processName1, processName2, processName3, processName4;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.activity_business_request, container, false);

        leaveTypeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_type);
        // Placeholder prompt shown until the presenter writes a chosen type through setNickname.
        leaveTypeWidget.getmCheckText().setText("请选择请假类型");
        checkOutTipImage = (ImageView)view.findViewById(R.id.iv_main_check_out_tip);
        // The widget's inner text_value EditText. Its watcher reacts to changes, and getGender
        // reads it back.
        leaveTypeEdit = (EditText) leaveTypeWidget.findViewById(R.id.text_value);
        setSwipeBackEnable(false);
        leaveTypeEdit.addTextChangedListener(new BusinessRequestTextWatcher(this));
        leaveTypeWidget.setListener(this);

        startTimeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_start_time);
        startTimeWidget.setListener(this);
        endTimeWidget = (SingleFormWidget) view.findViewById(R.id.sw_leave_end_time);
        endTimeWidget.setListener(this);
        leaveDayTipsView = (TextView)view. findViewById(R.id.tv_leave_day_tips);
        totalDaysView = (TextView)view. findViewById(R.id.tv_leave_total);

        cameraImage = (ImageView) view.findViewById(R.id.iv_camera);
        cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_carema);
        cameraLayout.setOnClickListener(this);
        picTextView = (TextView) view.findViewById(R.id.pic_text);

        remarkEdit=(EditText)view.findViewById(R.id.et_remark);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);

        processIcon1 = (ImageView)view.findViewById(R.id.cim_process_icon1);
        processIcon2 = (ImageView)view.findViewById(R.id.cim_process_icon2);
        processIcon3 = (ImageView)view.findViewById(R.id.cim_process_icon3);
        processIcon4 = (ImageView)view.findViewById(R.id.cim_process_icon4);

        processName1 = (TextView)view.findViewById(R.id.tv_process_name1);
        processName2 = (TextView)view.findViewById(R.id.tv_process_name2);
        processName3 = (TextView)view.findViewById(R.id.tv_process_name3);
        processName4 = (TextView)view.findViewById(R.id.tv_process_name4);

        processLayout = (LinearLayout)view.findViewById(R.id.ll_process);
        processItem1Layout = (LinearLayout)view.findViewById(R.id.ll_process_item1);
        processItem2Layout = (LinearLayout)view.findViewById(R.id.ll_process_item2);
        processItem3Layout = (LinearLayout)view.findViewById(R.id.ll_process_item3);
        processItem4Layout = (LinearLayout)view.findViewById(R.id.ll_process_item4);

        // Created once and registered with BaseActivity, so the presenter outlives repeated initUI
        // calls.
        if(null == this.presenter){
            this.presenter = new TravelApplyPresenter(this);
            super.initPresenter(this.presenter);
        }

        // The back arrow in this layout uses BusinessRequestCloseClickListener, not this
        // activity's onClick.
        view.findViewById(R.id.ib_score_layout).setOnClickListener(new OpenWebUrlClickListener(this));
        view.findViewById(R.id.ib_menu_back).setOnClickListener(new BusinessRequestCloseClickListener(this));
        return view;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Written only by setSignature in the code shown.
     */
    String selectedCity = "";
    String defaultCityName = "北京";
    String cityName = "北京";
    @Override
    public void initData() {
        // The drawer is locked closed on the right edge so a swipe cannot open it.
        drawerLayout = (DrawerLayout) this.findViewById(R.id.id_drawerLayout);
        drawerLayout.setDrawerListener( new DrawerStateListener(drawerLayout));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the presenter. After one, tapping the photo thumbnail
        // starts a preview.
        if (resultCode == Activity.RESULT_OK ) {
            presenter.onActivityResult(requestCode, data);
            cameraImage.setOnClickListener(this);
        }
    }

    @Override
    public void onItemSelected(OptionType type, SelectBean bean) {
        // Only leave-type selections are forwarded, but the drawer closes for any type.
        if (type == OptionType.LEAVETYPE) {
            presenter.onLeaveTypeSelected(bean);
        }
        closeLeaveDrawer();
    }

    @Override
    public void onItemSelectedWithCallback(OptionType type, ItemSelectCallback itemSelectCallback) {
    }

    @Override
    public void onBeanSelected(SelectBean bean) {
    }

    /**
     * 点击startTimeWidget或者endTimeWidget执行的回调
     * @param text
     */
    @Override
    public void onResult(String text) {
        // The time widgets report clicks as these fixed tag strings; any other text is ignored.
        if ("onClickStartTime".equals(text)) {
            onStartTimeClicked();
        } else if ("onClickEndTime".equals(text)) {
            onEndTimeClicked();
        }
    }

    /**
     * 用于防连击
     */
    private void onStartTimeClicked() {
        // AppUtil.isDoubleClick suppresses rapid repeat taps so only one date picker opens.
        if (!AppUtil.isDoubleClick()) {
            presenter.showStartDatePicker();
        }
    }
    private void onEndTimeClicked() {
        if (!AppUtil.isDoubleClick()) {
            presenter.showEndDatePicker();
        }
    }
    /**
     * Closing the drawer and re-locking it closed keep it from being swiped open again.
     */
    public void closeLeaveDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);
    }
    /**
     * Returns the remark text.
     */
    @Override
    public String getNickname() {
        String name = remarkEdit.getText().toString();
        return name;
    }

    /**
     * Writes into the leave-type widget's display text.
     */
    @Override
    public void setNickname(String nickname) {
        leaveTypeWidget.getmCheckText().setText(nickname);
    }

    /**
     * The start-time text goes out through getEmail/setEmail, and the end time through
     * getBirthday/setAvatarUrl.
     */
    @Override
    public String getEmail() {
        return startTimeWidget.getmCheckText().getText().toString();
    }

    @Override
    public ImageView getAvatarView() {
        return cameraImage;
    }

    @Override
    public void setHintResource(int resId) {
        cameraImage.setImageResource(resId);
    }

    @Override
    public void setEmail(String email) {
        startTimeWidget.getmCheckText().setText(email);
    }

    @Override
    public String getBirthday() {
        return endTimeWidget.getmCheckText().getText().toString();
    }

    @Override
    public void setAvatarUrl(String url) {
        endTimeWidget.getmCheckText().setText(url);
    }

    /**
     * For totalDays 3 this shows 合计3天.
     */
    @Override
    public void setInputType(int totalDays) {
        totalDaysView.setText("合计"+totalDays+"天");
    }

    /**
     * The argument is used as a colour int for the total-days text.
     */
    @Override
    public void setMaxLength(int minLength) {
        totalDaysView.setTextColor(minLength);
    }

    @Override
    public void setBirthday(String day) {
        leaveDayTipsView.setText(day);
    }

    /**
     * Shows or hides the leave-day tip; setBirthday supplies its text.
     */
    @Override
    public void setEditable(boolean isShow) {
        if(isShow == true) {
            leaveDayTipsView.setVisibility(View.VISIBLE);
        }else{
            leaveDayTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the whole photo attachment area.
     */
    @Override
    public void setSaveEnabled(boolean clickEnable) {
        if(clickEnable == true) {
            cameraLayout.setVisibility(View.VISIBLE);
        } else {
            cameraLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGender(String text) {
        picTextView.setText(text);
    }

    /**
     * Toggles the submit button between enabled (yellow, dark text) and disabled (default, grey
     * text) looks and clickability.
     */
    @Override
    public void setPrivate(boolean clickEnable) {
        if (clickEnable == true){
            submitButton.setClickable(true);
            submitButton.setFocusable(true);
            submitButton.setBackgroundResource(R.drawable.btn_yellow_bottom_selector);
            submitButton.setTextColor(getResources().getColor(R.color.color_333333));
        } else{
            submitButton.setClickable(false);
            submitButton.setFocusable(false);
            submitButton.setBackgroundResource(R.drawable.btn_default_bottom_selector);
            submitButton.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    //设置流程步骤图
    private void setProcessSteps(boolean step1,boolean step2,boolean step3,boolean step4){
        setProcessItemVisible(step1, 1);
        setProcessLineVisible(step2, 1);
        setProcessItemVisible(step2, 2);
        setProcessLineVisible(step3, 2);
        setProcessItemVisible(step3, 3);
        setProcessLineVisible(step4, 3);
        setProcessItemVisible(step4, 4);
    }

    /**
     * Values outside 1 to 4 still make the row visible but leave every step's visibility as it
     * was.
     */
    @Override
    public void setIconResource(int processNum) {
        processLayout.setVisibility(View.VISIBLE);
        switch (processNum) {
            case 1:
                setProcessSteps(true,false,false,false);
                break;
            case 2:
                setProcessSteps(true,true,false,false);
                break;
            case 3:
                setProcessSteps(true,true,true,false);
                break;
            case 4:
                setProcessSteps(true,true,true,true);
                break;
        }
    }

    /**
     * size picks which step icon (1 to 4) gets the image. Any other value is ignored.
     */
    @Override
    public void setTextWithColor(String url, int size) {
        switch (size) {
            case 1:
                ActionBarHelper.displayImage(getApplicationContext(), url, processIcon1, R.drawable.defaultlogo);
                break;
            case 2:
                ActionBarHelper.displayImage(getApplicationContext(), url, processIcon2, R.drawable.defaultlogo);
                break;
            case 3:
                ActionBarHelper.displayImage(getApplicationContext(), url, processIcon3, R.drawable.defaultlogo);
                break;
            case 4:
                ActionBarHelper.displayImage(getApplicationContext(), url, processIcon4, R.drawable.defaultlogo);
                break;
            default:
                break;
        }
    }

    //设置流程步骤图
    public void setProcessItemVisible(boolean visible, int num) {
        switch (num) {
            case 1:
                processItem1Layout.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
            case 2:
                processItem2Layout.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
            case 3:
                processItem3Layout.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
            case 4:
                processItem4Layout.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
        }
    }

    //设置流程步骤图
    public void setProcessLineVisible(boolean visible, int num) {
        switch (num) {
            case 1:
                line1.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
            case 2:
                line2.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
            case 3:
                line3.setVisibility(visible == true ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * status picks which step label (1 to 4) receives the text.
     */
    @Override
    public void setHintWithColor(String text, int status) {
        switch (status) {
            case 1:
                processName1.setText(text);
                break;
            case 2:
                processName2.setText(text);
                break;
            case 3:
                processName3.setText(text);
                break;
            case 4:
                processName4.setText(text);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the drawer open only closes it and consumes the key. Otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 是否触发按键为back键
            if (drawerLayout.isDrawerVisible(Gravity.END)) {
                // 是否有侧滑菜单打开
                closeLeaveDrawer();
                return true;
            } else {
                // 无任何菜单打开，按返回键直接退出
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View view) {
        // Each tap on the photo area, thumbnail or submit button goes to the matching presenter
        // action.
        switch (view.getId()) {
            case R.id.ib_menu_back:
                if (drawerLayout.isDrawerVisible(Gravity.END)) {
                    // 是否有侧滑菜单打开
                    closeLeaveDrawer();
                } else {
                    finish();
                }
                break;
            case R.id.rl_carema:
                presenter.showPhotoDialog();
                break;
            case R.id.iv_camera:
                presenter.previewPhoto();
                break;
            case R.id.btn_submit:
                presenter.submit();
                break;
            default:
                    break;
            }
    }

    /**
     * Returns the leave-type text from the inner EditText.
     */
    @Override
    public String getGender() {
        return leaveTypeEdit.getText().toString();
    }

    /**
     * Shows or hides the check-out tip image.
     */
    @Override
    public void setAvatarVisible(boolean visible) {
        if(visible) {
            checkOutTipImage.setVisibility(View.VISIBLE);
        }else {
            checkOutTipImage.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored in selectedCity. Nothing is displayed.
     */
    @Override
    public void setSignature(String signature) {
        selectedCity = signature;
    }
}
