/*
 * Collects a user's basic profile and submits it with saveResumeBasicInfo: name, photo, birth date
 * and six choices taken from a cached dictionary. initUI binds the views and registers this
 * activity as the listener for clicks and for the SingleFormWidget selectors. initData builds four
 * reusable requests, sends the detail request, and then sends either the MD5 request or the
 * dictionary request depending on whether a dictionary MD5 is stored. Tapping a selector reaches
 * onResult, which opens a right-side drawer holding a list built from DictionaryCache; the pick
 * returns through onItemSelected or onBeanSelected, which store the numeric code and show the
 * title. Photos arrive through onActivityResult, where camera and gallery results go to
 * ImageUtils.cropImage and the request-13 bitmap is Base64-encoded for submission.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.listener.TextResultListener;
import com.calrero.freebird.modle.DicWordForm;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.request.result.PersonalInfoResult;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.BitmapUtils;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.freebird.util.ImageUtils;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.ChooseDateWindow;
import com.calrero.freebird.widget.SingleFormWidget;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements
        OnClickListener, SelectionListener, TextResultListener {
    /**
     * Each of these four requests is created once in initData, parses its own result type and
     * reports to its own callback class.
     */
    BaseRequest<?> personalInfoRequest;
    BaseRequest<?> dictionaryRequest;
    BaseRequest<?> saveInfoRequest;
    BaseRequest<?> md5Request;

    /**
     * These are the selector rows. onItemSelected writes the chosen title into each row through
     * getmCheckText.
     */
    SingleFormWidget countryWidget;
    SingleFormWidget householdWidget;
    SingleFormWidget nationalityWidget;
    SingleFormWidget degreeWidget;
    SingleFormWidget marriageWidget;
    SingleFormWidget sexWidget;
    SingleFormWidget birthWidget;

    /**
     * These hold the selected dictionary codes, and -1 means nothing has been picked. Any selector
     * the user never touched is sent to saveResumeBasicInfo as -1.
     */
    int countryValue = -1;
    int householdValue = -1;
    int nationalityValue = -1;
    int degreeValue = -1;
    int marriageValue = -1;
    int sexValue = -1;
    String nationalityCode;
    String degreeName;
    String marriageName;
    String sexName;
    String countryName;
    String householdName;
    String nationalityName;
    /**
     * Held in the yyyy年MM月dd日 pattern that showBirthPicker reads back. It is submitted unchanged
     * and stays null until assigned.
     */
    String birthDate;

    private Button nextButton;

    EditText nameEdit;
    TextView iconTipText;
    TextView countryText;
    TextView householdText;
    TextView nationalityText;
    TextView degreeText;
    TextView marriageText;
    TextView sexText;
    TextView birthText;

    /**
     * Base64 text of the chosen photo with all line breaks removed, set in onActivityResult. It
     * stays null until a photo is picked and is passed to saveResumeBasicInfo in either case.
     */
    String photoBase64;

    /**
     * Set to null each time a new photo is encoded.
     */
    String photoUrl;

    private FragmentManager fragmentManager;
    /**
     * A new instance is created on every open and placed into the id_right_menu container inside
     * the drawer.
     */
    private com.calrero.freebird.contact.OptionListFragment optionFragment; // 选择列表
    private com.calrero.freebird.contact.NationListFragment nationFragment;
    private DrawerLayout drawerLayout;

    private Bitmap photoBitmap;
    /**
     * The bytes of photoBitmap, produced just before Base64 encoding.
     */
    private byte[] photoBytes;

    private RelativeLayout iconLayout;
    ImageView iconImage;
    /**
     * The camera branch of onActivityResult hands this URI to ImageUtils.cropImage.
     */
    Uri photoUri;

    @Override
    public View initUI(LayoutInflater inflate, ViewGroup vg) {

        setSwipeBackEnable(false);
        view = inflate.inflate(R.layout.activity_personalinfo, vg, false);
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "个人信息", true, R.layout.activity_actionbar_none);

        iconImage = (ImageView) view.findViewById(R.id.iv_icon);
        iconLayout = (RelativeLayout) view.findViewById(R.id.rl_icon);
        iconLayout.setOnClickListener(this);
        nextButton = (Button) view.findViewById(R.id.btn_next_positioninfo);
        nextButton.setOnClickListener(this);
        // The name field and each selector value are nested views. The outer id finds the row,
        // then text_value or check_value finds the child inside it.
        nameEdit = (EditText) view.findViewById(R.id.et_name).findViewById(
                R.id.text_value);
        iconTipText = (TextView) view.findViewById(R.id.tv_icon_tip);
        countryText = (TextView) view.findViewById(R.id.country).findViewById(
                R.id.check_value);
        householdText = (TextView) view.findViewById(R.id.household)
                .findViewById(R.id.check_value);
        nationalityText = (TextView) view.findViewById(R.id.national)
                .findViewById(R.id.check_value);
        degreeText = (TextView) view.findViewById(R.id.degree).findViewById(
                R.id.check_value);
        marriageText = (TextView) view.findViewById(R.id.marriage).findViewById(
                R.id.check_value);
        sexText = (TextView) view.findViewById(R.id.sex).findViewById(
                R.id.check_value);
        birthText = (TextView) view.findViewById(R.id.brith).findViewById(
                R.id.check_value);
        // The back button is part of the custom action bar view installed by
        // setupTitleBarWithBack, so it is looked up there rather than in view.
        ImageButton btn_left = (ImageButton) getSupportActionBar()
                .getCustomView().findViewById(R.id.ib_menu_back);
        btn_left.setOnClickListener(new PersonalInfoLogoutClickListener(this));
        nameEdit.addTextChangedListener(new PersonalInfoTextWatcher(this));
        // The row ids used above for the check_value texts are cast to SingleFormWidget here, so
        // each xxxText is the value child of the matching widget. Each widget takes this activity
        // as its TextResultListener, and onResult dispatches on the tag strings.
        sexWidget = (SingleFormWidget) view.findViewById(R.id.sex);
        sexWidget.setListener(this);
        birthWidget = (SingleFormWidget) view.findViewById(R.id.brith);
        birthWidget.setListener(this);
        countryWidget = (SingleFormWidget) view.findViewById(R.id.country);
        countryWidget.setListener(this);
        householdWidget = (SingleFormWidget) view.findViewById(R.id.household);
        householdWidget.setListener(this);
        nationalityWidget = (SingleFormWidget) view
                .findViewById(R.id.national);
        nationalityWidget.setListener(this);
        degreeWidget = (SingleFormWidget) view.findViewById(R.id.degree);
        degreeWidget.setListener(this);
        marriageWidget = (SingleFormWidget) view.findViewById(R.id.marriage);
        marriageWidget.setListener(this);

        // Stored here and fetched again in onResult if still null, because the option builders use
        // it to swap the drawer contents.
        fragmentManager = getSupportFragmentManager();
        ScrollView scrollView = (ScrollView) view
                .findViewById(R.id.sl_employee_info);
        scrollView.setOnTouchListener(new PersonalInfoTouchListener(this));
        return view;
    }

    @Override
    public void initData() {
        // initDrawer must run before any open or close call, and it finds the DrawerLayout on the
        // activity rather than in view. The updateNextButton call then starts the button disabled
        // while the name is still empty.
        initDrawer();
        updateNextButton();
        // 读取MD5值
        if (md5Request == null)
            md5Request = RequestFactory.getInstance().createRequest(
                    new PersonalInfoMd5Callback(this), MD5Result.class);
        // 个人详情
        if (personalInfoRequest == null)
            personalInfoRequest = RequestFactory.getInstance().createRequest(
                    new PersonalInfoDetailCallback(this),
                    PersonalInfoResult.class);
        // 字典库
        if (dictionaryRequest == null)
            dictionaryRequest = RequestFactory.getInstance().createRequest(
                    new PersonalInfoDictionaryCallback(this),
                    DictionaryAndMD5Result.class);
        // 保存简历
        if (saveInfoRequest == null)
            saveInfoRequest = RequestFactory.getInstance().createRequest(
                    new PersonalInfoWorkCallback(this), BaseBeanResult.class);
        // Sent through personalInfoRequest, so its reply reaches PersonalInfoDetailCallback as a
        // PersonalInfoResult.
        FreebirdRequests.getLeaveTypes(personalInfoRequest);

        // 已存有字典MD5时先校验MD5，否则直接拉取字典
        if (!TextUtils.isEmpty(PrefUtil.getString(PrefUtil.DICTIONARY_MD5_KEY, ""))) {
            FreebirdRequests.getBaseInfo(md5Request);
        } else {
            FreebirdRequests.getAccountInfo(dictionaryRequest);
        }
    }

    /**
     * Copies every list in the response's dictionary section into the static DictionaryCache,
     * using one setter per list. A null data or dictionary object throws NullPointerException on
     * the first setter, before anything is stored.
     */
    void saveDictionary(DictionaryAndMD5Result dictionaryBeanResult) {
        DictionaryCache.setCountry(dictionaryBeanResult.getData().getDictionary()
                .getCountry());
        DictionaryCache.setDegree(dictionaryBeanResult.getData().getDictionary()
                .getDegree());
        DictionaryCache.setGongjj(dictionaryBeanResult.getData().getDictionary()
                .getGongjj());
        DictionaryCache.setHousehold(dictionaryBeanResult.getData().getDictionary()
                .getHousehold());
        DictionaryCache.setMarriage(dictionaryBeanResult.getData().getDictionary()
                .getMarriage());
        DictionaryCache.setNational(dictionaryBeanResult.getData().getDictionary()
                .getNational());
        DictionaryCache.setShebao(dictionaryBeanResult.getData().getDictionary()
                .getShebao());
        DictionaryCache.setUserKind(dictionaryBeanResult.getData().getDictionary()
                .getUserKind());
        DictionaryCache.setUserStatus(dictionaryBeanResult.getData().getDictionary()
                .getUserStatus());
        DictionaryCache.setProvinceList(dictionaryBeanResult.getData().getDictionary()
                .getProvinceList());
        DictionaryCache.setShengyu(dictionaryBeanResult.getData().getDictionary()
                .getShengyu());
        DictionaryCache.setJobTitle(dictionaryBeanResult.getData().getDictionary()
                .getJobTitle());
        DictionaryCache.setSex(dictionaryBeanResult.getData().getDictionary()
                .getSex());

    }

    @Override
    public void onResult(String tag) {
        // The country list serves as the loaded flag for the whole cache. When it is null the
        // dictionary is requested again and nothing opens for this tap.
        if (DictionaryCache.getCountry() == null) {
            FreebirdRequests.getAccountInfo(dictionaryRequest);
            return;
        }
        // The birth date opens a popup picker, and every other tag opens the drawer first and then
        // fills it. Each tag matches one builder; for example, "clickSex" loads the sex list.
        if ("clickBrith".equals(tag)) {
            showBirthPicker();
        } else {
            openDrawer();
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            if ("clickCountry".equals(tag)) {
                showCountryOptions();
            }
            if ("clickHouseHold".equals(tag)) {
                showHouseholdOptions();
            }
            if ("clickNational".equals(tag)) {
                showNationalityOptions();
            }
            if ("clickDegree".equals(tag)) {
                showDegreeOptions();
            }
            if ("clickMarriage".equals(tag)) {
                showMarriageOptions();
            }
            if ("clickSex".equals(tag)) {
                showSexOptions();
            }
        }

    }

    public void showBirthPicker() {
        ChooseDateWindow dateWindow = new ChooseDateWindow(PersonalInfoActivity.this,
                new PersonalInfoDateResultListener(this));
        // The years offered run from 1955 to the current calendar year.
        int minYear = 1955;
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        dateWindow.getDateView().setYear(minYear, curYear);
        // birthDate, held as yyyy年MM月dd日, is split into year, month and day strings to preset the
        // window. For example, 1990年02月15日 gives 1990, 02 and 15.
        String year = DateUtil.formatDate(birthDate, "yyyy年MM月dd日", "yyyy");
        String month = DateUtil.formatDate(birthDate, "yyyy年MM月dd日", "MM");
        String day = DateUtil.formatDate(birthDate, "yyyy年MM月dd日", "dd");
        dateWindow.setDate(year, month, day, "");
        dateWindow.getDateView().setType(1);
        dateWindow.setTitle("请选择出生日期");
        dateWindow.setTag("年", "月", "日");
        // The popup is shown at the bottom, with no offset, in the window of the next button.
        dateWindow.showAtLocation(
                (View) PersonalInfoActivity.this.findViewById(R.id.btn_next_positioninfo), Gravity.BOTTOM, 0,
                0);
    }

    /**
     * Each call builds a fresh fragment, swaps it into id_right_menu, and gives it one SelectBean
     * per cached entry. Only the entry whose name equals the text now shown in the field is marked
     * selected: with cache A, B, C and the field showing B, the list is A false, B true, C false,
     * and with no match none is marked. A null cache leaves the new fragment with no items. The
     * other builders below repeat these steps with their own cache list and text view.
     */
    private void showCountryOptions() {
        optionFragment = new com.calrero.freebird.contact.OptionListFragment();
        optionFragment.setOptionType(OptionType.COUNTRY);
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, optionFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getCountry();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (countryText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            optionFragment.setItems(list);

        }
    }

    /**
     * Same steps as showCountryOptions, using the household cache matched against householdText
     * under OptionType.HOUSEHOLD.
     */
    private void showHouseholdOptions() {
        optionFragment = new com.calrero.freebird.contact.OptionListFragment();
        optionFragment.setOptionType(OptionType.HOUSEHOLD);
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, optionFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getHousehold();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (householdText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            optionFragment.setItems(list);
        }
    }

    /**
     * Uses NationListFragment, which is given no option type, and matches entries against
     * nationalityText. onBeanSelected, which writes only the nationality row, handles this list's
     * picks.
     */
    private void showNationalityOptions() {
        nationFragment = new com.calrero.freebird.contact.NationListFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, nationFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getNational();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (nationalityText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            nationFragment.setItems(list);
        }
    }

    /**
     * Same steps, using the degree cache matched against degreeText under OptionType.DEGREE.
     */
    private void showDegreeOptions() {
        optionFragment = new com.calrero.freebird.contact.OptionListFragment();
        optionFragment.setOptionType(OptionType.DEGREE);
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, optionFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getDegree();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (degreeText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            optionFragment.setItems(list);

        }
    }

    /**
     * Same steps, using the marriage cache matched against marriageText under OptionType.MARRIAGE.
     */
    private void showMarriageOptions() {
        optionFragment = new com.calrero.freebird.contact.OptionListFragment();
        optionFragment.setOptionType(OptionType.MARRIAGE);
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, optionFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getMarriage();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (marriageText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            optionFragment.setItems(list);

        }
    }

    /**
     * Same steps, using the sex cache matched against sexText under OptionType.SEX.
     */
    private void showSexOptions() {
        optionFragment = new com.calrero.freebird.contact.OptionListFragment();
        optionFragment.setOptionType(OptionType.SEX);
        fragmentManager.beginTransaction()
                .replace(R.id.id_right_menu, optionFragment).commit();
        final ArrayList<SelectBean> list = new ArrayList<SelectBean>();
        List<DicWordForm> cachesList = DictionaryCache.getSex();
        if (cachesList != null) {
            for (int i = 0; i < cachesList.size(); i++) {
                if (i == 0) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                }
                if (sexText.getText().toString()
                        .equals(cachesList.get(i).getName())) {
                    SelectBean selectBean = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), true);
                    list.add(selectBean);
                } else {
                    SelectBean selectBean1 = new SelectBean(cachesList.get(i)
                            .getName(), cachesList.get(i).getCode(), false);
                    list.add(selectBean1);
                }
            }
            optionFragment.setItems(list);

        }
    }

    /**
     * The keyboard is hidden as the drawer opens, in case the name field still has it up.
     */
    private void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        AppUtil.hideKeyboard(PersonalInfoActivity.this);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Locking the right drawer closed stops it opening on a swipe, while openDrawer and
     * closeDrawer can still move it from code.
     */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);
    }

    /**
     * item.getValue() is parsed as an int, so a code that is not a plain integer throws
     * NumberFormatException. A type with no case leaves every field unchanged, and the drawer
     * closes either way.
     */
    @Override
    public void onItemSelected(OptionType type, SelectBean item) {
        switch (type) {
            case COUNTRY:
                countryValue = Integer.parseInt(item.getValue());
                countryWidget.getmCheckText().setText(item.getTitle());
                break;
            case NATIONALITY:
                nationalityValue = Integer.parseInt(item.getValue());
                nationalityWidget.getmCheckText().setText(item.getTitle());
                break;
            case HOUSEHOLD:
                householdValue = Integer.parseInt(item.getValue());
                householdWidget.getmCheckText().setText(item.getTitle());
                break;
            case DEGREE:
                degreeValue = Integer.parseInt(item.getValue());
                degreeWidget.getmCheckText().setText(item.getTitle());
                break;
            case MARRIAGE:
                marriageValue = Integer.parseInt(item.getValue());
                marriageWidget.getmCheckText().setText(item.getTitle());
                break;
            case SEX:
                sexValue = Integer.parseInt(item.getValue());
                sexWidget.getmCheckText().setText(item.getTitle());
                break;
        }
        closeDrawer();
    }

    /**
     * Handles picks from the nation list. Like the NATIONALITY case of onItemSelected, it stores
     * the parsed code, shows the title and closes the drawer.
     */
    @Override
    public void onBeanSelected(SelectBean item) {
        nationalityWidget.getmCheckText().setText(item.getTitle());
        nationalityValue = Integer.parseInt(item.getValue());
        closeDrawer();
    }

    /**
     * The photo row and the next button share this handler, and the view id tells them apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_icon:
                showPhotoPicker();
                break;
            case R.id.btn_next_positioninfo:
                submitInfo();
                break;
        }
    }

    /**
     * Offers 拍照 or 从相册选择, and PersonalInfoAvatarDialogListener acts on the choice.
     */
    private void showPhotoPicker() {
        DialogUtil.showListDialog(PersonalInfoActivity.this, new String[]{"拍照", "从相册选择"},
                new PersonalInfoAvatarDialogListener(this));
    }

    /**
     * The analytics event is logged on every press, before validation. The trimmed name is checked
     * in order: empty, shorter than 2, longer than 36, then the character pattern, and the
     * too-short message is reused for a pattern failure. Only a name that passes shows the wait
     * dialog and sends the photo, the six codes and birthDate.
     */
    private void submitInfo() {
        MobclickAgent.onEvent(this, "personalinfo_page",
                getString(R.string.personalinfo_page));
        String name = nameEdit.getText().toString().trim();
        boolean check = name
                .matches("[a-zA-Z\u4e00-\u9fa5 ]+");
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show2(this, R.string.text_name, Toast.LENGTH_SHORT);
        } else if (name.length() < 2) {
            ToastUtil.show2(this, R.string.text_name1, Toast.LENGTH_SHORT);
        } else if (name.length() > 36) {
            ToastUtil.show2(this, R.string.text_name2, Toast.LENGTH_SHORT);
        } else {

            if (!check) {
                ToastUtil.show2(this, R.string.text_name1,
                        Toast.LENGTH_SHORT);
            } else {
                setFreeBirdDialogShowOrCancle(true);// 显示等待框
                FreebirdRequests.saveResumeBasicInfo(saveInfoRequest, photoBase64, name, countryValue, householdValue, nationalityValue, degreeValue, marriageValue, sexValue, birthDate);
            }
        }
    }


    @Override
    public void onItemSelectedWithCallback(OptionType type, ItemSelectCallback callback) {

    }

    /**
     * The button is enabled by the untrimmed length, so a name of only spaces enables it and is
     * then rejected by submitInfo after trimming. Each state sets text colour and background
     * together.
     */
    final void updateNextButton() {
        if (nameEdit.getText().length() != 0) {
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.color_333333));
            nextButton.setBackgroundResource(R.drawable.btn_feedback_selector);
        } else {
            nextButton.setBackgroundResource(R.drawable.white_default_selector);
            nextButton.setTextColor(getResources().getColor(R.color.color_999999));
            nextButton.setEnabled(false);
        }
    }

    /**
     * Three request codes are handled. Camera and gallery results are passed on to
     * ImageUtils.cropImage, while code 13 yields a bitmap that is encoded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a non-null data intent carrying a URI goes on to cropping, and that picked URI
            // is what gets cropped.
            case 14:// 相册--->过来
                try {
                    if (data != null && data.getData() != null)
                        ImageUtils.cropImage(data.getData(), this, data);
                } catch (Exception e) {
                }
                break;
            case 13:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The bitmap comes from the "data" extra when extras exist; otherwise
                            // it is loaded from the returned URI through MediaStore.
                            photoBitmap = extras.getParcelable("data");
                        } else {
                            if (data.getData() != null) {
                                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                            }
                        }
                        photoBytes = BitmapUtils.bitmapToBytes(photoBitmap);
                        // Base64.DEFAULT splits its output into lines, so every line-break form is
                        // removed to send the photo as one unbroken string.
                        photoBase64 = Base64.encodeToString(photoBytes, Base64.DEFAULT);
                        photoBase64 = photoBase64.replaceAll("\r\n", "");
                        photoBase64 = photoBase64.replaceAll("\r", "");
                        photoBase64 = photoBase64.replaceAll("\n", "");
                        new HashMap<String, String>().put("photo", photoBase64);
                        // The new bitmap takes the place of any URL-based photo, and the tip text
                        // is hidden once an image is shown.
                        photoUrl = null;
                        iconImage.setImageBitmap(photoBitmap);
                        iconTipText.setVisibility(View.GONE);
                        updateNextButton();
                    }
                } catch (Exception e) {
                }
                break;
            case 9:// 拍摄-→过来
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // This branch crops photoUri rather than anything carried in data, and
                        // only when the camera returned RESULT_OK.
                        ImageUtils.cropImage(photoUri, this, data);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the drawer if it is visible; otherwise it opens LoginActivity and finishes
        // this screen. Returning true skips the default back handling in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerVisible(Gravity.END)) {
                closeDrawer();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
