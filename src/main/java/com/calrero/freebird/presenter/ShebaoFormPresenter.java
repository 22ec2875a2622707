/*
 * Drives a social-insurance form screen: the constructor subscribes result handlers and requests
 * the form definition, and refreshForm turns the server's material key list into one
 * SingleFormSheBaoWidget row per key that has a label. Row clicks open option drawers, a date
 * dialog or other activities; their results come back through onOptionSelected, onActivityResult
 * and a DateChangeListener, each writing into shebaoData at the row remembered in selectedIndex.
 * materialKeys, formWidgets and widget ids share positions, so all of these index both lists with
 * one number. submit first copies typed text into shebaoData through validateInputs, then checks
 * required keys and sends the values.
 */
package com.calrero.freebird.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.activity.MedicalOrganizeActivity;
import com.calrero.freebird.activity.PhotoCardActivity;
import com.calrero.freebird.activity.PhotoCardIDActivity;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.contact.NationListFragment;
import com.calrero.freebird.contact.OptionListFragment;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.modle.DicWordForm;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.modle.SheBaoInfo;
import com.calrero.freebird.modle.ShebaoInfoPo;
import com.calrero.freebird.contactview.ProfileHeaderView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.request.result.SheBaoInfoResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.BirthDateDialog;
import com.calrero.freebird.util.DateUtil;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.util.ShebaoFieldLabels;
import com.calrero.freebird.widget.SingleFormSheBaoWidget;
import com.calrero.swift.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the form screen; view is the screen it draws rows, header and toasts on, and
 * shebaoInfo must be set by other code in the package before refreshForm runs.
 */
public class ShebaoFormPresenter extends BaseNavigator {
	ProfileHeaderView view;
	
	/**
	 * category, kind and extraCode are passed unchanged to the first request; category and kind
	 * are also passed to submit and the offline web page.
	 */
	private int category;
	private int kind;
	private int extraCode;
	SheBaoInfo shebaoInfo;
	
	/**
	 * Working copy of the form values; every picker, photo result and validation step writes into
	 * it, and submit sends it.
	 */
	ShebaoInfoPo shebaoData;
		
	ArrayList<SingleFormSheBaoWidget> formWidgets;
	
	/**
	 * Position of the row last clicked, shared by materialKeys and formWidgets; stays -1 until
	 * onItemClick runs, so the result handlers assume a click came first.
	 */
	int selectedIndex = -1;
	private OptionListFragment optionFragment;
	/**
	 * Starts true and tracks whether the marriage value equals "已婚"; it decides whether the
	 * spouseIdcard row shows its arrow, is validated and is required.
	 */
	private boolean spouseRequired=true;
	List<String> materialKeys;
	
	public ShebaoFormPresenter(ProfileHeaderView view, int category, int kind, int extraCode) {
		this.view = view;
		
		this.category = category;
		this.kind = kind;
		this.extraCode = extraCode;
		
		// Handlers are registered before any request goes out, so each response has a callback
		// under its key; submit sends under "save_shebao".
		subscribe("getType", new SocialInfoCallback(this), SheBaoInfoResult.class);
		subscribe("dictionary", new DictionaryCallback(this), DictionaryAndMD5Result.class);
		subscribe("save_shebao", new SubmitShebaoCallback(this, category, kind), BaseBeanResult.class);
		subscribe("submit_shebao", new ShebaoSaveCallback(this), BaseBeanResult.class);
		
		// A null country list is taken as the sign that the dictionaries were never loaded, so the
		// full dictionary is requested only then.
		if (DictionaryCache.getCountry() == null) {
			FreebirdRequests.getAccountInfo(getTask("dictionary"));
		}
		
		// The loading dialog shown here is hidden at the end of refreshForm.
		view.setDialogShowOrCancle(true);
		FreebirdRequests.queryAttendanceCategories(getTask("getType"), category, kind, extraCode);
	}
	
