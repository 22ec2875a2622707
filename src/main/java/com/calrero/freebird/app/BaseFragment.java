/*
 * Base for fragments that builds its root view once through initUI and initData, then reuses it
 * each time the fragment's view is created again. It implements the swift DialogView and
 * RequestView contracts with a lazily created loading dialog and AppUtil toast and result helpers.
 * All of these are bound to the activity stored in onAttach.
 */
package com.calrero.freebird.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.LoadingDialogWidget;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public abstract class BaseFragment extends Fragment implements DialogView, RequestView {

    public Context context;
    public Activity activity;
    public View rootView;
    public Toast toast;

    @Override
    public void onAttach(Activity activity) {

        // Both fields hold the attached activity and are set before super, so later callbacks can
        // rely on them.
        this.context = (Activity)activity;
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initUI and initData run only on the first view creation; later calls return the cached
        // root.
        if (null == rootView) {
            rootView = initUI(inflater, container);
            initData();
        }

        if (null != rootView) {
            ViewGroup parent = (ViewGroup)rootView.getParent();

            // A kept root can still sit in its old container, and adding a view that already has a
            // parent throws, so it is removed first.
            if (null != parent) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    public abstract View initUI(LayoutInflater inflater, ViewGroup container);

    public abstract void initData();

    @Override
    public void showToast(String title) {
        // The first call stores the toast AppUtil returns; later calls pass the stored toast back
        // for reuse.
        if (toast == null) {
            toast = AppUtil.showToast(toast, this.activity, title);
        } else {
            AppUtil.showToast(toast, this.activity, title);
        }
    }

    @Override
    public boolean handlerReqFilter(int errCode, String errTitle, String actionType) {
        return AppUtil.handleApiResult(errCode, errTitle, actionType, this.activity, toast);
    }

    protected LoadingDialogWidget dialog;

    @Override
    public void setDialogShowOrCancle(boolean what) {
        showOrCancelDialog(what);
    }

    /**
     * Creates the dialog on the first show and reuses it afterwards, and hiding before any show
     * does nothing. Exceptions are printed and swallowed.
     */
    public void showOrCancelDialog(boolean showOrCance) {
        try {
            if (showOrCance) {
                if (dialog == null) {
                    dialog = new LoadingDialogWidget(this.activity);
                }
                dialog.show();
            } else if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
