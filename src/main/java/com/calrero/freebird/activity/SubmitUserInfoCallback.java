/*
 * Sets up SubmitActivity from the user-info response. After handlerReqFilter passes, it loads the
 * name icon, stores the outing categories and getApproveStaffForms as reports, and adds the report
 * items. It then preselects the first category through onItemSelected, builds one SelectBean per
 * category with only the first flagged, and attaches a new SelectItemAdapter over selectList to
 * the grid. Failures only show a toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.request.result.UserResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SubmitUserInfoCallback implements ResponseListener<UserResult> {
    final SubmitActivity activity;

    SubmitUserInfoCallback(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResult resUtil, int statusCode,
                          RequestParams... params) {
        if (!activity.handlerReqFilter(resUtil)) {
            //姓名和头像
            ActionBarHelper.displayImage(activity.getApplicationContext(), activity.reasonText, activity.nameIcon, R.drawable.img_default);


            //有哪些外勤场景
            activity.outingCategories = resUtil.getData().getOuttingCategoryForms();
            // reports must be assigned before addReportItems is called on the next step.
            activity.reports = resUtil.getData().getApproveStaffForms();

            // addReportItems runs before the selection list is built, so it must not depend on
            // selectList.
            activity.addReportItems();
            //获取打卡原因
            if (activity.outingCategories != null && !activity.outingCategories.isEmpty()) {
                // get(0) needs at least one category.
                activity
                        .onItemSelected(OptionType.SIGNINREASON,
                                new SelectBean(activity.outingCategories.get(0)
                                        .getName(), String.valueOf(activity.outingCategories.get(0)
                                        .getOuttingCategoryId()), true));
            }
            // The null check sits in the loop condition, so a null category list builds no items
            // and selectedIndex keeps its earlier value.
            for (int i = 0; activity.outingCategories != null && i < activity.outingCategories.size(); i++) {
                SelectBean item;
                if (i == 0) {
                    // Only the first item is created selected, and selectedIndex 0 matches the
                    // onItemSelected call above, so the grid highlight and the chosen reason agree
                    // at start; with three categories, index 0 is flagged and 1 and 2 are not.
                    item = new SelectBean(activity.outingCategories.get(i).getName(), "value", true);
                    activity.selectedIndex = 0;
                } else {
                    item = new SelectBean(activity.outingCategories.get(i).getName(), "value");
                }
                // Items are appended to whatever selectList already holds; the list is not cleared
                // here.
                activity.selectList.add(item);
            }
            // The adapter is built only after the list is filled and replaces any adapter the grid
            // had before.
            activity.selectAdapter = new SelectItemAdapter(this, activity, R.layout.menu_select_grid_item, activity.selectList);
            activity.gridView.setAdapter(activity.selectAdapter);

        }
    }

    @Override
    public void onFailure(ClientException clientException,
                          RequestParams... params) {
        // Unlike the other callbacks in this package, no progress dialog is closed on failure.
        ToastUtil.show5(activity, StringUtil.isBlank(clientException.getMessage()) ? "请求异常,请重试！" : clientException.getMessage());
    }
}
