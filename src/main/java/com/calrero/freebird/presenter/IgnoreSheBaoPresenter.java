/*
 * Presenter for the social-insurance transfer form shown on a ButtonBarView. The constructor ties
 * the task names "def", "shift" and "query" to their callbacks. queryShebao sends the "query"
 * request. fillForm turns a query result into button texts, click listeners, preference entries
 * and cached fields. submitShebao sends the form through "def". The click listeners created in
 * fillForm receive this presenter and read its photo id fields, so those fields and the listeners
 * are filled together.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.ButtonBarView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.request.result.QuerySheBaoResult;
import com.calrero.freebird.request.result.ShebaoSubmitResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.util.StringUtil;

import java.util.List;

/**
 * Holds the loaded social-insurance form; values from the query fill in any field the submit call
 * leaves null.
 */
public class IgnoreSheBaoPresenter extends BaseNavigator {
	ButtonBarView view;
	/**
	 * Values cached by the last fillForm and used by submitShebao when an argument is null; all
	 * stay null until fillForm runs.
	 */
	private String cityCode;
	private String address;
	private String zipcode;
	private String firstTimeToWork;
	private String[] hospitalCodes;
	/**
	 * Package-private so that listener classes in this package that receive this presenter can
	 * read the ids.
	 */
	String selfPhotoId;
	String frontIdcardPhotoId;
	String backIdcardPhotoId;

	String accountPhotoId;
	String selfAccountPhotoId;

	public void setShiftId(int shiftId) {
		this.shiftId = shiftId;
	}

	int shiftId;

	public IgnoreSheBaoPresenter(ButtonBarView view) {
		this.view = view;
		// The names given to getTask later must match these strings exactly, or the reply will not
		// reach the intended callback.
		subscribe("def", new ShebaoSubmitCallback(this),
				ShebaoSubmitResult.class);
		subscribe("shift", new ShiftCallback(this), BaseBeanResult.class);
		subscribe("query", new QueryCallback(this), QuerySheBaoResult.class);
	}

	/**
	 * Caches location and hospital data in preferences and fields, then updates button texts and
	 * listeners from the query result.
	 */
	void fillForm(QuerySheBaoResult result) {
		// 城市名称
		PrefUtil.putString("city_path", result.getData().getCityName());
		// 省
		PrefUtil.putString("province_path", result.getData().getProvinceName());
		// 户籍地址
		PrefUtil.putString("address_path", result.getData().getAddress());
		// 城市编码
		PrefUtil.putString("code_path", result.getData().getCityCode());
		// 邮编
		PrefUtil.putString("youbian_path", result.getData().getZipcode());

		// Like the preference writes above, these calls expect getData to be non-null; a result
		// without data throws at the first write.
		this.cityCode = result.getData().getCityCode();
		this.address = result.getData().getAddress();
		this.zipcode = result.getData().getZipcode();
		// Only the address decides the left button text; the city and zip code do not affect it.
		if (!StringUtil.isEmpty(this.address))
			view.setLeftText("已填写");
		else {
			view.setLeftText("未填写");
		}
		// 对接中的社保显示
		// 流转按钮显示
		if (Boolean.valueOf(result.getData().getEstablishFlag())) {
			// Boolean.valueOf gives true only for the text "true", in any letter case, and false
			// for null or any other text. This block runs before the texts and listeners below are
			// set, and showButtonBar near the end shows the bar again with those values.
			view.hideButtonBar();
			view.resetButtons();
			view.setLeftClickListener(new ShiftWebClickListener(this));
		}
		// Also cached so that submitShebao can send it when no new value is chosen.
		this.firstTimeToWork = result.getData().getFirstTimeToWork();
		// 首次参加工作时间为空时
		if (StringUtil.isEmpty(this.firstTimeToWork)) {
			view.setCenterText("未选择");
		} else {
			view.setCenterText(this.firstTimeToWork);
		}
		final List<String> reasons = result.getData().getReasons();
		// Numbered from 1, e.g. ["a","b"] becomes "1 a;\n2 b;\n"; a null list gives an empty
		// string.
		StringBuffer reasonBuffer = new StringBuffer();
		if (reasons != null) {
			for (int i = 0; i < reasons.size(); i++) {
				reasonBuffer.append((i + 1) + " " + reasons.get(i) + ";\n");
			}
		}
		view.setRightText(reasonBuffer.toString());

		// When this list is null, no hospital keys are written and hospitalCodes keeps its earlier
		// value, which is null on the first call.
		final List<QuerySheBaoResult.HospitalForm> hospitals = result.getData()
				.getHospitalFormList();
		if (hospitals != null) {
			// A non-null hospital list must hold at least four entries; the first four map to the
			// one to four keys.
			PrefUtil.putString("four_path", hospitals.get(3).getName());
			PrefUtil.putString("fourcode_path", hospitals.get(3).getCode());
			PrefUtil.putString("one_path", hospitals.get(0).getName());
			PrefUtil.putString("onecode_path", hospitals.get(0).getCode());
			PrefUtil.putString("three_path", hospitals.get(2).getName());
			PrefUtil.putString("threecode_path", hospitals.get(2).getCode());
			PrefUtil.putString("two_path", hospitals.get(1).getName());
			PrefUtil.putString("twocode_path", hospitals.get(1).getCode());
			// The array is sized by the hospital list, not the code list; codes beyond that size
			// are not copied into it.
			hospitalCodes = new String[hospitals.size()];
			// When the code list is null, every slot of the new array stays null.
			if (result.getData().getHospitalCodes() != null) {
				// For example, with two hospitals and three codes only the first two codes are
				// copied; with one code the second slot stays null.
				String[] codes = result.getData().getHospitalCodes().toArray(new String[0]);
				System.arraycopy(codes, 0, hospitalCodes, 0,
						Math.min(codes.length, hospitalCodes.length));
			}
		}
		// Each upload flag chooses one of two fixed texts for its own button: self photo on extra,
		// ID card on submit, household register on cancel.
		view.setExtraText(result.getData().getIsSelfPhotoUpload() ? "已上传"
				: "未上传");
		view.setSubmitText(result.getData().getIsIdcardPhotoUpload() ? "已上传"
				: "未上传");
		view.setCancelText(result.getData().getIsAccountPhotoUpload() ? "已上传"
				: "未上传");
		// Called after every text is set, so the bar appears with the complete values even if the
		// establish branch hid it.
		view.showButtonBar();

		// Only a flag of exactly 1 counts as a collective household.
		PrefUtil.putBoolean("jitihukou", result.getData().getCollectionHouseholdFlag() == 1 ? true
				: false);

		// 从这往下，是传递的对象数据

		this.selfPhotoId = result.getData().getSelfPhotoId();
		// Photo ids must be set before these listeners fire, as they read the fields at click
		// time.
		view.setCenterClickListener(new SelfPhotoClickListener(this));

		// 身份证正反面照片
		this.frontIdcardPhotoId = result.getData().getFrontIdcardPhotoId();
		// Both ID card sides are set before the right listener is attached, because one listener
		// handles both photos.
		this.backIdcardPhotoId = result.getData().getBackIdcardPhotoId();
		view.setRightClickListener(new IdCardPhotoClickListener(this));

		// 户口本的照片值
		this.accountPhotoId = result.getData().getAccountPhotoId();
		// 户口本本人页
		this.selfAccountPhotoId = result.getData().getSelfAccountPhotoId();

		// Unlike the center and right buttons, this listener is attached after both household
		// photo ids are cached.
		view.setExtraClickListener(new HukouPhotoClickListener(this));
	}

