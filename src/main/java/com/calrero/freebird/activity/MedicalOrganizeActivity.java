/*
 * Lets the user pick four designated medical institutions, one per slot, and hands the chosen
 * codes and names back to the caller. initUI fills each slot's name and code from stored
 * preferences, falling back to built-in defaults. Tapping a slot (onResult) opens a picker with
 * all four current codes. onActivityResult writes the picked code and name into that slot's
 * Hospital field and into both parallel arrays. On submit the arrays go back as the result, and
 * only the slots picked on this screen are saved to preferences before it finishes.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.constant.shebao.HospitalConstants;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.Hospital;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.SingleFormWidget;

public class MedicalOrganizeActivity extends BaseActivity implements View.OnClickListener, TextResultListener {
    private SingleFormWidget oneWidget;
    private SingleFormWidget twoWidget;
    private SingleFormWidget threeWidget;
    private SingleFormWidget fourWidget;
    private Button submitButton;
    /**
     * Each Hospital field stays null until the picker returns RESULT_OK for its slot; onClick
     * relies on that null to skip saving preferences for slots the user left alone.
     */
    private Hospital oneHospital;
    private Hospital twoHospital;
    private Hospital threeHospital;
    private Hospital fourHospital;
    /**
     * Slot codes in slot order. initUI overwrites these literals with preference values, which
     * default to the same literals, and picker results overwrite them again. The final modifier
     * fixes only the array reference, so its elements still change.
     */
    private final String[] hospitalCodes = new String[] {"1110001", "2110002", "5110001", "3153001"};
    /**
     * The names shown in the four slots, in slot order, read in initUI and overwritten from picker
     * results; the shared HospitalConstants.names stays as it is.
     */
    private final String[] hospitalNames = new String[4];
    /**
     * True while no picker is open. onResult clears it before starting one and onActivityResult
     * sets it back, so quick repeated taps open at most one picker.
     */
    boolean idle = true;
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_medical_organize, container, false);
        submitButton = (Button)view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        oneWidget = (SingleFormWidget)view.findViewById(R.id.sfw_one);
        twoWidget = (SingleFormWidget)view.findViewById(R.id.sfw_two);
        threeWidget = (SingleFormWidget)view.findViewById(R.id.sfw_three);
        fourWidget = (SingleFormWidget)view.findViewById(R.id.sfw_four);
        oneWidget.setListener(this);
        twoWidget.setListener(this);
        threeWidget.setListener(this);
        fourWidget.setListener(this);
        // The default name indices are not in slot order: slot one defaults to names[1], two to
        // names[3], three to names[2] and four to names[0].
        hospitalNames[0] = PrefUtil.getPref("one_path", HospitalConstants.names[1]);
        hospitalNames[1] = PrefUtil.getPref("two_path", HospitalConstants.names[3]);
        hospitalNames[2] = PrefUtil.getPref("three_path", HospitalConstants.names[2]);
        hospitalNames[3] = PrefUtil.getPref("four_path", HospitalConstants.names[0]);
        oneWidget.getmCheckText().setText(hospitalNames[0]);
        twoWidget.getmCheckText().setText(hospitalNames[1]);
        threeWidget.getmCheckText().setText(hospitalNames[2]);
        fourWidget.getmCheckText().setText(hospitalNames[3]);
        // Codes are stored under their own "...code_path" keys, separate from the names, but
        // onClick always writes each name and code pair together.
        hospitalCodes[0] = PrefUtil.getPref("onecode_path", "1110001");
        hospitalCodes[1] = PrefUtil.getPref("twocode_path", "2110002");
        hospitalCodes[2] = PrefUtil.getPref("threecode_path", "5110001");
        hospitalCodes[3] = PrefUtil.getPref("fourcode_path", "3153001");
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "选择定点医疗机构", true, R.layout.activity_actionbar_none);
    }

    @Override
    public void onResult(String result) {
        // The intent carries all four current codes whichever slot was tapped; only the request
        // code 1 to 4 tells onActivityResult which slot to update.
        Intent intent = new Intent(this, ChooseSurelyHospitalActivity.class);
        intent.putExtra("onecode", hospitalCodes[0]);
        intent.putExtra("twocode", hospitalCodes[1]);
        intent.putExtra("threecode", hospitalCodes[2]);
        intent.putExtra("fourcode", hospitalCodes[3]);
        // Any other result string, or any tap while idle is false, starts nothing and leaves idle
        // unchanged.
        if ("one".equals(result) && idle) {
            idle = false;
            startActivityForResult(intent, 1);
        } else if ("two".equals(result)  && idle){
            idle = false;
            startActivityForResult(intent, 2);
        } else if ("three".equals(result)  && idle){
            idle = false;
            startActivityForResult(intent, 3);
        } else if ("four".equals(result)  && idle){
            idle = false;
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot as it was, while idle is still reset below.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Each case builds a fresh Hospital, so a later pick for the same slot
                    // replaces the earlier one. Array index = request code minus one; for example,
                    // request code 3 updates index 2 and threeWidget.
                    oneHospital = new Hospital();
                    oneHospital.code = data.getStringExtra("hospitalCode");
                    oneHospital.name = data.getStringExtra("hospitalName");
                    oneWidget.getmCheckText().setText(oneHospital.name);
                    hospitalCodes[0] = oneHospital.code;
                    hospitalNames[0] = oneHospital.name;
                    break;
                case 2:
                    twoHospital = new Hospital();
                    twoHospital.code = data.getStringExtra("hospitalCode");
                    twoHospital.name = data.getStringExtra("hospitalName");
                    twoWidget.getmCheckText().setText(twoHospital.name);
                    hospitalCodes[1] = twoHospital.code;
                    hospitalNames[1] = twoHospital.name;
                    break;
                case 3:
                    this.threeHospital = new Hospital();
                    this.threeHospital.code = data.getStringExtra("hospitalCode");
                    this.threeHospital.name = data.getStringExtra("hospitalName");
                    this.threeWidget.getmCheckText().setText(this.threeHospital.name);
                    hospitalCodes[2] = this.threeHospital.code;
                    hospitalNames[2] = this.threeHospital.name;
                    break;
                case 4:
                    fourHospital = new Hospital();
                    fourHospital.code = data.getStringExtra("hospitalCode");
                    fourHospital.name = data.getStringExtra("hospitalName");
                    fourWidget.getmCheckText().setText(fourHospital.name);
                    hospitalCodes[3] = fourHospital.code;
                    hospitalNames[3] = fourHospital.name;
                    break;
            }
        }
        // This is set outside the RESULT_OK check so a cancelled picker does not block later taps.
        idle = true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit:
                Intent intent = new Intent();
                // The result is set before the preferences are written. The caller gets the arrays
                // even for slots the user never changed, which then hold the preference or default
                // codes and names.
                intent.putExtra("hospitalCodes", hospitalCodes);
                intent.putExtra("hospitalName", hospitalNames);
                setResult(RESULT_OK, intent);
                // Only slots picked on this screen are written. A slot never changed keeps
                // whatever was stored before, or keeps falling back to its default on the next
                // visit.
                if (oneHospital != null) {
                    PrefUtil.setPref("one_path",oneHospital.name);
                    PrefUtil.setPref("onecode_path",oneHospital.code);
                }
                if (twoHospital != null) {
                    PrefUtil.setPref("two_path",twoHospital.name);
                    PrefUtil.setPref("twocode_path",twoHospital.code);
                }
                if (threeHospital != null) {
                    PrefUtil.setPref("three_path",threeHospital.name);
                    PrefUtil.setPref("threecode_path",threeHospital.code);
                }
                if (fourHospital != null) {
                    PrefUtil.setPref("four_path",fourHospital.name);
                    PrefUtil.setPref("fourcode_path",fourHospital.code);
                }
                // Finishing after setResult delivers the arrays to the activity that started this
                // one.
                finish();
                break;
        }
    }
}
