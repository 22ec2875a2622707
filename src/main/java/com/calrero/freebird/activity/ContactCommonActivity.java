/*
 * Shows a contact list whose title bar and header depend on the "type" extra: 2 for group chats, 3
 * for the company address book, 4 for a company group and 5 for search. initUI reads the extras,
 * binds the views, configures the action bar for that type and builds a ContactListPresenter with
 * the type, department id and company id. The ContactListView methods let a presenter set the list
 * adapter, toggle the side bar, search and empty areas, update the title count and put an
 * ErrorView in place of the list. On every resume, type 2 reloads its groups.
 */
package com.calrero.freebird.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.GroupListAdapter;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.ContactListView;
import com.calrero.freebird.presenter.ContactListPresenter;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.freebird.view.ErrorView;
import com.calrero.swift.widget.sortlist.SideBar;

public class ContactCommonActivity extends BaseActivity implements ContactListView {
    /**
     * The active presenter; createdPresenter refers to the same instance once initUI builds it.
     */
    ContactListPresenter presenter;
    private ListView listView;
    private SideBar sideBar;
    private LinearLayout groupCompanyLayout;

    /**
     * Read from the "type" extra with a default of 1; type 1 matches no case in setupActionBar, so
     * it gets no title bar setup.
     */
    int contactType;
    private String companyName;
    private TextView contactTypeText;
    private RelativeLayout companyLayout;
    private RelativeLayout groupLayout;
    private RelativeLayout personLayout;
    private LinearLayout searchLayout;
    private View emptySearchView;
    private TextView dialogText;
    /**
     * Both ids stay -1 when their extras are absent and are passed to the presenter unchanged.
     */
    private int deptId = -1;
    private int compId = -1;
    private ErrorView errorView;
    /**
     * The "people" extra, used only to build the type 3 title.
     */
    private int peopleCount = 0;
    private ContactListPresenter createdPresenter;

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // The extras are read before anything else because setupActionBar and the presenter
        // constructor both need them.
        contactType = getIntent().getIntExtra("type", 1);
        companyName = getIntent().getStringExtra("companyName");
        deptId = getIntent().getIntExtra("deptId", -1);
        compId = getIntent().getIntExtra("compId", -1);
        peopleCount =getIntent().getIntExtra("people", 0);
        view = inflater.inflate(R.layout.fragment_tab_contact, container, false);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.plv_person);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        emptySearchView = view.findViewById(R.id.kongbai_seach_gone);
        personLayout = (RelativeLayout) view.findViewById(R.id.rl_person);
        dialogText = (TextView) view.findViewById(R.id.dialog);
        contactTypeText = (TextView) view.findViewById(R.id.tv_contact_type);
        contactTypeText.setVisibility(View.GONE);
        groupCompanyLayout = (LinearLayout) view.findViewById(R.id.ll_group_company);
        companyLayout = (RelativeLayout) view.findViewById(R.id.rl_company);
        groupLayout = (RelativeLayout) view.findViewById(R.id.rl_group);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        sideBar.setTextView(dialogText);
        searchLayout.setOnClickListener(new ContactSearchClickListener(this));
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        setupActionBar(contactType);
        // The presenter is built only once; a repeated initUI keeps the first instance.
        if (presenter == null) {
            createdPresenter = new ContactListPresenter(this, contactType, deptId, compId);
            presenter = createdPresenter;
        }
        // Hides the group/company layout and the type label at start.
        setSideBarVisible(false);
        return view;
    }

    /**
     * Rewrites the title with a count whatever the type: 12 gives the title plus "(12人)", while 0
     * or a negative value gives the bare title.
     */
    @Override
    public void setSortPosition(int position) {
        TextView title = (TextView) (getSupportActionBar().getCustomView().findViewById(
                R.id.tv_menu_title));
        title.setText("企业通讯录" + (position > 0 ? "(" + position + "人)" : ""));
    }

    /**
     * Types not listed, including the default 1, leave the action bar as it is.
     */
    private void setupActionBar(int type) {
        switch (type) {
            case 2: // group
                ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "群聊",
                        true,
                        R.layout.activity_actionbar_common);
                // The "new group chat" row is added as a list header, so item positions reported
                // by the list's click listener include it as position 0.
                View headerView = LayoutInflater.from(this).inflate(R.layout.item_group_list, null);
                ((ImageView) headerView.findViewById(R.id.im_icon)).setImageResource(R.drawable.contact_add);
                ((TextView) headerView.findViewById(R.id.tv_name)).setText("新建群聊");
                headerView.findViewById(R.id.line).setVisibility(View.GONE);
                headerView.findViewById(R.id.kongbai_xia).setVisibility(View.VISIBLE);
                headerView.setOnClickListener(new NewGroupChatClickListener(this));
                listView.addHeaderView(headerView);
                break;
            case 3: // address
                ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                        "企业通讯录" + (peopleCount > 0 ? "(" + peopleCount + "人)" : ""),
                        true,
                        R.layout.activity_actionbar_common);
                break;
            case 4: // company group
                ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), companyName,
                        true,
                        R.layout.activity_actionbar_common);
                break;
            case 5: // search
                // Search uses a custom layout rather than a back bar; setupSearchBar reads views
                // from that custom view, so it must run after this call.
                ActionBarHelper.setupCustomTitleBar(this, getSupportActionBar(),
                        R.layout.activity_actionbar_search);
                setupSearchBar();
                break;
        }
    }

    /**
     * All views come from the action bar's custom search layout. The text field and its clear icon
     * are shared by the watcher, the clear listener and the editor-action listener.
     */
    private void setupSearchBar() {
        View cancel = getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
        cancel.setOnClickListener(new ContactCloseClickListener(this));
        EditText et = (EditText) (getSupportActionBar().getCustomView().findViewById(
                R.id.et_menu));
        ImageView cancelText = (ImageView) getSupportActionBar().getCustomView().findViewById(
                R.id.im_clean);
        cancelText.setOnClickListener(new ClearTextClickListener(this, et));
        et.addTextChangedListener(new SearchTextWatcher(
                this, et, cancelText));
        et.setOnEditorActionListener(new ContactSearchActionListener(
                this, et, cancelText));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the group type reloads each time the screen resumes.
        if (contactType == 2) {
            presenter.refreshGroups();
        }
    }

    /**
     * Both setFilter and setAdapter target the same list, so whichever is called last decides what
     * is shown.
     */
    @Override
    public void setFilter(GroupListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void setAdapter(ContactListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int section, int position) {
    }

    @Override
    public void setLoading(boolean loading) {
        // The side bar's visibility simply follows the loading flag.
        sideBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSideBarVisible(boolean visible) {
        groupCompanyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        contactTypeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // The two views are set opposite to each other: true shows the search area and hides
        // emptySearchView.
        searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptySearchView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public SideBar getSideBar() {
        return sideBar;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // emptySearchView is also set by setEmptyVisible, so the last of the two calls decides its
        // state.
        emptySearchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadItems(String message, int messageId, boolean showSettings, ErrorReloadListener listener) {
        // The error view is created once and reused; every call reapplies its state.
        if (errorView == null) {
            errorView = new ErrorView(this);
        }
        errorView.setVisibility(View.VISIBLE);
        // The reload button appears only with showSettings. A null listener leaves any earlier
        // listener in place.
        if (showSettings) {
            errorView.setSettingVisibility(View.VISIBLE);
            if (listener != null) {
                errorView.setOnReloadListener(listener);
            }
            errorView.setBottomBTText(getString(R.string.common_reload_bt));
        } else {
            errorView.setSettingVisibility(View.INVISIBLE);
        }
        // An empty message keeps the previous text, and a messageId of -1 keeps the previous
        // image.
        if (!TextUtils.isEmpty(message)) {
            errorView.setErrorMessage(message);
        }
        if (messageId != -1)
            errorView.setImageResource(messageId);
        errorView.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A view that already has a parent cannot be added again, so it is detached before being
        // re-added next to the list.
        ViewParent parent = errorView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(errorView);
        }
        ((ViewGroup) listView.getParent()).addView(errorView);
        // The list shows errorView only while its adapter is empty.
        listView.setEmptyView(errorView);
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // true shows the review message without a reload button and reveals the bottom area; false
        // only hides the bottom area, and the error view stays attached.
        if (visible) {
            loadItems("主人，您的信息正在审核", -1, false, null);
            if (errorView != null) {
                errorView.setBottomVisibility(View.VISIBLE);
            }
        } else {
            if (errorView != null) {
                errorView.setBottomVisibility(View.GONE);
            }
        }
    }
}
