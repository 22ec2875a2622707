/*
 * Displays the certificate photo requirements and closes on the close view. When the "useblue"
 * extra is true, it swaps both sample images for blue-background versions.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrero.freebird.R;

/**
 * 提交证件照时的提示
 */
public class PhotoCardRequirementsActivity extends Activity implements View.OnClickListener {

    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photocard_requirements);
        closeButton = findViewById(R.id.req_close);
        closeButton.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra defaults to false, leaving the layout's own sample images.
        if(intent.getBooleanExtra("useblue", false)){
            ImageView photo = (ImageView) findViewById(R.id.req_photo);
            ImageView photo2 = (ImageView) findViewById(R.id.req_photo2);
            photo.setImageResource(R.drawable.photocard_zq_blue);
            photo2.setImageResource(R.drawable.photocard_error_blue);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
