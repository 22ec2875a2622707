/*
 * Collects photo uploads, a first-work date, an address and hospital choices, and submits them
 * through IgnoreSheBaoPresenter. Each tappable row either launches a child activity with its own
 * request code or opens a month picker. onActivityResult then marks the row's label, stores any
 * returned values and calls showButtonBar to re-check whether submission is allowed. The enable
 * test reads the on-screen label texts rather than separate flags, so the labels double as form
 * state. As a ButtonBarView, the activity lets the presenter write into those same labels and
 * replace listeners. initData asks the presenter for existing data using the transferId from the
 * launching Intent.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.ButtonBarView;
import com.calrero.freebird.presenter.IgnoreSheBaoPresenter;
import com.calrero.freebird.util.BirthDateDialog;
import com.calrero.freebird.util.PrefUtil;
import com.umeng.analytics.MobclickAgent;

public class IgnoreSheBaoActivity extends BaseActivity implements View.OnClickListener,ButtonBarView {

    /**
     * Tappable rows, each wired to onClick in initUI, though the ButtonBarView listener setters
     * can later replace the handlers on the photo, ID-card and hukou rows.
     */
    private RelativeLayout photoCardLayout, idCardLayout, hukouLayout, firstWorkTimeLayout, medicalOrganizeLayout, addressLayout;

    /**
     * Status labels whose exact texts are what showButtonBar compares against to decide whether
     * submission is allowed.
     */
    private TextView cardPhotoText, idCardPhotoText, hukouPhotoText, workAddressText, hospitalText,resultText;

    private Button submitButton, confirmButton;

    /**
     * Filled only from the address screen's result (request code 3) and passed unchanged to
     * submitShebao; null until then.
     */
    private String address, cityCode, zipcode;

    /**
     * Set from request code 4; may still be null at submit time because showButtonBar does not
     * check it.
     */
    private String[] hospitalCodes;

    TextView workTimeText;

    /**
     * Not private and never assigned in this class; showWorkTimePicker presets the picker from
     * these only once workTime is non-null.
     */
    String workTime,workYear,workMonth,workDay;

    private ImageView userImage;

    private TextView userNameText;

    IgnoreSheBaoPresenter presenter;

    /**
     * Read from the launching Intent's transferId extra, 0 when absent, and used both as the
     * presenter's shift id and for the initial query.
     */
    private int transferId;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_ignore_shebao, container, false);
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "办理五险（社保）", true, R.layout.activity_actionbar_none);
        photoCardLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_card);
        workAddressText = (TextView)view.findViewById(R.id.tv_work_address);
        photoCardLayout.setOnClickListener(this);
        idCardLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_idcard);
        idCardLayout.setOnClickListener(this);
        hukouLayout = (RelativeLayout) view.findViewById(R.id.rl_hukou);
        hukouLayout.setOnClickListener(this);
        firstWorkTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_frist_work_time);
        firstWorkTimeLayout.setOnClickListener(this);
        medicalOrganizeLayout = (RelativeLayout) view.findViewById(R.id.rl_medicalorganize);
        medicalOrganizeLayout.setOnClickListener(this);
        addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
        addressLayout.setOnClickListener(this);
        cardPhotoText = (TextView) view.findViewById(R.id.tv_photo);
        idCardPhotoText = (TextView) view.findViewById(R.id.tv_idcardphoto);
        hukouPhotoText = (TextView) view.findViewById(R.id.tv_hukouphoto);
        hospitalText = (TextView) view.findViewById(R.id.tv_select_hospital);
        workTimeText = (TextView) view.findViewById(R.id.tv_worktime);
        workAddressText = (TextView)view.findViewById(R.id.tv_work_address);
        userNameText = (TextView)view.findViewById(R.id.user_name);
        userImage = (ImageView)view.findViewById(R.id.user_img);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        // Avatar and name come from stored preferences, with R.drawable.icon_default passed as the
        // image fallback.
        ActionBarHelper.displayImage(this, PrefUtil.getString(PrefUtil.KEY_AVATAR, ""), userImage, R.drawable.icon_default);
        userNameText.setText(PrefUtil.getString(PrefUtil.KEY_USER_NAME,""));
        // Submission starts disabled and unfocusable; only showButtonBar turns it back on.
        submitButton.setEnabled(false);
        submitButton.setFocusable(false);
        submitButton.setOnClickListener(this);
        confirmButton = (Button) view.findViewById(R.id.submit);
        resultText = (TextView)view.findViewById(R.id.tv_result);
        transferId = getIntent().getIntExtra("transferId",0);
        // Keeps a single presenter if initUI runs again; the shift id is set before the presenter
        // is registered with the base class.
        if (presenter == null) {
            presenter = new IgnoreSheBaoPresenter(this);
            presenter.setShiftId(transferId);
            super.initPresenter(presenter);
        }
        return view;
    }

    @Override
    public void initData() {
        // Hides the soft keyboard if it was shown implicitly, then loads existing data; this
        // depends on the presenter having been created in initUI.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        presenter.queryShebao( transferId);
    }

    @Override
    public void onClick(View v) {
        // Request codes here must match the cases in onActivityResult: 0 photo card, 1 ID card, 2
        // hukou, 3 address, 4 hospital. Each row also logs an analytics event under the same event
        // id with a row-specific label.
        switch (v.getId()) {
        case R.id.rl_photo_card:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_card));
            Intent ph = new Intent(this, PhotoCardActivity.class);
            startActivityForResult(ph, 0);
            break;
        case R.id.rl_photo_idcard:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_id));
            Intent idph = new Intent(this, PhotoCardIDActivity.class);
            startActivityForResult(idph, 1);
            break;
        case R.id.rl_hukou:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_hukou));
            Intent hukph = new Intent(this, PhotoHuKouActivity.class);
            startActivityForResult(hukph, 2);
            break;
        case R.id.rl_frist_work_time:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_work_time));
            showWorkTimePicker();
            break;
        case R.id.rl_medicalorganize:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_hospital));
            Intent hospitl = new Intent(this, MedicalOrganizeActivity.class);
            startActivityForResult(hospitl, 4);
            break;
        case R.id.address_layout:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_address));
            Intent adrs = new Intent(this, LiveAddressActivity.class);
            startActivityForResult(adrs, 3);
            break;
        case R.id.btn_submit:
            MobclickAgent.onEvent(this, "newinsure_page", getString(R.string.newinsure_page_resubmit));
            // Turns on the base class dialog before the submit call; any of the passed fields may
            // still be null, for example hospitalCodes.
            setFreeBirdDialogShowOrCancle(true);
            presenter.submitShebao(cityCode, address, zipcode,workTime,  hospitalCodes);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled child screens leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                cardPhotoText.setText("已上传");
                showButtonBar();
                break;
            case 1:
                idCardPhotoText.setText("已上传");
                showButtonBar();
                break;
            case 2:
                hukouPhotoText.setText("已上传");
                showButtonBar();
                break;
            // Requires the result Intent to carry cityCode, address and zipcode extras; a missing
            // extra leaves that field null.
            case 3:
                workAddressText.setText("已填写");
                cityCode = data.getStringExtra("cityCode");
                address = data.getStringExtra("address");
                zipcode = data.getStringExtra("zipcode");
                showButtonBar();
                break;
            case 4:
                // Stores the chosen codes but does not update hospitalText.
                hospitalCodes = data.getStringArrayExtra("hospitalCodes");
                showButtonBar();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Opens a month-level picker with the day hidden, titled for the first work date; a previous
     * selection is restored only when workTime is non-null, and the chosen date goes to
     * IgnoreSheBaoDateCallback.
     */
    private void showWorkTimePicker() {
        BirthDateDialog birdEdlalog = new BirthDateDialog(this);
        birdEdlalog.setShowDay(false);
        if (workTime != null) {
            birdEdlalog.setDate(workYear,workMonth,workDay);
        }
        birdEdlalog.show();
        birdEdlalog.setTitleText("首次参加工作日期");
        birdEdlalog.setDateListener(new IgnoreSheBaoDateCallback(this));
    }

    @Override
    public void showButtonBar() {
        // This local shadows the workTime field, so the check uses the label text, not the stored
        // value.
        String workTime = workTimeText.getText().toString().trim();
        String workAdress = workAddressText.getText().toString().trim();
        String cardPhotoStr = cardPhotoText.getText().toString().trim();
        String idCardPhotoStr = idCardPhotoText.getText().toString().trim();
        String hukouPhotoStr = hukouPhotoText.getText().toString().trim();
        // Enables only when the work time label is non-empty and not the unselected placeholder,
        // the address label reads as filled, and all three photo labels read as uploaded; e.g.
        // three photos uploaded and an address entered but no date chosen leaves the button off.
        // This method only ever enables, never disables.
        if (!workTime.equals("未选择") && workAdress.equals("已填写") && workTimeText.getText().toString().trim().length() > 0 && cardPhotoStr.equals("已上传")
                && idCardPhotoStr.equals("已上传") && hukouPhotoStr.equals("已上传")) {
            submitButton.setEnabled(true);
            submitButton.setFocusable(true);
            submitButton.setBackgroundResource(R.drawable.black_btn_selector);
        }
    }

    /**
     * ButtonBarView slots are mapped onto this form: left text to the address label, center to the
     * work time label, right to the result label, and extra, submit and cancel to the three photo
     * labels.
     */
    @Override
    public void setLeftText(String text) {
        workAddressText.setText(text);
    }

    @Override
    public void hideButtonBar() {
        // Reveals the confirm button rather than hiding anything.
        confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetButtons() {
        // Removes the submit button from the layout entirely.
        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void setCenterText(String text) {
        workTimeText.setText(text);
    }

    @Override
    public void setRightText(String text) {
       resultText.setText(text);
    }

    @Override
    public void setExtraText(String text) {
       cardPhotoText.setText(text);
    }

    @Override
    public void setSubmitText(String text) {
        idCardPhotoText.setText(text);
    }

    @Override
    public void setCancelText(String text) {
        hukouPhotoText.setText(text);
    }

    /**
     * Lets the presenter give the confirm button its behavior; initUI attaches no listener to it.
     */
    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
       confirmButton.setOnClickListener(listener);
    }

    /**
     * These three replace the onClick handlers set in initUI on the photo-card, ID-card and hukou
     * rows, so those rows stop launching their upload screens.
     */
    @Override
    public void setCenterClickListener(View.OnClickListener listener) {
        photoCardLayout.setOnClickListener(listener);
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        idCardLayout.setOnClickListener(listener);
    }

    @Override
    public void setExtraClickListener(View.OnClickListener listener) {
       hukouLayout.setOnClickListener(listener);
    }
}
