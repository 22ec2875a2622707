/*
 * Builds the guide screen from activity_guide and attaches two click listeners, one on the guide
 * image and one on the register button, each given this activity; initData has nothing to load.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;

/**
 * First-run guide that LPStarterActivity opens once after install. Its button goes on to
 * registration and closes the guide.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // No swipe-back: the guide is the first screen, so there is nothing to go back to.
        setSwipeBackEnable(false);
        // Kept in the inherited view field and also returned to the base class.
        view = inflater.inflate(R.layout.activity_guide, container, false);
        view.findViewById(R.id.iv_guide).setOnClickListener(new GuideClickListener(this));
        view.findViewById(R.id.btn_guide_register).setOnClickListener(
                new GuideRegisterClickListener(this));
        return view;
    }

    @Override
    public void initData() {
    }
}
