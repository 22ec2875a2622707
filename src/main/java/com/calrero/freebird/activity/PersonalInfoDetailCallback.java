package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.PersonalInfoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * Copies the personal info reply into the activity's fields and shows the photo.
 */
class PersonalInfoDetailCallback implements ResponseListener<PersonalInfoResult> {

    final PersonalInfoActivity activity;

    PersonalInfoDetailCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfoResult basicResult, int requestSerialNumber, RequestParams... params) {
        // With null data or a filtered reply, the fields keep their earlier values, including
        // countryValue, which fillForm reads to choose between echoing the data and filling
        // defaults.
        if(!activity.handlerReqFilter(basicResult) && basicResult.getData()!=null){
            // Each field takes the getter on its own line; fillForm reads these fields back to
            // fill the text views, so a change to one assignment must match the matching setText
            // there.
            activity.countryValue = basicResult.getData().getCountry();
            activity.householdValue  = basicResult.getData().getHousehold();
            activity.nationalityValue  = basicResult.getData().getNation();
            activity.degreeValue  = basicResult.getData().getDegree();
            activity.marriageValue  = basicResult.getData().getMarriage();
            activity.countryName  = basicResult.getData().getName();
            activity.sexValue  = basicResult.getData().getSex();
            activity.householdName  = basicResult.getData().getCountryName();
            activity.nationalityName  = basicResult.getData().getHouseholdName();
            activity.degreeName  = basicResult.getData().getNationName();
            activity.marriageName  = basicResult.getData().getDegreeName();
            activity.sexName  = basicResult.getData().getMarriageName();
            activity.nationalityCode  = basicResult.getData().getSexName();
            activity.birthDate  = basicResult.getData().getBirthDate();
            activity.photoUrl  = basicResult.getData().getPhotoUrl();
            // Shown now in case the dictionary reply came first; the dictionary callback shows
            // them again when it comes later.
            new PersonalInfoDictionaryCallback(activity).fillForm();

            // The default photo drawable is used when the url cannot be shown.
            ActionBarHelper.displayImage(activity.getApplicationContext(), activity.photoUrl, activity.iconImage, R.drawable.photo_default);
            // The tip text under the icon is hidden once a photo is set.
            activity.iconTipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
