/*
 * Shows the screen reached after a company code is verified: a welcome line with the company name,
 * the company photo and one button whose label depends on whether the user is already staff.
 * initUI reads the launching intent's extras, fills the views and creates the
 * SaveCompCodePresenter once. initData then builds the back-arrow title bar.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.presenter.SaveCompCodePresenter;
import com.calrero.freebird.contactview.EmptyStateView;
import com.calrero.freebird.widget.CircleImageView;

/**
 * 加入公司成功页面
 */
public class AddCompanySucessActivity extends BaseActivity implements EmptyStateView {
    
    
    private CircleImageView avatarView;
    private TextView titleView = null;
    private Button saveButton;
    
    /**
     * Read from the "staff" extra and defaulting to false. It only chooses the button label here;
     * the click is handled by AddCompanySuccessClickListener.
     */
    boolean isStaff = false;
    private String defaultCompName = "";
    private String welcomeText = "";
    String defaultCompId = "";
    private String photoUrl = "";

    SaveCompCodePresenter presenter;

    Intent intent;
    
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_addcompany_success, container, false);
    
        titleView = (TextView) view.findViewById(R.id.id_title);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        avatarView = (CircleImageView)view.findViewById(R.id.iv_id);
        saveButton.setOnClickListener(new AddCompanySuccessClickListener(this));
        // The presenter is created and registered with BaseActivity only on the first call, so a
        // repeated initUI keeps the same instance.
        if(this.presenter == null){
            this.presenter = new SaveCompCodePresenter(this);
            super.initPresenter(this.presenter);
        }
        if(getIntent() !=null){
            Intent intent = getIntent();
            // Each extra read below overwrites the empty-string default of its field.
            defaultCompName = intent.getStringExtra("defaultCompName");
            isStaff = intent.getBooleanExtra("staff", false);
            // Non-staff users are asked to fill in personal info; staff are asked to verify
            // theirs.
            if(!isStaff){
                saveButton.setText("填写个人信息");
            }else {
                saveButton.setText("核实个人信息");
            }
            defaultCompId = intent.getStringExtra("defaultCompId");
            photoUrl = intent.getStringExtra("photo");
        }
        titleView.setText(getWelcomeText());
        // R.drawable.logo_small is passed alongside the photo URL, which stays empty when no
        // intent was available.
        ActionBarHelper.displayImage(this, photoUrl, avatarView,R.drawable.logo_small);
        return view;
    }

    // 获取最终的提示语句
    private String getWelcomeText() {
        // Rebuilt on every call and also kept in the welcomeText field.
        welcomeText = "欢迎" +defaultCompName +"小伙伴注册乐班班\n那么，你是谁呢？";

        return welcomeText;
    }
    
    @Override
    public void initData() {
        
        // The back arrow gets AddCompanySuccessLoginListener instead of a plain finish.
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "验证成功", true, R.layout.activity_actionbar_none);
        ((ImageButton) getSupportActionBar().getCustomView().findViewById(
                 R.id.ib_menu_back)).setOnClickListener(new AddCompanySuccessLoginListener(this));
        
    }
}