	/**
	 * Copies each dictionary list from the response into DictionaryCache, which the picker methods
	 * read later; a missing list there leaves that picker with no items.
	 */
	void saveDictionary(DictionaryAndMD5Result result) {
		DictionaryCache.setCountry(result.getData().getDictionary().getCountry());
		DictionaryCache.setDegree(result.getData().getDictionary().getDegree());
		DictionaryCache.setGongjj(result.getData().getDictionary().getGongjj());
		DictionaryCache.setHousehold(result.getData().getDictionary().getHousehold());
		DictionaryCache.setMarriage(result.getData().getDictionary().getMarriage());
		DictionaryCache.setNational(result.getData().getDictionary().getNational());
		DictionaryCache.setShebao(result.getData().getDictionary().getShebao());
		DictionaryCache.setUserKind(result.getData().getDictionary().getUserKind());
		DictionaryCache.setUserStatus(result.getData().getDictionary().getUserStatus());
		DictionaryCache.setProvinceList(result.getData().getDictionary().getProvinceList());
		DictionaryCache.setShengyu(result.getData().getDictionary().getShengyu());
		DictionaryCache.setJobTitle(result.getData().getDictionary().getJobTitle());
		DictionaryCache.setSex(result.getData().getDictionary().getSex());
	}
	
	final void refreshForm() {
		// Only keys that get a row are kept, so materialKeys and formWidgets share positions.
		materialKeys = new ArrayList<String>();
		if (shebaoInfo.getMaterialList() != null) {
			for (String key : shebaoInfo.getMaterialList()) {
				if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(ShebaoFieldLabels.FIELD_LABELS.get(key))) {
					materialKeys.add(key);
				}
			}
		}
		// May be null when the server has no saved values; the row loop below then creates an
		// empty ShebaoInfoPo so later setKey calls have a target.
		shebaoData = shebaoInfo.getShebaoData();
		
		if(!StringUtil.isEmpty(shebaoInfo.getPageTitle())){
			view.setHeaderIcon(shebaoInfo.getPageTitle());
		}
		
		if(!StringUtil.isEmpty(PrefUtil.getString(PrefUtil.KEY_LOGO_URL, ""))){
			ActionBarHelper.displayImage(getActivity(view), PrefUtil.getString(PrefUtil.KEY_LOGO_URL, ""), view.getHeaderImage(), R.drawable.defaultlogo);
		}
		
		if(!StringUtil.isEmpty(PrefUtil.getString(PrefUtil.KEY_HEADER_SUBTITLE, ""))){
			view.setHeaderSubtitle(PrefUtil.getString(PrefUtil.KEY_HEADER_SUBTITLE, ""));
		}
		
		// With an offline URL the header action reads "下一步" (next), otherwise "提交" (submit); it is
		// enabled in both cases.
		if (shebaoData != null && !StringUtil.isEmpty(shebaoData.getOfflineUrl())) {
			view.setHeaderTitle("下一步");
			view.setHeaderEnabled(true);
		} else  {
			view.setHeaderTitle("提交");
			view.setHeaderEnabled(true);
		}
		
		// Failure reasons take priority; a read-only form then shows the header only when there is
		// an offline URL, and an editable form clears it.
		if (shebaoInfo.getReasonList() != null && shebaoInfo.getReasonList().size() > 0) {
			view.setHeaderTexts("未办理成功，原因：", joinReasons(shebaoInfo.getReasonList()));
		}
		else if (!shebaoInfo.isEditFlag()) {
			view.setHeaderVisible(shebaoData != null && !StringUtil.isEmpty(shebaoData.getOfflineUrl()));
		}
		else {
			view.clearHeader();
		}
		
