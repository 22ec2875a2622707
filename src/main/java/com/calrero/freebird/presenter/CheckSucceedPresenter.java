/*
 * Drives the company-selection step by sending either a save-relation request or an email request,
 * each marked by showing the view's dialog first. setCompanies fills the company list and a
 * parallel list of names. selectComp maps a picked name back to an id in selectedCompId, and that
 * id then overrides the id passed to saveCompCode and sendEmail. The save request is registered
 * under a string key in the constructor and fetched by the same key later, while the email request
 * is built once and kept in a field.
 */
package com.calrero.freebird.presenter;

import android.text.TextUtils;

import com.calrero.freebird.activity.CheckSucceedActivity;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.contactview.RefreshView;
import com.calrero.freebird.request.param.SaveCompCodeParam;
import com.calrero.freebird.request.param.SendEmailParam;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.request.result.SignInResult.ResultData.Comps;
import com.calrero.freebird.util.CompanyPickerDialog;
import com.calrero.swift.net.request.ApiCaller;

import java.util.ArrayList;
import java.util.List;

public class CheckSucceedPresenter extends BaseNavigator {
    RefreshView view;
    private List<Comps> companies;
    /**
     * Filled in the same order as companies, so an index into one names the same company in the
     * other; each setCompanies call appends to what is already here.
     */
    private final ArrayList<String> compNames = new ArrayList<String>();
    ApiCaller<SendEmailParam, SignInResult> emailRequest;
    private String selectedCompId;

    public CheckSucceedPresenter(RefreshView page) {
        view = page;
        // The key must match the one given to getHandler in saveCompCode, which is how that method
        // finds this caller and its SaveCompCodeParam.
        subscribeWithParams("CheckSucceedPresenterSaveCompCode", view, ApiConfig.SAVE_USER_RELATION_URL, new CheckSucceedRelationCallback(this),
                SaveUserRelationResult.class, new SaveCompCodeParam());
        // One SendEmailParam object is reused for every send, and sendEmail overwrites its fields
        // before each request.
        emailRequest = new ApiCaller<SendEmailParam, SignInResult>(getActivity2(view)).setParams(new SendEmailParam());
        emailRequest.setUrl(ApiConfig.SEND_EMAIL_URL).setCallback(new SignInEmailCallback(this), SignInResult.class);
    }

    /**
     * Keeps the list by reference for selectComp and copies each company's name into compNames; a
     * null list throws at size().
     */
    public void setCompanies(List<Comps> compies) {
        this.companies = compies;
        for (int index = 0; index < compies.size(); index++) {
            compNames.add(compies.get(index).getCompName());
        }
    }

    public void saveCompCode(String code) {
        view.setDialogShowOrCancle(true);
        ApiCaller<SaveCompCodeParam, SaveUserRelationResult> request = getHandler("CheckSucceedPresenterSaveCompCode", view);
        // A company picked through selectComp wins over the typed code: with selectedCompId "A1"
        // and code "X9", the request sends "A1".
        if (!TextUtils.isEmpty(selectedCompId)) {
            request.getParams().compId = selectedCompId;
        } else {
            request.getParams().compId = code;
        }
        request.setEnabled(false);
        request.requestDefault();
    }

    public void sendEmail(String compId, String email) {
        view.setDialogShowOrCancle(true);
        // The same precedence as saveCompCode: the picked company id, when set, replaces the
        // compId argument.
        if (!TextUtils.isEmpty(selectedCompId)) {
            emailRequest.getParams().compId = selectedCompId;
        } else {
            emailRequest.getParams().compId = compId;
        }
        emailRequest.getParams().email = email;
        // A null email sends nothing and returns without reaching the suffix step.
        if (email != null) {
            String[] emailSplit = email.split("@");
            if (emailSplit.length < 2) {
                view.setDialogShowOrCancle(false);
                return;
            }
            emailRequest.getParams().emailSuffix = emailSplit[1];
            emailRequest.setEnabled(false);
            emailRequest.requestDefault();
        }

    }

    /**
     * Takes the first company whose name equals the given one; when none matches, the earlier
     * selectedCompId is kept.
     */
    public void selectComp(String name) {
        if (name == null || companies == null)
            return;
        for (int index = 0; index < companies.size(); index++) {
            Comps comp = companies.get(index);
            if (name.equals(comp.getCompName())) {
                selectedCompId = comp.getCompId();
                break;
            }
        }
    }

    /**
     * Preselects the index of the matching name, or 0 when none matches; name must not be null
     * because equals is called on it.
     */
    public void showCompPicker(String name) {
        int chosen = 0;
        for (int index = 0; index < compNames.size(); index++) {
            if (name.equals(compNames.get(index))) {
                chosen = index;
                break;
            }
        }
        CompanyPickerDialog dialog = new CompanyPickerDialog(getActivity2(view), compNames);
        // The view is cast to CheckSucceedActivity, so any other RefreshView here throws
        // ClassCastException.
        dialog.setOnCompanyChosenListener((CheckSucceedActivity) view);
        dialog.setSelectedIndex(chosen);
        dialog.show();
    }
}
