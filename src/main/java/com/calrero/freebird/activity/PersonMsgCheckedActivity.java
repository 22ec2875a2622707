/*
 * Shows a read-only summary of the user's personal and job details for the company id passed in
 * the "compId" extra, with a confirm button at the bottom. initUI inflates the layout, binds one
 * TextView per field and hands the button to a PersonMsgCheckedClickListener. initData creates two
 * requests once, then sends queryCompanyDetail through client, whose callback parses a
 * PresonMsgCheckedResult. showPersonMsg copies one PersonMsg into the bound views, so it must run
 * after initUI.
 */
package com.calrero.freebird.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.PresonMsgCheckedResult;
import com.calrero.freebird.request.result.SaveUserRelationResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;

/**
 * 核实信息页
 */

public class PersonMsgCheckedActivity extends BaseActivity {
    /**
     * Read from the "compId" intent extra in initData. It is null if the extra is absent and is
     * passed unchanged to the detail query.
     */
    String companyId;

    /**
     * Built once in initData with a PersonMsgCheckedRelationCallback that parses
     * SaveUserRelationResult. Being protected, it is reachable from subclasses and from classes in
     * this package.
     */
    protected BaseRequest<?> saveRelationRequest;

    private TextView nameView;// 姓名
    private TextView sexView;// 性别
    private TextView birthDateView;// 出生日期
    private TextView nationalityView;// 国籍
    private TextView hukouView;// 户口
    private TextView nationView;// 民族
    private TextView degreeView;// 学历
    private TextView marriageView;// 婚姻状况
    private TextView jobTitleView;// 职位
    private TextView departmentView;// 部门
    private TextView joinTimeView;// 入职时间
    private TextView jobTypeView;// 工作类型
    private TextView stateView;// 工作状态
    private TextView emailView;// 邮箱
    private Button sureButton;// 确定

    @Override
    public View initUI(LayoutInflater inflate, ViewGroup vg) {
        view = inflate.inflate(R.layout.activity_person_msg_checked, vg,
                false);
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "核实信息", true, R.layout.activity_actionbar_none);

        nameView = (TextView) view.findViewById(R.id.name);
        sexView = (TextView) view.findViewById(R.id.sex);
        birthDateView = (TextView) view.findViewById(R.id.brith_date);
        nationalityView = (TextView) view.findViewById(R.id.nationality);
        hukouView = (TextView) view.findViewById(R.id.hukou);
        nationView = (TextView) view.findViewById(R.id.nation);
        degreeView = (TextView) view.findViewById(R.id.degree);
        marriageView = (TextView) view.findViewById(R.id.marriage);
        jobTitleView = (TextView) view.findViewById(R.id.job_title);
        departmentView = (TextView) view.findViewById(R.id.department);
        joinTimeView = (TextView) view.findViewById(R.id.join_time);
        jobTypeView = (TextView) view.findViewById(R.id.job_type);
        stateView = (TextView) view.findViewById(R.id.state);
        emailView = (TextView) view.findViewById(R.id.email);
        sureButton = (Button) view.findViewById(R.id.btn_sure);
        sureButton
                .setOnClickListener(new PersonMsgCheckedClickListener(this));
        return view;

    }

    @Override
    public void initData() {
        companyId = getIntent().getStringExtra("compId");
        // The null checks make initData safe to run more than once: each request is built on the
        // first call and reused afterwards.
        if (client == null)
            client = RequestFactory.getInstance().createRequest(
                    new PersonMsgCheckedResultCallback(this),
                    PresonMsgCheckedResult.class);
        if (saveRelationRequest == null)
            saveRelationRequest = RequestFactory.getInstance().createRequest(
                    new PersonMsgCheckedRelationCallback(this),
                    SaveUserRelationResult.class);
        // The query goes out through client, so its reply is handled by
        // PersonMsgCheckedResultCallback as a PresonMsgCheckedResult.
        FreebirdRequests.queryCompanyDetail(client, companyId);
    }

    final void showPersonMsg(PresonMsgCheckedResult.PersonMsg msg) {
        nameView.setText(msg.getName());
        sexView.setText(msg.getSexName());
        // Dates come in the yyyyMMdd pattern and are shown as yyyy年MM月dd日. The entry date below
        // goes through the same conversion.
        birthDateView.setText(DateUtil.formatDate(
                msg.getBirthDate(), "yyyyMMdd", "yyyy年MM月dd日"));
        nationalityView.setText(msg.getCountryName());
        hukouView.setText(msg.getHouseholdName());
        nationView.setText(msg.getNationName());
        degreeView.setText(msg.getDegreeName());
        marriageView.setText(msg.getMarriageName());

        jobTitleView.setText((msg.getJobTitle()));
        departmentView.setText((msg.getDeptName()));
        joinTimeView.setText(DateUtil.formatDate(
                msg.getEntryDate(), "yyyyMMdd", "yyyy年MM月dd日"));
        jobTypeView.setText((msg.getUserKindName()));
        stateView.setText((msg.getUserStatusName()));
        // An empty email shows the placeholder 未填写 instead of a blank field.
        emailView.setText(StringUtil.isEmpty(msg.getEmail()) ? "未填写" : msg
                .getEmail());
    }

}