	/**
	 * Resets cached form values after a submit; the four hospital names go back to fixed defaults
	 * while their codes are cleared.
	 */
	public void clearPaths() {
		// These keys match the ones fillForm writes, except the five photo path keys at the end,
		// which are cleared here but never written in this class.
		PrefUtil.putString("city_path", "");
		PrefUtil.putString("province_path", "");

		PrefUtil.putString("address_path", "");
		PrefUtil.putString("code_path", "");
		PrefUtil.putString("youbian_path", "");

		// Each of the four hospital slots gets a fixed name and an empty code, so a slot can hold
		// a name while its code is empty.
		PrefUtil.putString("four_path", "体育馆路社区卫生服务中心");
		PrefUtil.putString("fourcode_path", "");
		PrefUtil.putString("one_path", "北京同仁医院");
		PrefUtil.putString("onecode_path", "");
		PrefUtil.putString("three_path", "北京朝阳医院");
		PrefUtil.putString("threecode_path", "");
		PrefUtil.putString("two_path", "北京大学人民医院");
		PrefUtil.putString("twocode_path", "");
		PrefUtil.putString("zheng_jian_zhao_path", "");

		PrefUtil.putString("id_card_front_path", "");
		PrefUtil.putString("id_card_back_path", "");
		PrefUtil.putString("hukou_card_path", "");
		PrefUtil.putString("self_hukou_card_path", "");
	}

	/**
	 * Sends the "query" request; the reply goes to the QueryCallback registered under that name in
	 * the constructor.
	 */
	public void queryShebao(int shebaoId) {
		FreebirdRequests.getTransferDetail(getTask("query"), shebaoId);
	}

	/**
	 * A null argument falls back to the value loaded by the last query; an empty string is sent as
	 * given.
	 */
	public void submitShebao(String city, String address, String zipcode,
			String firsttimeWork, String[] hospitalCodes) {

		// For example, submitShebao(null, "x", null, null, null) sends address x with the city
		// code, zip code, start date and hospital codes cached by the last fillForm; before any
		// fillForm those values are null.
		city = (city == null ? this.cityCode : city);
		address = (address == null ? this.address : address);
		zipcode = (zipcode == null ? this.zipcode : zipcode);
		firsttimeWork = (firsttimeWork == null ? this.firstTimeToWork
				: firsttimeWork);
		// The cached array is passed as it is, so this call and the field refer to the same array
		// object.
		hospitalCodes = (hospitalCodes == null ? this.hospitalCodes
				: hospitalCodes);

		// The reply goes to ShebaoSubmitCallback through the "def" name; this method opens no
		// dialog and clears no preferences.
		FreebirdRequests.submitHealthInfo(getTask("def"), city, address,
				zipcode, firsttimeWork, hospitalCodes);

	}

}
