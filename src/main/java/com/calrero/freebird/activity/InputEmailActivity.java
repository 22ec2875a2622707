/*
 * Screen where the user enters a company email, with the send button's state driven by the
 * MessageView callbacks. showMessage makes the button active with a SendEmailClickListener only
 * when userGroupAdmin is true, and showEmpty shows a disabled state that is handed to
 * SendEmailButtonEnabler after three seconds. initData lazily creates the request client whose
 * callback handles the email check, and the hardware back key returns to LoginActivity.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.MessageView;
import com.calrero.freebird.presenter.InputEmailPresenter;
import com.calrero.freebird.request.result.CheckCompEmailResult;
import com.calrero.swift.net.request.RequestFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入公司邮箱activity
 * 
 */
public class InputEmailActivity extends BaseActivity implements MessageView {
    private TextView noEmailText;

    private EditText emailInput;

    Button sendEmailButton;


    InputEmailPresenter presenter;
    String email;
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // Swipe-back is turned off, leaving the action bar arrow and the back key as the ways out.
        setSwipeBackEnable(false);
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                getString(R.string.company_email_activitybar), true, R.layout.activity_actionbar_none);
        ImageButton buttonBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.ib_menu_back);
        buttonBack.setOnClickListener(new InputEmailLoginClickListener(this));
        view = inflater.inflate(R.layout.activity_input_email, container, false);
        initViews();
        if (presenter == null) {
            presenter = new InputEmailPresenter(this);
            initPresenter(presenter);
        }

        return view;
    }

    private void initViews() {
        sendEmailButton = (Button) view.findViewById(R.id.btn_send_email);
        // The send button starts inert with the default style until showMessage activates it.
        sendEmailButton.setClickable(false);
        sendEmailButton.setBackgroundResource(R.drawable.black_default_selector);
        noEmailText = (TextView) view.findViewById(R.id.no_email);
        noEmailText.setOnClickListener(new InputEmailCompanyCodeClickListener(this));
        emailInput = (EditText) view.findViewById(R.id.et_company_email);
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
    }

    final boolean isValidEmail(String str) {
        String emailPatternString = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern emailPattern = Pattern.compile(emailPatternString);
        Matcher matcher = emailPattern.matcher(str);
        return matcher.matches();
    }


    @Override
    public void initData() {
        // Created once with the company-email check callback; later calls reuse it.
        if (client == null) {
            client = RequestFactory.getInstance().createRequest(new CheckCompEmailCallback(this), CheckCompEmailResult.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens LoginActivity and finishes this screen; super still runs, so the default back
        // handling also applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmpty() {
        sendEmailButton.setText(R.string.more_email);
        sendEmailButton.setEnabled(false);
        sendEmailButton.setBackgroundResource(R.drawable.white_default_selector);
        sendEmailButton.setTextColor(getResources().getColor(R.color.color_999999));
        Handler handler = new Handler();
        handler.postDelayed(new SendEmailButtonEnabler(this), 3000);

    }

    @Override
    public void showMessage(String msg, boolean userGroupAdmin) {

        if (userGroupAdmin) {
            sendEmailButton.setBackgroundResource(R.drawable.black_btn_selector);
            sendEmailButton.setClickable(true);
            sendEmailButton.setOnClickListener(new SendEmailClickListener(this,msg));
        } else {
            sendEmailButton.setBackgroundResource(R.drawable.black_default_selector);
            sendEmailButton.setClickable(false);
            sendEmailButton.setOnClickListener(null);
        }
    }
}
