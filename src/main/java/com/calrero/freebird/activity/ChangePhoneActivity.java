/*
 * Runs the change-phone form: a new number, an SMS code, a get-code button and a save button, all
 * driven by one PhoneChangePresenter. Text watchers on both fields notify the presenter side. The
 * presenter then updates the buttons through the ToolbarTitleView methods. Those methods map here
 * onto the form: getDraftText reads the phone, getHint reads the code, and setHint relabels the
 * get-code button. An incoming SMS code is written straight into the code field.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.receiver.SmsCodeCallback;
import com.calrero.freebird.presenter.PhoneChangePresenter;
import com.calrero.freebird.contactview.ToolbarTitleView;

public class ChangePhoneActivity extends BaseActivity  implements View.OnClickListener,ToolbarTitleView,SmsCodeCallback{
    
    EditText phoneEdit;

    EditText codeEdit;

    ImageView cleanImage;

    private Button getCodeButton;
    
    private Button saveButton;

    PhoneChangePresenter presenter;
    
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // The title bar is set before the layout is inflated.
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "修改手机号", true, R.layout.activity_actionbar_none);
        view = inflater.inflate(R.layout.activity_change_phone, container, false);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        cleanImage = (ImageView) view.findViewById(R.id.im_phone_clean);
        getCodeButton = (Button) view.findViewById(R.id.btn_get_code);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        getCodeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cleanImage.setOnClickListener(this);
        // Each field has its own watcher, so editing either one can change button states.
        phoneEdit.addTextChangedListener(new ChangePhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new ChangePhoneInputWatcher(this));
        // Created and registered with BaseActivity only once.
        if(null == this.presenter){
            this.presenter = new PhoneChangePresenter(this);
            super.initPresenter(this.presenter);
        }
        return view;
    }

    @Override
    public void initData() {
        
        
    }

    @Override
    public void onCodeReceived(String code) {
        // Filling the field this way also fires the code field's watcher, just as typing would.
        codeEdit.setText(code);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_save :
            presenter.submitPhoneChange();
            break;
        case R.id.im_phone_clean :
            // Clearing through setPhone also fires the phone watcher.
            setPhone("");
            break;
        case R.id.btn_get_code:
            presenter.submitVerifyCode();
            break;
        default:
            break;
        }
    }


    @Override
    public String getDraftText() {
        return phoneEdit.getText().toString();
    }


    @Override
    public String getHint() {
        return codeEdit.getText().toString();
    }


    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }


    /**
     * The get-code button's label carries the hint text, such as a countdown set by the presenter.
     */
    @Override
    public void setHint(String hint) {
        getCodeButton.setText(hint);
    }


    /**
     * true gives dark text, the feedback selector and a tappable button. false gives grey text and
     * a button that ignores taps.
     */
    @Override
    public void setLoading(boolean isClickAble) {
        getCodeButton.setTextColor(isClickAble == true ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        getCodeButton.setBackgroundResource(isClickAble == true ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
        getCodeButton.setClickable(isClickAble);
        getCodeButton.setFocusable(isClickAble);
    }


    /**
     * Same enabled and disabled styling as setLoading, applied to the save button.
     */
    public void setSaveEnabled(boolean isClickAble) {
        saveButton.setBackgroundResource(isClickAble == true ? R.drawable.btn_feedback_selector : R.drawable.white_default_selector);
        saveButton.setTextColor(isClickAble == true ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        saveButton.setClickable(isClickAble);
        saveButton.setFocusable(isClickAble);
    }
}
