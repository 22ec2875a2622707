/*
 * Leave screen that opens the leave request form or a web view of leave records, and shows a red
 * tip on the records label. LeaveReadPresenter reports through the ProgressView callback, which
 * here toggles that tip, and onResume asks the presenter to refresh each time the screen comes
 * back.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.ProgressView;
import com.calrero.freebird.presenter.LeaveReadPresenter;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.freebird.widget.RedTipTextView;

/**
 * 请假，休假界面
 * 
 *
 */
public class LeaveActivity extends BaseActivity implements ProgressView {

    private LeaveReadPresenter presenter;

    private RedTipTextView leaveRecordsText;


    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "请假休假", true,
                R.layout.activity_actionbar_text);
        view = inflater.inflate(R.layout.activity_leave, container, false);
        setSwipeBackEnable(false);
        leaveRecordsText = (RedTipTextView) view.findViewById(R.id.tv_leave_records);
        // Only one presenter is made per activity, and it is registered with the base class.
        if (presenter == null) {
            presenter = new LeaveReadPresenter(this);
            initPresenter(presenter);
        }
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because the refresh needs the presenter built in initUI.
        if (presenter != null) {
            presenter.refreshReadStatus();
        }
    }

    /**
     * Public with a single View parameter, the form Android requires for handlers named in a
     * layout's onClick attribute.
     */
    public void onLeaveIn(View view) {
        Intent intent = new Intent(this, LeaveRequestActivity.class);
        startActivity(this, intent);
    }

    public void onShowHistory(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        // The record page address comes from UrlConfig and is passed under the webUrl extra.
        intent.putExtra("webUrl", UrlConfig.leaveRecordUrl);
        startActivity(this, intent);
    }

    /**
     * Reuses the progress callback: visible shows the red tip, otherwise the tip is removed from
     * the layout with GONE.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            leaveRecordsText.setRedTipsVisibility(View.VISIBLE);
        } else {
            leaveRecordsText.setRedTipsVisibility(View.GONE);
        }
    }
}
