/*
 * Shows one picture read from the launching intent: a local path in url takes precedence and is
 * loaded as a rotated bitmap sized to the display width, and otherwise netUrl goes through the
 * image loader. onRetakePhoto and onReselectPhoto report the choice as 1 or 2 and then finish.
 * They post a PhotoActionEvent when netUrl is set and otherwise return the choice as the activity
 * result. Taps on the image go to ShowImageCloseListener, and the decoded local bitmap is kept so
 * onDestroy can recycle it.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.event.PhotoActionEvent;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.swift.event.EventDispatcher;
import com.calrero.swift.util.StringUtil;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ShowImageActivity extends com.calrero.freebird.app.BaseActivity {

    ImageView imageView;
    String netUrl;
    Bitmap bitmap = null;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this,getSupportActionBar(),"查看图片",true,R.layout.activity_actionbar_text);
        view = inflater.inflate(R.layout.activity_show_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        LinearLayout ll_addPhotoFormAlbum= (LinearLayout) view.findViewById(R.id.ll_add_photo_form_album);
        //展示大图的路径

        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final String localLocation = intent.getStringExtra("location");
        final String localTime=intent.getStringExtra("time");
        netUrl = intent.getStringExtra("netUrl");

        // type defaults to 1; only 2 shows the add-from-album row.
        int type = intent.getIntExtra("type", 1);
        if(type==2){
            ll_addPhotoFormAlbum.setVisibility(View.VISIBLE);
        }
        Display display = getWindowManager().getDefaultDisplay();
        imageView.setOnClickListener(new ShowImageCloseListener(this));


		// If both url and netUrl are empty, neither branch runs and nothing is loaded.
		if (!StringUtil.isEmpty(url)) {
            // The time and location extras go to the loader with the display width as target size,
            // and the returned bitmap is kept for onDestroy.
            bitmap = ImageUtils.loadRotatedBitmap(url, display.getWidth(), imageView, true,localTime, localLocation);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else if (StringUtil.isEmpty(url) && !StringUtil.isEmpty(netUrl)) {
            // Passes the view's current size, the img_user_defaule drawable and a
            // ShowImageLoadingListener along with netUrl.
            ActionBarHelper.displayImageWithListener(this, netUrl, new ImageSize(imageView.getWidth(), imageView.getHeight()), R.drawable.img_user_defaule, new ShowImageLoadingListener(this));
        }

        return view;
    }

    @Override
    public void initData() {

    }

    public void onRetakePhoto(View view) {
        // The netUrl test picks the channel: network images post the event, and local ones set
        // RESULT_OK with type 1. Either way the screen closes.
        if (!StringUtil.isEmpty(netUrl)) {
            EventDispatcher.getDefault().post(new PhotoActionEvent(1));
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public void onReselectPhoto(View view) {
        if (!StringUtil.isEmpty(netUrl)) {
            EventDispatcher.getDefault().post(new PhotoActionEvent(2));
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixel memory, and the field is cleared so the recycled
        // bitmap is not used again.
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
        super.onDestroy();
    }


}
