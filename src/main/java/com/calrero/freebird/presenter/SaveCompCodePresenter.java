/*
 * Sends a company id to the save endpoint. The constructor registers one ApiCaller under a fixed
 * key with a SaveCompCodeParam and SaveUserRelationCallback. saveCompCode fetches that caller by
 * the same key, fills in compId, shows the dialog and fires the request.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.EmptyStateView;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.param.SaveCompCodeParam;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.swift.net.request.ApiCaller;

import java.util.ArrayList;

public class SaveCompCodePresenter extends BaseNavigator {
    private final ArrayList<String> pendingCompIds = new ArrayList<>();
    EmptyStateView view;

    public SaveCompCodePresenter(EmptyStateView view) {
        this.view = view;
        subscribeWithParams("CheckSucceedPresenterSaveCompCode", view, ApiConfig.SAVE_COMP_CODE, new SaveUserRelationCallback(this), SaveUserRelationResult.class, new SaveCompCodeParam());
    }

    public void saveCompCode(String compId){
        view.setDialogShowOrCancle(true);
        ApiCaller handler = getHandler("CheckSucceedPresenterSaveCompCode", view);
        ((SaveCompCodeParam) handler.getParams()).compId = compId;
        handler.setEnabled(false);
        handler.requestDefault();
    }


}
