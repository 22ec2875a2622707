/*
 * Shows a picture for the fileId and title passed in the intent, with its own back button and a
 * re-upload row. initData builds one request bound to ShowShebaoPictureCallback, shows the loading
 * dialog and passes the request with fileId to FreebirdRequests.deleteFile. Both controls close
 * the screen, and re-upload first posts a PictureSelectedEvent(true).
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.PictureSelectedEvent;
import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.widget.photoview.PhotoView;
import com.calrero.swift.event.EventDispatcher;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;

/**
 * 
 * 查看社保、公积金的资源图片
 *
 */
public class ShowShebaoPictureActivity extends BaseActivity implements View.OnClickListener {

    PhotoView photoView;
    private LinearLayout reUploadLayout;
    private ImageView backView;
    private TextView titleText;
    private String fileId;
    private BaseRequest<?> fileRequest;
    private String title;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {

        fileId = getIntent().getStringExtra("fileId");
        title = getIntent().getStringExtra("title");
        view = inflater.inflate(R.layout.activity_show_shebao_picture, container, false);
        photoView = (PhotoView) view.findViewById(R.id.image);
        reUploadLayout = (LinearLayout) view.findViewById(R.id.ll_reUpload);
        backView = (ImageView) view.findViewById(R.id.im_back);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setText(title);

        reUploadLayout.setOnClickListener(this);
        backView.setOnClickListener(this);

        return view;
    }

    @Override
    public void initData() {
        // The request is created once and reused if initData runs again.
        if(fileRequest == null){
            fileRequest = RequestFactory.getInstance().createRequest(new ShowShebaoPictureCallback(this), FileResult.class);
        }
        setFreeBirdDialogShowOrCancle(true);
        FreebirdRequests.deleteFile(fileRequest, fileId);
    }

    @Override
    public void onClick(View v) {
        // Every click reaches finishActivity; only the re-upload row posts the event first.
        if(v.getId() == R.id.ll_reUpload){
            EventDispatcher.getDefault().post(new PictureSelectedEvent(true));
        }
        finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ActivityManagerUtil after the base teardown has run.
        ActivityManagerUtil.removeActivity(this);
    }
}