		// The list is reused across refreshes, so clearing it first keeps stale rows from earlier
		// calls out of the shared positions.
		if (formWidgets == null) {
			formWidgets = new ArrayList<SingleFormSheBaoWidget>();
		} else {
			formWidgets.clear();
		}
		SingleFormSheBaoWidget widget;
		if(!StringUtil.isNull(materialKeys)){
			for (int index = 0; index < materialKeys.size(); index ++) {
				if (!StringUtil.isEmpty(materialKeys.get(index)) && !StringUtil.isEmpty(ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(index)))) {
					widget = new SingleFormSheBaoWidget(getActivity(view));
					widget.setTitle(ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(index)));
					// The widget id is the position in materialKeys, which equals the position in
					// formWidgets because materialKeys holds only keys that get a row, so
					// onItemClick, onActivityResult and validateInputs can index both lists with
					// the same number.
					widget.setId(index);
					// A key with no stored value gets the placeholder hint from setEmptyHint;
					// otherwise the stored value is formatted by key below.
					if (shebaoData == null ||  StringUtil.isEmpty(shebaoData.getKey(materialKeys.get(index)))) {
						if (shebaoData == null) {
							shebaoData = new ShebaoInfoPo();
						}
						setEmptyHint(widget, materialKeys.get(index));						
					} else {
						// Hospital rows show a count text around getKey, photo rows only show
						// "已上传" (uploaded) so no file id is displayed, and dates are converted
						// from their compact stored form.
						if (materialKeys.get(index).equals("hospital")) {
							widget.setTvContent("已选择" + shebaoData.getKey(materialKeys.get(index)) + "家", false);
						} 
						else if (materialKeys.get(index).equals("frontIdcardPhoto") || materialKeys.get(index).equals("backIdcardPhoto") || materialKeys.get(index).equals("selfPhoto")) {
							widget.setTvContent("已上传", false);
						} 
					 	else if (materialKeys.get(index).equals("joinWorkDate")) {
							// joinWorkDate is stored as yyyyMM, month only, matching the
							// month-only date dialog opened for it; entryDate and workContractDate
							// carry a day.
							widget.setTvContent(DateUtil.formatDate(shebaoData.getKey(materialKeys.get(index)), "yyyyMM", "yyyy年MM月"), false);
						} 
					 	else if (materialKeys.get(index).equals("entryDate") || materialKeys.get(index).equals("workContractDate")) {
							widget.setTvContent(DateUtil.formatDate(shebaoData.getKey(materialKeys.get(index)), "yyyyMMdd", "yyyy年MM月dd日"), false);
						}
					 	else if (materialKeys.get(index).equals("marriageKind")) {
					 		// Sets spouseRequired from the saved value; the spouseIdcard row reads
					 		// it further down in this loop, so it reflects this value only when
					 		// marriageKind comes earlier in materialKeys, otherwise it keeps its
					 		// previous value.
					 		if("已婚".equals(shebaoData.getKey(materialKeys.get(index)))){
					 			spouseRequired = true;
					 		} else {
					 			spouseRequired = false;
					 		}
							widget.setTvContent(shebaoData.getKey(materialKeys.get(index)), false);
						}
					 	else if (materialKeys.get(index).equals("idcard")
								|| materialKeys.get(index).equals("spouseIdcard")
								|| materialKeys.get(index).equals("mobile")
								|| materialKeys.get(index).equals("jobName")
								|| materialKeys.get(index).equals("zzmmName")
								|| materialKeys.get(index).equals("householdCounty")
								|| materialKeys.get(index).equals("householdStreet")
								|| materialKeys.get(index).equals("homeAddress")
								|| materialKeys.get(index).equals("wuxAccount")
								|| materialKeys.get(index).equals("gjjAccount")
								|| materialKeys.get(index).equals("companyName")
								|| materialKeys.get(index).equals("gjjRegisterNo")
								|| materialKeys.get(index).equals("zipcode")) {
							// These 13 typed keys get an editable field only in edit mode;
							// read-only forms show the same value as plain text.
							if(shebaoInfo.isEditFlag()){
								widget.setEtContent(shebaoData.getKey(materialKeys.get(index)));
								if(materialKeys.get(index).equals("mobile") 
										|| materialKeys.get(index).equals("wuxAccount")
										|| materialKeys.get(index).equals("gjjAccount") 
										|| materialKeys.get(index).equals("gjjRegisterNo")
										|| materialKeys.get(index).equals("zipcode") ){
									widget.getEtContent().setInputType(InputType.TYPE_CLASS_PHONE);  
								}
							} else {
								widget.setTvContent(shebaoData.getKey(materialKeys.get(index)), false);
							}
						}
					 	else {
					 		widget.setTvContent(shebaoData.getKey(materialKeys.get(index)), false);
					 	}
					}

					// Editable text rows never show the right arrow; other rows show it only in
					// edit mode, and a spouseIdcard row hides it while no spouse is required.
					if (!materialKeys.get(index).equals("spouseIdcard") || spouseRequired) {
						if(widget.isEditText){
							widget.setRightImageVisibility(false);
						} else {
							widget.setRightImageVisibility(shebaoInfo.isEditFlag());
						}
					} else {
						widget.setRightImageVisibility(false);
					}
					
					// The second argument is true only for non-text rows on an editable form; text
					// rows and read-only forms pass false.
					if (shebaoInfo.isEditFlag() && widget.isEditText) {
						view.setHeaderView(widget, false);
					} else {
						view.setHeaderView(widget, shebaoInfo.isEditFlag());
					}
					formWidgets.add(widget);
				}
			}
			// Hides the divider under the last row only.
			if (formWidgets != null && formWidgets.size() > 0) {
				formWidgets.get(formWidgets.size() - 1).setBottomLineVisibility(false);
			}
		}
		view.setDialogShowOrCancle(false);
	}

	/**
	 * Joins reasons with newlines and no trailing newline, so ["a","b","c"] gives "a\nb\nc"; the
	 * caller only passes non-empty lists.
	 */
	private String joinReasons(List<String> reasonList) {
		String builder = "";
		for (int index = 0; index < reasonList.size(); index ++) {
			builder += reasonList.get(index);
			if (index != reasonList.size() - 1) {
				builder += "\n";
			}
		}
		return builder;
	}
	
	/**
	 * Fills an empty row with "未填写" (not filled), "未选择" (not selected) or "未上传" (not uploaded).
	 * The 13 keys passed true are the same keys validateInputs reads as typed text. Keys not
	 * listed here, such as entryDate, leave the row content unset.
	 */
	private void setEmptyHint(SingleFormSheBaoWidget widget,String key) {
		if(key.equals("idcard")){
			widget.setTvContent("未填写",true);
		} 
		else if (key.equals("householdKind")) {
			widget.setTvContent("未选择",false);
		} 
		else if(key.equals("marriageKind")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("spouseIdcard")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("nation")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("degree")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("mobile")){
			widget.setTvContent("未填写",true);
			widget.getEtContent().setInputType(InputType.TYPE_CLASS_PHONE);  
		}
		else if(key.equals("jobName")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("zzmmName")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("shengyuKind")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("joinWorkDate")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("workContractDate")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("householdCounty")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("householdStreet")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("homeAddress")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("wuxAccount")){
			widget.setTvContent("未填写",true);
			widget.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER);  
		}
		else if(key.equals("gjjAccount")){
			widget.setTvContent("未填写",true);
			widget.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER); 
		}
		else if(key.equals("companyName")){
			widget.setTvContent("未填写",true);
		}
		else if(key.equals("jobTitle")){
			widget.setTvContent("未选择",false);
		}
		else if(key.equals("gjjRegisterNo")){
			widget.setTvContent("未填写",true);
			widget.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER); 
		}
		else if(key.equals("zipcode")){
			widget.setTvContent("未填写",true);
			widget.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER);  				
		}
		else if (key.equals("hospital")) {
			widget.setTvContent("未选择",false);
		}
 		else if (key.equals("frontIdcardPhoto")) {
			widget.setTvContent("未上传",false);
		}
		else if (key.equals("backIdcardPhoto")) {
			widget.setTvContent("未上传",false);
		}
		else if (key.equals("selfPhoto")) {
			widget.setTvContent("未上传",false);
		}
	 }
	
	/**
	 * Records the row before opening anything, because every result path writes back through
	 * selectedIndex; picker branches open a drawer and return, while hospital and photo branches
	 * build an intent.
	 */
	public void onItemClick(int index) {
		
		selectedIndex = index;
		Intent intent=null;
		int resultCode=-1;
		if(materialKeys.get(index).equals("householdKind")){
			showHouseholdPicker(formWidgets.get(index).getTvContent()); 	
		} else if(materialKeys.get(index).equals("marriageKind")){
			showMarriagePicker(formWidgets.get(index).getTvContent()); 	
		} else if(materialKeys.get(index).equals("nation")){
			showNationPicker(formWidgets.get(index).getTvContent()); 
		}
		else if(materialKeys.get(index).equals("degree")){
			showDegreePicker(formWidgets.get(index).getTvContent()); 
		}
		else if(materialKeys.get(index).equals("shengyuKind")){
			showFertilityPicker(formWidgets.get(index).getTvContent()); 
		}
		else if(materialKeys.get(index).equals("entryDate")){
			// entryDate and workContractDate open the dialog with days; joinWorkDate opens it
			// month-only.
			showDatePicker(true, ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(index))); 
		}
		else if(materialKeys.get(index).equals("joinWorkDate")){
			showDatePicker(false, ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(index))); 
		}
		else if(materialKeys.get(index).equals("workContractDate")){
			showDatePicker(true, ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(index))); 
		}
		else if(materialKeys.get(index).equals("jobTitle")){
			showJobNamePicker(formWidgets.get(index).getTvContent());
		}
		else if (materialKeys.get(index).equals("hospital")) {
			MobclickAgent.onEvent(getActivity(view), "newinsure_page",
					getActivity(view).getString(R.string.newinsure_page_hospital));
			// Request code 12 marks a hospital result in onActivityResult.
			intent = new Intent(getActivity(view), MedicalOrganizeActivity.class);
			resultCode= 12;
		}
		else if (materialKeys.get(index).equals("frontIdcardPhoto")) {
			intent=new Intent(getActivity(view), PhotoCardIDActivity.class);
			intent.putExtra("type",materialKeys.get(index));
			// The currently stored file id goes out under "filedId", and onActivityResult reads
			// the same extra back; all three photo rows use request code 17.
			intent.putExtra("filedId",shebaoData.getFrontIdcardPhoto());
			resultCode=17;
		}
 		else if (materialKeys.get(index).equals("backIdcardPhoto")) {
 			intent=new Intent(getActivity(view), PhotoCardIDActivity.class);
 			intent.putExtra("type",materialKeys.get(index));
			intent.putExtra("filedId",shebaoData.getBackIdcardPhoto());
 			resultCode=17;
		}
		else if (materialKeys.get(index).equals("selfPhoto")) {
			intent = new Intent(getActivity(view), PhotoCardActivity.class);
			intent.putExtra("type", materialKeys.get(index));
			intent.putExtra("filedId",shebaoData.getSelfPhoto());
			intent.putExtra("city", shebaoInfo.getCitycode());
			resultCode = 17;
		}
		// Only the hospital and photo branches set both values, so picker clicks start no activity
		// here.
		if (resultCode != -1 && intent != null) {
			getActivity(view).startActivityForResult(intent, resultCode);
		}
	}

	private void showDatePicker(boolean flag, String title) {
		// flag，为true即显示月和日， false 即仅显示月
		final BirthDateDialog dateDialog = new BirthDateDialog(
				getActivity(view));
		dateDialog.setShowDay(flag);
		// Reads the stored value for the clicked row. Its length picks how it is split: with days
		// shown, an 8-character value is cut at 4 and 6 into year, month and day; a 6-character
		// value gets day "01". Any other length leaves the dialog's default date.
		String d = shebaoData.getKey(materialKeys.get(selectedIndex));
		if (!StringUtil.isEmpty(d)) {
			if (flag && d.length() == 8) {
				dateDialog.setDate(d.substring(0, 4), d.substring(4, 6), d.substring(6));
			} else if (d.length() == 6) {
				dateDialog.setDate(d.substring(0, 4), d.substring(4), "01");
			}
		}
		dateDialog.show();
		dateDialog.setTitleText(title);
		// The listener gets this presenter and the same flag, so the chosen date is applied to the
		// row at selectedIndex in the matching format.
		dateDialog.setDateListener(new DateChangeListener(this, flag));
	}
	
	/**
	 * Cancelled results and unknown request codes change nothing; both cases write the returned
	 * value into shebaoData first, then set the row text from it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 12: {
					shebaoData.setKey(materialKeys.get(selectedIndex), parseHospitals(data));
					if (StringUtil.isEmpty(shebaoData.getKey(materialKeys.get(selectedIndex)))) {
						formWidgets.get(selectedIndex).setTvContent("未选择", false);
					} else {
						formWidgets.get(selectedIndex).setTvContent(
								"已选择" + shebaoData.getKey(materialKeys.get(selectedIndex)) + "家", false
							);
					}
					break;
				}
				case 17: {
					shebaoData.setKey(materialKeys.get(selectedIndex),data.getStringExtra("filedId"));
					if (StringUtil.isEmpty(data.getStringExtra("filedId"))) {
						formWidgets.get(selectedIndex).setTvContent("未上传", false);
					} else {
						formWidgets.get(selectedIndex).setTvContent("已上传", false);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Pairs codes with names by position, so hospitalName must have at least as many entries as
	 * hospitalCodes; no codes yields null, which getKey then reports as empty and the row shows
	 * "未选择".
	 */
	private List<DicWordForm> parseHospitals(Intent data) {
		String[] hospitalCodes = data.getStringArrayExtra("hospitalCodes");
		String[] hospitalName = data.getStringArrayExtra("hospitalName");
		List<DicWordForm> hospitals = null;
		if (hospitalCodes != null && hospitalCodes.length > 0) {
			hospitals = new ArrayList<DicWordForm>();
			for (int index = 0; index < hospitalCodes.length; index ++) {
				hospitals.add(new DicWordForm(hospitalName[index], hospitalCodes[index]));
			}
		}
		return hospitals;
	}
					
	
	/**
	 * Applies a drawer choice to the row at selectedIndex: the title is shown and a DicWordForm of
	 * title and value is stored.
	 */
	public void onOptionSelected(SelectBean option) {
		view.getHeaderSubtitle();
		
		formWidgets.get(selectedIndex).setTvContent(option.getTitle(),false);
		shebaoData.setKey(materialKeys.get(selectedIndex), new DicWordForm(option.getTitle(), option.getValue()));
		
		// Changing marriage updates the first spouseIdcard row's arrow, and clears the stored
		// spouse id when a spouse is no longer required.
		if (materialKeys.get(selectedIndex).equals("marriageKind")) {
			if ("已婚".equals(option.getTitle())) {
				spouseRequired =true;
			}else {
				spouseRequired =false;
			}
			for (int i = 0; i < materialKeys.size(); i++) {
				if(materialKeys.get(i).equals("spouseIdcard")){
					formWidgets.get(i).setRightImageVisibility(spouseRequired);
					if (!spouseRequired) {
						shebaoData.setKey("spouseIdcard", "");
					}
					break;
				}
			}
		}
	}
	
	/**
	 * validateInputs must run first: it copies typed text into shebaoData, which
	 * checkRequiredFields then reads. It stops at the first failure with a toast, and nothing is
	 * sent.
	 */
	public void submit() {
		if (validateInputs() && checkRequiredFields()) {
			view.setDialogShowOrCancle(false);
			FreebirdRequests.queryAttendanceByMap(getTask("save_shebao"), ShebaoFieldLabels.buildFieldValues(
					shebaoInfo.getMaterialList(), shebaoData), kind, category);
		}
	}
	//对选填项目的内容进行检查
	public  boolean validateInputs() {
		// Loops over formWidgets and reads materialKeys at the same index, relying on the shared
		// positions. Empty text is skipped here and left to checkRequiredFields. A value with 50
		// or more characters is rejected, so 49 is the longest accepted.
		for (int index = 0; index < formWidgets.size(); index ++) {
			if(materialKeys.get(index).equals("idcard")){
				if(!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if(!AppUtil.isValidIdCard(formWidgets.get(index).getTvContent())){
						view.showToast("身份证号码格式有误，请检查");
						return false;
					} else {
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				} 
			} else if(materialKeys.get(index).equals("spouseIdcard")){
				// The spouse id is checked and copied only while a spouse is required.
				if(spouseRequired){
					if(!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
						if(!AppUtil.isValidIdCard(formWidgets.get(index).getTvContent())){
							view.showToast("身份证号码格式有误，请检查");
							return false;
						} else {
							shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
						}
					}
				}
			} else if(materialKeys.get(index).equals("mobile")){
				if(!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if(!AppUtil.isValidPhone(formWidgets.get(index).getTvContent())){
						view.showToast("电话号码格式有误，请检查");
						return false;
					} else {
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("jobName")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("职位名称字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("zzmmName")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("政治面貌字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("householdCounty")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("户口所在区县字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("householdStreet")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("户口所在街道字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("homeAddress")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("详细家庭住址字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("wuxAccount")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("社保账号字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("gjjAccount")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("公积金账号字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("companyName")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("单位名称字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("gjjRegisterNo")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (formWidgets.get(index).getTvContent().length() >= 50){
						view.showToast("前单位公积金登记号字数过长，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}else if (materialKeys.get(index).equals("zipcode")){
				if (!StringUtil.isEmpty(formWidgets.get(index).getTvContent())){
					if (!AppUtil.isValidPostalCode(formWidgets.get(index).getTvContent())){
						view.showToast("邮政编码格式有误，请检查");
						return false;
					}else{
						shebaoData.setKey(materialKeys.get(index), formWidgets.get(index).getTvContent());
					}
				}
			}
		}
		return true;
	}

	//	根据获取到的验证必填项目
	private boolean checkRequiredFields() {
		// Stops at the first empty key and shows its label plus the matching hint. spouseIdcard is
		// exempt only when the spouse is not required. Every requested key is checked, including
		// keys that have no row.
		List<String> materialKeys = shebaoInfo.getMaterialList();
		for (int i = 0; i < materialKeys.size(); i++) {
			// Returns at the first empty key in server order; the toast is the key's label
			// followed by its hint, as the label of "mobile" plus "未填写".
			if (StringUtil.isEmpty(shebaoData.getKey(materialKeys.get(i), true)) 
				&& !(materialKeys.get(i).equals("spouseIdcard") && !spouseRequired) )
			{
				view.showToast(ShebaoFieldLabels.FIELD_LABELS.get(materialKeys.get(i))
								+ getEmptyHint(materialKeys.get(i)));
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Maps a key to the hint used in the required-field toast; any key not listed, such as degree
	 * or hospital, falls back to "未选择".
	 */
	private String getEmptyHint(String key) {
		if (key.equals("name") || key.equals("idcard")|| key.equals("spouseIdcard")|| key.equals("mobile")
				|| key.equals("householdCounty") ||key.equals("householdStreet")||key.equals("homeAddress")
				||key.equals("wuxAccount")||key.equals("gjjAccount")||key.equals("companyName")
				||key.equals("gjjRegisterNo") ||key.equals("zipcode") ||key.equals("zzmmName")) {
			return "未填写";
		} else if (key.equals("frontIdcardPhoto") || key.equals("backIdcardPhoto") || key.equals("selfPhoto")) {
			return "未上传";
		}else{
			return "未选择";
		}
	}
	
	/**
	 * Each picker replaces the drawer content at R.id.id_right_menu with a new fragment and fills
	 * it from one dictionary list. Only the entry whose name equals the row's current text is
	 * marked selected, so a placeholder text selects nothing.
	 */
	private void showNationPicker(String nation) {
		view.getHeaderTitle();
		NationListFragment optionFragment = new NationListFragment();
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getNational();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(nation) || !nation.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}
	
	/**
	 * Stores the fragment in optionFragment and tags it with OptionType.MARRIAGE before adding the
	 * items.
	 */
	private void showMarriagePicker(String marry) {
		view.getHeaderTitle();
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.MARRIAGE);
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getMarriage();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(marry) || !marry.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}
	
	private void showDegreePicker(String degree) {
		view.getHeaderTitle();
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.DEGREE);
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getDegree();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(degree) || !degree.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}
	
	private void showFertilityPicker(String fertility) {
		view.getHeaderTitle();
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.FERTILITY);
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getShengyu();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(fertility) || !fertility.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}
	
	/**
	 * Same flow as the other pickers, using the household dictionary and OptionType.HOUSEHOLD.
	 */
	private void showHouseholdPicker(String household) {
		view.getHeaderTitle();
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.HOUSEHOLD);
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getHousehold();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(household) || !household.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}
	
	/**
	 * Same flow, using the job title dictionary and OptionType.JOBNAME; it serves the jobTitle
	 * row, not jobName.
	 */
	private void showJobNamePicker(String jobname) {
		view.getHeaderTitle();
		optionFragment = new OptionListFragment();
		optionFragment.setOptionType(OptionType.JOBNAME);
		view.getDrawerFragmentManager().beginTransaction().replace(R.id.id_right_menu, optionFragment).commit();
		
		ArrayList<SelectBean> options = new ArrayList<SelectBean>();
		List<DicWordForm> degrees = DictionaryCache.getJobTitle();
		if (degrees != null) {
			for (int index = 0; index < degrees.size(); index ++) {
				if (index == 0) {
					new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true);
				}
				if (StringUtil.isEmpty(jobname) || !jobname.equals(degrees.get(index).getName())) {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), false));
				} else {
					options.add(new SelectBean(degrees.get(index).getName(), degrees.get(index).getCode(), true));
				}
			}
			optionFragment.setItems(options);
		}
	}

	/**
	 * Needs a non-null shebaoData, as in the header's "下一步" case; the flag "isShebao" is added
	 * only for editable forms, while kind and category are always passed on.
	 */
	public void openOfflineWeb() {
		Intent toWeb = new Intent(getActivity(view), CommonWebViewActivity.class);
		toWeb.putExtra("webUrl", shebaoData.getOfflineUrl());
		if (shebaoInfo.isEditFlag()) {
			toWeb.putExtra("isShebao", true);
		}
		toWeb.putExtra("isGoBackToMain", true);
		toWeb.putExtra("kind", kind);
		toWeb.putExtra("category", category);
		startWithAnim(getActivity(view), toWeb);
	}

}
