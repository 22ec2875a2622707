/*
 * Shows the activity_dateshow layout with two close icons, either of which finishes the activity;
 * initData loads nothing.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;

public class DateShowActivity extends BaseActivity implements View.OnClickListener {
	ImageView closeButton = null;
    ImageView closeButtonSecondary = null;
	
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
    	view = inflater.inflate(R.layout.activity_dateshow, container, false);
    	closeButton = (ImageView)view.findViewById(R.id.im_close);
    	closeButton.setOnClickListener(this);
    	
    	closeButtonSecondary = (ImageView)view.findViewById(R.id.im_close_);
    	closeButtonSecondary.setOnClickListener(this);
    	return view;
    }
    
	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		// Both close ids do the same thing, and clicks on other ids are ignored.
		switch (v.getId()) {
        case R.id.im_close_:{
        	this.finish();
			break;
        }
        case R.id.im_close:{
        	this.finish();
        	break;
        }
		}
		
	}
}
