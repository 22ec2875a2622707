/*
 * Displays the identity card photo requirements and closes when the user taps the close view.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calrero.freebird.R;

/**
 * 提交身份证信息时的提示
 */
public class PhotoCardIdRequirementsActivity extends Activity implements View.OnClickListener {
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photocardid_requirements);
        closeButton = findViewById(R.id.req_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close view is the only one given this listener, so a click there finishes the
        // screen.
        finish();
    }
}
