/*
 * Hosts a form screen driven by a ShebaoFormPresenter, which is built from the intent's category,
 * kind and transfer id. The presenter adds rows through setHeaderView. It switches the top area
 * between an error panel, an approving panel and blank space via setHeaderTexts, setHeaderVisible
 * and clearHeader, and each of these also shows or hides the submit bar. Clicks on submit, the
 * approving button and selectable rows go to the presenter by view id. A right-hand drawer, opened
 * by getHeaderTitle and closed by getHeaderSubtitle, takes option choices that return through
 * onItemSelected and onBeanSelected.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contact.OptionType;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.freebird.presenter.ShebaoFormPresenter;
import com.calrero.freebird.contactview.ProfileHeaderView;
import com.calrero.freebird.util.AppUtil;

public class NewSheBaoActivity extends BaseActivity implements View.OnClickListener, ProfileHeaderView, SelectionListener {

    /**
     * This is created once in initUI and receives every click, option choice and activity result.
     */
    ShebaoFormPresenter presenter;

    private ImageView avatarImage;
    private TextView userNameText;

    private LinearLayout mainLayout;
    private LinearLayout addViewContainer;
    private LinearLayout errorLayout;
    private LinearLayout approvingLayout;
    private TextView errorReasonText;
    private TextView errorResultText;
    private Button lookApprovingButton;
    private View blankView;
    private Button submitButton;
    private LinearLayout submitLayout;
    /**
     * initData locks the drawer closed, and only getHeaderTitle unlocks it.
     */
    DrawerLayout drawerLayout;
    /**
     * Stays null until getHeaderTitle runs for the first time, so getDrawerFragmentManager returns
     * null before then.
     */
    private FragmentManager fragmentManager;
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // The category and kind default to 1 and the transfer id to 0 when the caller does not
        // pass them.
        int category = getIntent().getIntExtra("category", 1);
        int kind = getIntent().getIntExtra("kind", 1);
        String title = getIntent().getStringExtra("title");
        // The action bar title is applied before inflation; with no "title" extra, msg is null.
        setHeaderIcon(title);
        int transferId = getIntent().getIntExtra("transferId", 0);
        view = inflater.inflate(R.layout.activity_new_shebao, container, false);
        avatarImage = (ImageView)view.findViewById(R.id.user_img);
        userNameText = (TextView)view.findViewById(R.id.user_name);
        mainLayout = (LinearLayout)view.findViewById(R.id.ll_shebao_main);
        approvingLayout = (LinearLayout)view.findViewById(R.id.ll_shebao_approving);
        errorLayout = (LinearLayout)view.findViewById(R.id.ll_shebao_error);
        addViewContainer = (LinearLayout)view.findViewById(R.id.ll_add_view);
        errorReasonText = (TextView)view.findViewById(R.id.tv_error_reason);
        errorResultText = (TextView)view.findViewById(R.id.tv_error_result);
        lookApprovingButton = (Button)view.findViewById(R.id.btn_approving_look);
        blankView = view.findViewById(R.id.view_kongbai);
        submitButton = (Button)view.findViewById(R.id.btn_submit);
        submitLayout = (LinearLayout)view.findViewById(R.id.ll_submit);
        submitButton.setOnClickListener(this);
        // The intent values reach the presenter only here, when it is first created.
        if (presenter == null) {
            presenter = new ShebaoFormPresenter(this, category, kind, transferId);
            initPresenter(presenter);
        }
        return view;
    }

    @Override
    public void initData() {
        // The drawer is looked up on the activity's window, not on the inflated view.
        drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        drawerLayout.setDrawerListener(new DrawerStateListener(drawerLayout));
        // Locked closed so a swipe cannot open the drawer until getHeaderTitle unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            presenter.submit();
            // After submitting, the drawer is closed and locked again.
            getHeaderSubtitle();
        } else if (v.getId() == R.id.btn_approving_look) {
            presenter.openOfflineWeb();
        } else {
            // Any other click comes from a selectable row added by setHeaderView, so those rows
            // need ids distinct from btn_submit and btn_approving_look.
            presenter.onItemClick(v.getId());
        }
    }

    @Override
    public void setHeaderTexts(String reason, String result) {
        errorLayout.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        errorReasonText.setText(reason);
        errorResultText.setText(result);
        submitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // The approving panel is shown whatever the flag is; visible decides only whether the look
        // button appears and gets its listener. The submit bar is always hidden here.
        approvingLayout.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        if (visible) {
            lookApprovingButton.setVisibility(View.VISIBLE);
            lookApprovingButton.setOnClickListener(this);
        } else {
            lookApprovingButton.setVisibility(View.GONE);
        }
        submitLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearHeader() {
        approvingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHeaderTitle() {
        // The drawer is opened, then unlocked so the user can also swipe it shut. The keyboard is
        // hidden so it does not cover the drawer.
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        AppUtil.hideKeyboard(this);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
    }

    @Override
    public void getHeaderSubtitle() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
    }

    @Override
    public void setHeaderView(View view, boolean isSelectable) {
        // Each call appends a new child, so rows appear in call order. Non-selectable rows get no
        // click listener.
        addViewContainer.addView(view);
        if (isSelectable) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void setHeaderEnabled(boolean enabled) {
        submitLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderTitle(String msg) {
        submitButton.setText(msg);
    }

    @Override
    public ImageView getHeaderImage() {
        return avatarImage;
    }

    @Override
    public void setHeaderSubtitle(String msg) {
        userNameText.setText(msg);
    }

    @Override
    public void setHeaderIcon(String msg) {
        ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), msg, true, R.layout.activity_actionbar_text);
    }

    @Override
    public FragmentManager getDrawerFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void onItemSelected(OptionType optionType, SelectBean bean) {
        presenter.onOptionSelected(bean);
    }

    @Override
    public void onItemSelectedWithCallback(OptionType optType, ItemSelectCallback callback) {

    }

    @Override
    public void onBeanSelected(SelectBean selectBean) {
        presenter.onOptionSelected(selectBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter, whatever its request code or result code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

}
