/*
 * Handles the dictionary reply for PersonalInfoActivity and fills its form. On a passing reply it
 * stores the new checksum in preferences, hands the reply to saveDictionary, then calls fillForm;
 * PersonalInfoMd5Callback and PersonalInfoDetailCallback also call fillForm directly. fillForm
 * either echoes the profile fields already held on the activity or, when countryValue is -1, fills
 * each choice from DictionaryCache and uses today's date.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

import java.util.Calendar;

class PersonalInfoDictionaryCallback implements ResponseListener<DictionaryAndMD5Result> {

    final PersonalInfoActivity activity;

    PersonalInfoDictionaryCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DictionaryAndMD5Result basicResult, int requestSerialNumber, RequestParams... params) {
        // The dialog is hidden first, so it closes whether or not the filter rejects the reply.
        activity.setFreeBirdDialogShowOrCancle(false);

        if(!activity.handlerReqFilter(basicResult)) {
            // getData is read without a null check, so a passing reply must carry data.
            PrefUtil.saveString(PrefUtil.MD5_KEY, basicResult.getData().getMd5());

            activity.saveDictionary(basicResult);
            fillForm();
        }
    }

    /**
     * Fills the form from the cached dictionary; also used when the MD5 shows the cache is current.
     */
    void fillForm() {
        // 已有个人信息则回显，否则填入字典默认值
        if(activity.countryValue!=-1) {
            // In the echo branch, each text view shows a name field stored on the activity by the
            // detail callback, and the numeric values stay unchanged.
            activity.countryText.setText(activity.householdName);//国籍
            activity.householdText.setText(activity.nationalityName);//户籍
            activity.nationalityText.setText(activity.degreeName);//民族
            activity.degreeText.setText(activity.marriageName);//学历
            activity.marriageText.setText(activity.sexName);//婚姻
            activity.sexText.setText(activity.nationalityCode);//性别
            // An empty birth date becomes today's date in 年/月/日 form with a trailing space.
            // Calendar.MONTH is zero-based, hence the +1: month index 2 gives 3月.
            if(StringUtil.isEmpty(activity.birthDate)) {
                Calendar cal = Calendar.getInstance() ;
                activity.birthDate = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日 ";
            }
            activity.birthText.setText(activity.birthDate);
            // A photo taken on this screen (photoBase64) is shown again; the saved one loads from
            // photoUrl.
            if (activity.photoBase64 != null) {
                Bitmap photoBitmap = BitmapDecoder.decodeBase64(activity.photoBase64);
                activity.iconImage.setImageBitmap(photoBitmap);
            }
            // The name edit gets countryName, which the detail callback fills from the reply's
            // getName.
            activity.nameEdit.setText(activity.countryName);
        } else {
            // The default branch reads each dictionary list at a fixed index, so every list needs
            // at least one entry and the degree list at least three; otherwise get throws
            // IndexOutOfBoundsException.
            activity.countryText.setText(DictionaryCache.getCountry().get(0).getName());//国籍
            // parseInt throws NumberFormatException on a non-numeric code. After this line
            // countryValue is no longer -1, so a later fillForm call takes the echo branch.
            activity.countryValue = Integer.parseInt(DictionaryCache.getCountry().get(0).getCode());
            activity.householdText.setText(DictionaryCache.getHousehold().get(0).getName());//户籍
            activity.householdValue = Integer.parseInt(DictionaryCache.getHousehold().get(0).getCode());
            activity.nationalityText.setText(DictionaryCache.getNational().get(0).getName());//民族
            activity.nationalityValue = Integer.parseInt(DictionaryCache.getNational().get(0).getCode());
            activity.degreeText.setText(DictionaryCache.getDegree().get(2).getName());//学历
            activity.degreeValue = Integer.parseInt(DictionaryCache.getDegree().get(2).getCode());
            activity.marriageText.setText(DictionaryCache.getMarriage().get(0).getName());//婚姻
            activity.marriageValue = Integer.parseInt(DictionaryCache.getMarriage().get(0).getCode());
            activity.sexValue = Integer.parseInt(DictionaryCache.getSex().get(0).getCode());
            activity.sexText.setText(DictionaryCache.getSex().get(0).getName());//性别
            Calendar cal = Calendar.getInstance() ;
            // The birth date is always reset to today here, even when one was already held.
            activity.birthDate = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日 ";
            activity.birthText.setText(activity.birthDate);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
