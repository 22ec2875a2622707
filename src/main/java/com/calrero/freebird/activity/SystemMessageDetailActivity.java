/*
 * Inflates the system message detail layout and hooks its close view to a back listener that is
 * given this activity.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calrero.freebird.R;

public class SystemMessageDetailActivity extends Activity {

	private View mCloseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message_detail);
		mCloseView = findViewById(R.id.system_message_detail_close);
		mCloseView.setOnClickListener(new SystemMessageDetailBackListener(this));
	}

}
