/*
 * Feedback screen that takes free text, rejects it when it is blank or longer than MAX_LENGTH, and
 * posts it through a request client built once in initData with FeedBackSubmitCallback, which
 * receives a BaseBeanResult reply. The submit button starts unclickable, and the input gets a
 * FeedBackTextWatcher holding this activity. A click must pass checkInput, then the wait dialog is
 * shown, and only then is the text sent.
 */
package com.calrero.freebird.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.TextConverter;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    Button submitButton;
    EditText feedbackContent;
    TextView contentCounter;
    private final int MAX_LENGTH = 2000;
    /**
     * Compared with MAX_LENGTH in checkInput; it starts at 0 and no method in this class assigns
     * it.
     */
    int inputLength;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_feedback, container, false);
        feedbackContent = (EditText) view.findViewById(R.id.feedback_content);
        contentCounter = (TextView) view.findViewById(R.id.textcount);
        // The counter text is formatted with 0 before anything is typed.
        contentCounter.setText(getString(R.string.remain_count, 0));
        submitButton = (Button) view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // The button starts unclickable and unfocusable; no method in this class turns it back on.
        submitButton.setClickable(false);
        submitButton.setFocusable(false);
        feedbackContent.addTextChangedListener(new FeedBackTextWatcher(this));
        return view;
    }

    @Override
    public void initData() {
        // The null check keeps one client across repeated initData calls, so every submission
        // reports to the same callback.
        if (client == null) {
            client = RequestFactory.getInstance().createRequest(new FeedBackSubmitCallback(this), BaseBeanResult.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "意见反馈", true, R.layout.activity_actionbar_none);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.submit:
            MobclickAgent.onEvent(this, "feedback_page", getString(R.string.feedback_page_submit));
            if (checkInput()) {
                submitButton.setBackgroundResource(R.drawable.btn_feedback_selector);
                setFreeBirdDialogShowOrCancle(true);
                // TextConverter.convert is applied only to the text that is sent; checkInput
                // validated the raw field text.
                FreebirdRequests.submitFeedback(client, TextConverter.convert(feedbackContent.getText().toString()));
            }
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        // Back finishes the activity and the event still goes to the superclass, so the default
        // back handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    private boolean checkInput() {
        boolean isPassed = false;
        String content = feedbackContent.getText().toString();
        // The trim check catches input made only of whitespace: "   " is not empty but trims to
        // "", so it is rejected with a toast.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            Toast.makeText(FeedBackActivity.this, getString(R.string.feedback_content_not_null), Toast.LENGTH_SHORT).show();
            return isPassed;
        }
        // The limit is strict: a length of exactly 2000 passes and 2001 is rejected.
        if (inputLength > MAX_LENGTH) {
            Toast.makeText(FeedBackActivity.this, getString(R.string.atmost2000), Toast.LENGTH_SHORT).show();
            return isPassed;
        }
        isPassed = true;
        return isPassed;
    }

    public ProgressDialog progressDialog = null;
}
