/*
 * Shows four notification check boxes whose states a MessageNotifyPresenter loads and saves
 * through the ToggleView methods. initUI creates the presenter once, and initData asks it to load
 * the settings. Loaded states arrive through four setters, each mapped to one box: on to notify,
 * enabled to sound, checked to shake, visible to night. resetToggle attaches a change listener to
 * each box, and reloadSettings hands saving to the presenter.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.MessageNotifyPresenter;
import com.calrero.freebird.contactview.ToggleView;

/**
 * 消息通知设置
 */

public class MessageNotifyActivity extends BaseActivity implements ToggleView {

    private MessageNotifyPresenter presenter;
    private CheckBox notifyCheck;
    private CheckBox soundCheck;
    private CheckBox shockCheck;
    private CheckBox nightCheck;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "消息通知设置", true, R.layout.activity_actionbar_none);
        view = inflater.inflate(R.layout.activity_message_notify, container, false);
        notifyCheck = (CheckBox)view.findViewById(R.id.notify);
        soundCheck= (CheckBox)view.findViewById(R.id.sound);
        shockCheck= (CheckBox)view.findViewById(R.id.shock);
        nightCheck= (CheckBox)view.findViewById(R.id.night);

        // The presenter is created only once, so a repeated initUI keeps the same presenter and
        // its state.
        if (null == presenter) {
            presenter = new MessageNotifyPresenter(this);
            initPresenter(presenter);
        }

        return view;
    }

    @Override
    public void setToggleOn(boolean on) {
        notifyCheck.setChecked(on);
    }

    @Override
    public void setToggleEnabled(boolean enabled) {
        soundCheck.setChecked(enabled);
    }

    @Override
    public void setToggleChecked(boolean checked) {
        shockCheck.setChecked(checked);
    }

    @Override
    public void setToggleVisible(boolean visible) {
        nightCheck.setChecked(visible);
    }

    @Override
    public void resetToggle() {
        // Until this runs the boxes have no change listeners, so setChecked calls from the setters
        // above trigger none.
        notifyCheck.setOnCheckedChangeListener(new NotifyNewMsgListener(this));
        soundCheck.setOnCheckedChangeListener(new NotifyVoiceListener(this));
        shockCheck.setOnCheckedChangeListener(new NotifyShakeListener(this));
        nightCheck.setOnCheckedChangeListener(new NotifyNightListener(this));
    }

    final void reloadSettings(){
        presenter.saveNotifySettings();
    }

    @Override
    public void initData() {
        // The presenter is assigned in initUI, so this depends on initUI having run first.
        presenter.loadNotifySettings();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
