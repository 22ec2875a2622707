/*
 * Shows one switch that controls whether colleagues can see the user's phone number in the company
 * directory. PrivacyNotifyPresenter loads the setting in initData, saves it through
 * onToggleClicked, and drives the screen through the SwitchView methods. Those methods check or
 * enable the box and swap the hint text.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.SwitchView;
import com.calrero.freebird.presenter.PrivacyNotifyPresenter;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity implements SwitchView {
    private CheckBox notifyCheckBox;
    private TextView hintView;
    private PrivacyNotifyPresenter presenter;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "隐私设置", true, R.layout.activity_actionbar_none);
        view = inflater.inflate(R.layout.activity_privacy_setting, container, false);

        notifyCheckBox = (CheckBox) view.findViewById(R.id.notify_phonenum);
        hintView = (TextView) view.findViewById(R.id.notify_phonehint);
        if (presenter == null) {
            presenter = new PrivacyNotifyPresenter(this);
            initPresenter(presenter);
        }
        return view;
    }

    @Override
    public void initData() {
        presenter.loadPrivacySettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void onToggleClicked() {
        // Saving is handed entirely to the presenter.
        presenter.savePrivacySettings();
    }

    @Override
    public void setSwitchOn(boolean on) {
        notifyCheckBox.setChecked(on);
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        notifyCheckBox.setEnabled(enabled);
        // When disabled, the hint explains that an administrator has turned on privacy mode and
        // the number cannot be shown.
        if (enabled) {
            hintView.setText("开启后，同事可在企业通讯录中查看到你的手机号码");
        } else {
            hintView.setText("公司管理员已开启隐私模式,手机号不能显示");
        }
    }

    @Override
    public void resetSwitch() {
        // The change listener is attached only here, so setSwitchOn calls made before resetSwitch
        // do not trigger it. Each call installs a new listener that replaces the previous one.
        notifyCheckBox.setOnCheckedChangeListener(new PrivacySettingCheckedListener(this));
    }

}
