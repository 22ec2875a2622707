/*
 * Sets up attendance clock-in reminders with four check boxes (work-on, work-off, sound,
 * vibration) and two rows that open an option picker for the reminder offset. Values are kept
 * through PrefUtil. Choosing an option stores its array index and, once attendanceDates is set,
 * reschedules alarms through AttendanceAlarm. initData posts LoadAttendanceRunnable to a Handler
 * on the current thread, so it runs after initData returns. pickingWorkOn tells the shared picker
 * callback which row opened it.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.result.FutureAttendanceDateResult.FutureAttendanceDate;
import com.calrero.freebird.util.AttendanceAlarm;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.OptionPickerPopup;
import com.calrero.freebird.view.OptionSelectListener;

import java.util.List;

public class DakatixingSettingActivity extends BaseActivity implements View.OnClickListener,
        OptionSelectListener {

    private OptionPickerPopup optionPicker;
    /**
     * Alarms are rescheduled only while this list is non-null.
     */
    List<FutureAttendanceDate> attendanceDates;
    private CheckBox workOnCheck, workOffCheck, soundCheck, vibrateCheck;
    /**
     * Stored offsets are indexes into these arrays, so they must stay within 0 to 3. Work-on index
     * 0 is an empty label, and its default index is 1; a stored 2 shows the ten-minutes-early
     * label.
     */
    private String[] workOnOptions = new String[] { "", "提前五分钟提醒", "提前十分钟提醒", "提前十五分钟提醒" },
            workOffOptions = new String[] { "下班时间点提醒", "延后五分钟提醒", "延后十分钟提醒", "延后十五分钟提醒" };
    RelativeLayout workOnLayout, workOffLayout;
    TextView workOnText, workOffText;
    /**
     * Set in onClick before the picker opens and read in onOptionSelected.
     */
    boolean pickingWorkOn;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "打卡提醒设置", true,
                R.layout.activity_actionbar_none);
        view = inflater.inflate(R.layout.activity_dakatixing_setting, container, false);
        workOnCheck = (CheckBox) view.findViewById(R.id.cb_work_on);
        workOffCheck = (CheckBox) view.findViewById(R.id.cb_work_off);
        soundCheck = (CheckBox) view.findViewById(R.id.cb_sound);
        vibrateCheck = (CheckBox) view.findViewById(R.id.cb_zhendong);
        workOnLayout = (RelativeLayout) view.findViewById(R.id.work_on);
        workOffLayout = (RelativeLayout) view.findViewById(R.id.work_off);
        workOnText = (TextView) view.findViewById(R.id.tv_on);
        workOffText = (TextView) view.findViewById(R.id.tv_off);
        return view;
    }

    @Override
    public void initData() {
        new Handler().post(new LoadAttendanceRunnable(this));
        // The picker is created once and reused for both rows.
        if (optionPicker == null) {
            optionPicker = new OptionPickerPopup(this, this);
        }
        workOnCheck.setOnCheckedChangeListener(new AttendanceFirstSwitchListener(this));
        workOffCheck.setOnCheckedChangeListener(new AttendanceSecondSwitchListener(this));
        soundCheck.setOnCheckedChangeListener(new AttendanceThirdSwitchListener(this));
        vibrateCheck.setOnCheckedChangeListener(new AttendanceFourthSwitchListener(this));
        workOnLayout.setOnClickListener(this);
        workOffLayout.setOnClickListener(this);
        // Each switch defaults to true when no preference is stored, and its row's enabled state
        // follows the same value.
        workOnCheck.setChecked(PrefUtil.getBoolean(PrefUtil.workOnRemind, true));
        setRowEnabled(workOnLayout, workOnText,
                PrefUtil.getBoolean(PrefUtil.workOnRemind, true));
        workOffCheck.setChecked(PrefUtil.getBoolean(PrefUtil.workOffRemind, true));
        setRowEnabled(workOffLayout, workOffText,
                PrefUtil.getBoolean(PrefUtil.workOffRemind, true));
        soundCheck.setChecked(PrefUtil.getBoolean(PrefUtil.soundRemind, true));
        vibrateCheck.setChecked(PrefUtil.getBoolean(PrefUtil.vibrateRemind, true));
        // The defaults are index 1 for work-on and 0 for work-off.
        workOnText.setText(workOnOptions[PrefUtil.getInt(PrefUtil.workOnOffset, 1)]);
        workOffText.setText(workOffOptions[PrefUtil.getInt(PrefUtil.workOffOffset, 0)]);
    }

    /**
     * Disables clicking and focus on the row and greys its text, or restores both.
     */
    final void setRowEnabled(RelativeLayout rl, TextView textView, boolean enabled) {
        rl.setClickable(enabled);
        rl.setFocusable(enabled);
        textView.setTextColor(enabled ? getResources().getColor(R.color.color_333333)
                : getResources().getColor(R.color.color_999999));
    }

    @Override
    public void onOptionSelected(int position) {
        // position indexes the same array that was passed to showOptionPicker for this row.
        if (pickingWorkOn) {
            workOnText.setText(workOnOptions[position]);
            PrefUtil.putInt(PrefUtil.workOnOffset, position);
        } else {
            workOffText.setText(workOffOptions[position]);
            PrefUtil.putInt(PrefUtil.workOffOffset, position);
        }
        if (attendanceDates != null)
            AttendanceAlarm.scheduleAttendanceAlarms(this, attendanceDates);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_on:
                pickingWorkOn = true;
                showOptionPicker("选择上班打卡提醒时间", workOnOptions);
                break;

            case R.id.work_off:
                pickingWorkOn = false;
                showOptionPicker("选择下班打卡提醒时间", workOffOptions);
                break;
        }
    }

    private void showOptionPicker(String title, String[] options) {
        optionPicker.setTitle(title);
        optionPicker.setOptions(options);
        // Centred on the decor view; update() applies the newly set title and options.
        optionPicker.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        optionPicker.update();
    }
}
