/*
 * Base for app screens. onCreate builds the content view from the subclass's initUI and only then
 * calls initData. It hides the soft keyboard when a touch lands outside a focused EditText, and
 * registers the screen as the SMS-code receiver callback while it is resumed. Back presses go
 * through onHandleBackPressed. It serves the swift DialogView and RequestView contracts with a
 * lazily created loading dialog, one reused toast and AppUtil result handlers. A presenter given
 * to initPresenter is destroyed with the activity.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calrero.freebird.presenter.BaseNavigator;
import com.calrero.freebird.receiver.SMSBroadcastReceiver;
import com.calrero.freebird.receiver.SmsCodeCallback;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.LoadingDialogWidget;
import com.calrero.freebird.widget.NetNotViewWidget;
import com.calrero.freebird.widget.SelectWidget;
import com.calrero.swift.activity.SwiftActivity;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.EmptyView;
import com.calrero.swift.contract.RequestView;
import com.calrero.swift.net.request.BaseRequest;

/**
 * activity的最基本封装类
 *
 */
public abstract class BaseActivity extends SwiftActivity implements DialogView, EmptyView,
        RequestView {
    public BaseRequest<?> client;
    protected LayoutInflater inflater;
    public View view;
    protected LoadingDialogWidget mDialog;
    protected SelectWidget mSelectWidget;
    protected NetNotViewWidget notnet;
    /**
     * Set by initPresenter and destroyed in onDestroy; it stays null if never set.
     */
    BaseNavigator presenter;
    /**
     * One toast reused for every message, so new text replaces the old instead of queueing. It is
     * also handed to the AppUtil result handlers.
     */
    private Toast mToast = null;

    protected void initPresenter(BaseNavigator presenter) {
        this.presenter = presenter;
    }

    public abstract void initData();

    /**
     * Show Toast without repeat
     */
    public void showNoRepeatToast(String info){

        // The first call creates the toast; later calls only change its text and duration, then
        // show it again.
        if(mToast == null){
            mToast = Toast.makeText(BaseActivity.this, info, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Cancel Toast
     *
     */
    public void cancelToast(){

        if(mToast != null){
            mToast.cancel();
        }
    }

    /**
     * When false, touches go straight to the default dispatch and taps never hide the keyboard.
     */
    protected boolean touchhideinput = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchhideinput) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Only ACTION_DOWN is checked: a press outside the focused EditText hides the keyboard
            // and drops focus, then the touch is delivered as usual.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // v is non-null here because isShouldHideInput returns false for null.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    v.clearFocus();
                }
                return super.dispatchTouchEvent(ev);
            }
            // For other actions the window's views get the event first, and the activity's own
            // dispatch runs only if none consumes it.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * True only when v is an EditText and the touch falls outside its window rectangle; the edges
     * count as outside because the bounds are strict. Example: an EditText at (0,100) sized 300x50
     * spans x 0..300 and y 100..150. A touch at (150,120) keeps the keyboard, while (150,200)
     * hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no view consumed the touch. It hides the keyboard for the focused view and
        // returns whether that hide took effect, without calling super.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onRefreshSkin() {

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Clears the callback set in onResume, so only the screen in front receives the code.
        if (this instanceof SmsCodeCallback) {
            SMSBroadcastReceiver.setCallback(null);
        }
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {

        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stored before initUI so subclasses can reuse it. The null parent means initUI returns a
        // root that is not yet attached.
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(initUI(inflater, null));
        // Runs after setContentView so initData can find the views.
        initData();
    }

    public abstract View initUI(LayoutInflater init, ViewGroup viewGroup);

    @Override
    protected void onResume() {

        super.onResume();
        // a screen that waits for an SMS code gets it while it is in front
        if (this instanceof SmsCodeCallback) {
            SMSBroadcastReceiver.setCallback((SmsCodeCallback) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        FreeBirdApplication.clearMemoryCache();
        super.onLowMemory();
    }

    /**
     * onHandlerBackPressed
     *
     * @return return true if handled, or default false
     */
    @Override
    protected boolean onHandleBackPressed() {
        // Subclasses override this to consume back. Returning true stops both onBackPressed and
        // onKeyDown from finishing the screen.
        return false;
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        // Hides any showing toast before the screen handles back.
        cancelToast();
        if (!onHandleBackPressed()) {
            /* As default,close the activity */
            super.onBackPressed();
        }
    }

    /**
     * 返回关闭时是否可以直接关闭的标示
     */
    boolean isCancelable = true;

    /**
     * 显示菊花圈
     */
    public void setFreeBirdDialogShowOrCancle(boolean flag) {
        // Creates the loading dialog on the first show and reuses it afterwards, and hiding before
        // any show does nothing. Exceptions from show or dismiss are printed and swallowed.
        try {
            if (flag) {
                if (mDialog == null) {
                    mDialog = new LoadingDialogWidget(this);
                }
                mDialog.show();
            } else if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 初始化下拉框
     */
    public void initSelectDialog() {
        // Creates the select widget once; later calls keep the existing one.
        if (mSelectWidget == null) {
            mSelectWidget = new SelectWidget(BaseActivity.this);
        }
    }

    protected void cancelRequest() {
    }

    /**
     * context must be an Activity or the cast throws. The slide animation is applied to context,
     * not to this activity.
     */
    public void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
        ActivityTransition.slideInNext((Activity)context);
    }

    public void finishActivity(Context context) {
        // Finishes this activity but applies the exit animation to context, which must be an
        // Activity.
        finish();
        ActivityTransition.slideInLeft((Activity)context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onHandleBackPressed()) {
                return true;
            }
            // Unless the back hook handles it, the back key finishes with a slide animation and
            // still reaches super, which may run the default back handling too.
            finish();
            ActivityTransition.slideInLeft(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showNonet() {
        if (notnet != null) {
            notnet.show();
        }
    }

    public void hideNonet() {
        if (notnet != null) {
            notnet.cancel();
        }
    }

    /**
     * Unlike setFreeBirdDialogShowOrCancle, this does nothing until the dialog has been created.
     */
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showToast(String title) {
        showNoRepeatToast(title);
    }

    /**
     * 处理需要进行特殊处理的错误信息
     */
    public boolean handlerReqFilter(ResponseBean res, boolean... flags) {
        // Delegates to AppUtil with this screen and the shared toast, which is still null if no
        // toast has been shown.
        return AppUtil.handleResult(res, this, mToast, flags);
    }

    /**
     * 处理接口错误的返回，以及一些特殊的情况码
     */
    @Override
    public boolean handlerReqFilter(int errCode, String errTitle, String actionType) {
        return AppUtil.handleApiResult(errCode, errTitle, actionType, this, mToast);
    }

    @Override
    public void setDialogShowOrCancle(boolean showOrCancle) {
        // The swift DialogView hook, routed to the variant that creates the dialog on demand.
        setFreeBirdDialogShowOrCancle(showOrCancle);
    }
}
