/*
 * Drives a contact-list screen whose behaviour is chosen by contactsType: address book (0),
 * checkable pick list (1), groups (2), company tree (3), department members (4) and frequent
 * contacts (5). The constructor configures the view, registers one response listener per request
 * key and posts RefreshTask, so loadData runs after construction. loadData picks cached lists or
 * network requests by type. The callback classes then write contacts, companies or groups back
 * into the package-visible fields and call showPersonList, showCompanyList or handleGroups.
 * searchResults is the list the contact adapter displays and that click positions index into, so
 * it must match what is on screen.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.R;
import com.calrero.freebird.activity.ChatActivity;
import com.calrero.freebird.activity.ChoiceContactActivity;
import com.calrero.freebird.activity.ContactCommonActivity;
import com.calrero.freebird.activity.PersonDetailActivity;
import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.ContactPinyinComparator;
import com.calrero.freebird.adapter.GroupListAdapter;
import com.calrero.freebird.adapter.TreeNodeListAdapter;
import com.calrero.freebird.modle.CompContactInfo;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.contactview.ContactListView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.CompContactResult;
import com.calrero.freebird.request.result.ContactResult;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.request.result.SearchUserResult;
import com.calrero.freebird.util.CacheManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.widget.sortlist.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListPresenter extends BaseNavigator implements ErrorReloadListener {
    /**
     * The full contact list, sorted by setPersonList. The failure callbacks read it to decide
     * whether a placeholder is needed.
     */
    List<ContactsForm> contacts;
    /**
     * Company tree rows. Only rows with pid -1 are counted as top-level companies in
     * showCompanyList.
     */
    List<CompContactInfo> companies;
    List<EMGroup> groups;

    /**
     * Backing list of contactAdapter, holding either search results or a copy of contacts, and
     * indexed by onPersonItemClick.
     */
    List<ContactsForm> searchResults;

    ContactListAdapter contactAdapter;
    private GroupListAdapter groupAdapter;
    private TreeNodeListAdapter companyAdapter;

    /**
     * Both handlers are built without a Looper argument, so they run their work on the thread that
     * constructed the presenter. handler also receives the group result codes.
     */
    Handler handler = new ContactHandler(this);
    Handler uiHandler = new Handler();
    ContactListView view;
    private int contactsType;// 1.接收端需要选择人  0.通讯录   2.群组   3.企业列表 4.公司内部列表   5.常用联系人
    /**
     * Stays -1 unless the constructor assigns them, and is only sent by the type 4 department
     * request.
     */
    private int deptId = -1;
    private int compId = -1;
    private CharacterParser pinyinHelper;
    private ContactPinyinComparator sortComparator;
    /**
     * Sum of peoplecount over top-level companies, recomputed by showCompanyList and passed to the
     * company screen by openContactType.
     */
    private int companyPeopleCount = 0;//所有公司的人数

    public ContactListPresenter(ContactListView v, int type, int deptId, int compId) {
        this.view = v;
        this.contactsType = type;
        this.deptId = deptId;
        this.compId = compId;
        view.setLoading(false);
        // Only type 0 has the alphabet side bar. scrollToPosition gets the stored contactsType
        // preference (default 1) and a count of 0 until contacts load.
        if (contactsType == 0) {
            view.setSideBarVisible(true);
            view.scrollToPosition(PrefUtil.get("contactsType", 1), 0);
        } else {
            view.setSideBarVisible(false);
        }
        // Types 2 to 5 hide the empty view and every other type shows it. Type 4 also hides the
        // header.
        if (contactsType == 3 || contactsType == 2 || contactsType == 5 || contactsType == 4) {
            view.setEmptyVisible(false);
            if (contactsType == 4) {
                //公司内部列表不显示头部
                view.setHeaderVisible(false);
            }
        } else {
            view.setEmptyVisible(true);
        }

        pinyinHelper = CharacterParser.getInstance();
        sortComparator = new ContactPinyinComparator();

        // Each key ties a request from getTask(key) to its callback, so loadData and
        // Md5CheckCallback must use these exact strings.
        subscribe("getPerson", new PersonListCallback(this), ContactResult.class);
        subscribe("compareMd5", new Md5CheckCallback(this), MD5Result.class);
        subscribe("getDeptPerson", new DeptPersonCallback(this), ContactResult.class);
        subscribe("getCompany", new CompanyListCallback(this), CompContactResult.class);
        subscribe("getSearch", new ContactListSearchCallback(this), SearchUserResult.class);
        // Posting defers loadData until the handler runs the task, after the constructor has
        // returned.
        handler.post(new RefreshTask(this));
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Type 0 shows the cached list at once and then asks for the server checksum, letting
        // Md5CheckCallback refetch only when it differs. With no cache it fetches the full list
        // behind a dialog.
        if (contactsType == 0) {
            //对比本地md5获取或者是从本地缓存加载数据
            contacts = (List<ContactsForm>) CacheManager.getInstance().get("personList");
            if (contacts != null && contacts.size() > 0) {
                showPersonList();
                verifyContactMd5();
            } else {
                view.setDialogShowOrCancle(true);
                FreebirdRequests.getNotifyList(getTask("getPerson"));
            }


        } else if (contactsType == 3) {
            //先显示缓存的企业列表，再请求最新数据
            companies = (List<CompContactInfo>) CacheManager.getInstance().get("companyList");
            if (companies != null && companies.size() > 0) {
                showCompanyList();
            } else {
                view.setDialogShowOrCancle(true);
            }
            FreebirdRequests.getNotifyCount(getTask("getCompany"));

        } else if (contactsType == 4) {
            view.setDialogShowOrCancle(true);
            FreebirdRequests.queryDeptInCompany(getTask("getDeptPerson"), deptId, compId);
        } else if (contactsType == 5) {
            // Type 5 sends no request here, and type 1 or any unknown type loads nothing.
            view.setHeaderVisible(false);
        } else if (contactsType == 2) {
            // Results arrive through GroupCallback, which posts a message to handler instead of
            // touching the view from the callback.
            EMGroupManager.getInstance().asyncGetGroupsFromServer(new GroupCallback(this));
        }
    }

    public void verifyContactMd5() {
        FreebirdRequests.getNotifyDetail(getTask("compareMd5"));
    }


    /**
     * Re-reads the groups on handler's thread through GroupRefreshTask.
     */
    public void refreshGroups() {
        view.setLoading(false);
        handler.post(new GroupRefreshTask(this));
    }

    /**
     * Sorts in place with ContactPinyinComparator. A null list is stored as null and later
     * produces the empty placeholder in showPersonList.
     */
    final void setPersonList(List<ContactsForm> list) {
        contacts = list;
        if (contacts != null)
            Collections.sort(contacts, sortComparator);
    }

    public void searchContacts(String key) {
        view.setDialogShowOrCancle(true);
        FreebirdRequests.searchKeyword(getTask("getSearch"), key);

    }

    /**
     * Gives each result an index letter taken from the pinyin of its name: the first character
     * upper-cased if it is A to Z, otherwise '#'. For example, pinyin "zhang" gives 'Z' and pinyin
     * starting with a digit gives '#'. The results are then sorted, and an existing adapter is
     * reused rather than replaced.
     */
    public void showSearchResults(List<ContactsForm> list) {

        if (searchResults == null)
            searchResults = new ArrayList<ContactsForm>();
        else
            searchResults.clear();
        // 进行字母-拼音的区分
        if (list != null && list.size() > 0) {
            for (ContactsForm f : list) {
                String pinyin = pinyinHelper.getPinyin(f.getName());
                String firstLetter;
                if (StringUtil.isEmpty(pinyin.trim()) || pinyin.length() <= 0) {
                    // 标记为特殊字符
                    f.setLetter("#");
                } else {
                    firstLetter = pinyin.substring(0, 1).toUpperCase();
                    // 正则验证是否为字母
                    if (firstLetter.matches("[A-Z]"))
                        f.setLetter(firstLetter.toUpperCase());
                    else
                        f.setLetter("#");
                }
                searchResults.add(f);
            }
        }
        Collections.sort(searchResults, sortComparator);


        if (contactAdapter == null) {
            contactAdapter = new ContactListAdapter(getHostActivity(view), searchResults,
                    contactsType);
            view.getListView().setAdapter(contactAdapter);
        } else {
            contactAdapter.setData(searchResults);
            contactAdapter.notifyDataSetChanged();
        }
        // An empty result shows a no-match placeholder with this presenter as the reload target.
        if (searchResults.size() == 0) {
            // 没有搜到匹配项显示空提示
            view.loadItems("没有符合搜索条件的结果", R.drawable.no_checkin_data, false, this);
        }
    }

    /**
     * Builds a new adapter over a copy of the full contacts instead of reusing the old one.
     * searchResults must be non-null here, since it is cleared before the copy.
     */
    public void restorePersonList() {
        if (contacts != null) {
            searchResults.clear();
            searchResults.addAll(contacts);
            contactAdapter = new ContactListAdapter(getHostActivity(view), searchResults,
                    contactsType);
            view.getListView().setAdapter(contactAdapter);
        }
    }

    /**
     * 处理群组列表数据
     *
     * @param groups 群组列表
     */
    final void handleGroups(List<EMGroup> groups) {
        if (groups != null) {
            showGroupList(groups);
        } else {
            // 重新拉取
            uiHandler.post(new GroupLoadTask(this));
        }
    }

    /**
     * 显示群组列表
     */
    public void showGroupList(List<EMGroup> groups) {
        // The first call creates the adapter and hands it to the view's filter, and later calls
        // swap the list into the same adapter.
        this.groups = groups;
        if (groupAdapter == null) {
            groupAdapter = new GroupListAdapter(getHostActivity(view), groups);
            view.setFilter(groupAdapter);
        } else {
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示人员列表
     */
    final void showPersonList() {
        // Type 0 passes the real count to scrollToPosition now that contacts exist, and types 0
        // and 5 persist the list through PersonListSaveTask.
        if (contacts != null && contacts.size() > 0) {
            if (contactsType == 0)
                view.scrollToPosition(PrefUtil.get("contactsType", 1), contacts.size());

            //有联系人数据时保存到本地缓存
            if (contactsType == 0 || contactsType == 5)
                handler.post(new PersonListSaveTask(this));

            // A fresh list copied from contacts, so clearing searchResults for a search leaves
            // contacts intact.
            searchResults = new ArrayList<>();
            searchResults.addAll(contacts);
            if (contactAdapter == null) {
                contactAdapter = new ContactListAdapter(getHostActivity(view), searchResults, contactsType);
                view.setAdapter(contactAdapter);
            } else {
                contactAdapter.setData(searchResults);
            }
            // Only types 0 and 4 get letter navigation from the side bar, and every other type
            // passes false to setLoading.
            if (contactsType == 0 || contactsType == 4) {
                bindSideBar();//绑定侧边栏
                view.setLoading(true);
            } else {
                view.setLoading(false);
            }
        } else {
            // In type 0 with the approving preference set, no empty placeholder is shown. Type 4
            // gets its own empty message.
            if (PrefUtil.get("approving", false) == true && contactsType == 0) {//待审批状态下不显示空提示
            } else {
                if (contactsType == 4) {
                    view.loadItems("没有通讯录数据", R.drawable.no_checkin_data, false, this);
                } else {
                    view.loadItems("暂无数据", R.drawable.no_checkin_data, false, this);
                }
            }
            view.setLoading(false);
        }
    }

    /**
     * 显示公司列表
     */
    final void showCompanyList() {

        view.setLoading(false);

        if (companies != null && companies.size() > 0) {
            //如果公司有数据就保存到本地缓存
            handler.post(new CompanyListSaveTask(this));
            try {
                // Each successful load replaces the adapter with a new tree adapter over
                // companies.
                companyAdapter = new TreeNodeListAdapter<>(view.getListView(), getHostActivity(view), companies);
                bindCompanyClickListener();
                // Only rows with pid -1 are summed, and an empty peoplecount counts as 0. For
                // example, pids -1, 5 and -1 with counts "10", "3" and "" give 10 + 0 = 10.
                companyPeopleCount = 0;//公司的所有人数
                if (companies != null) {
                    for (int i = 0; i < companies.size(); i++) {
                        if (companies.get(i) != null) {
                            if (companies.get(i).getPid() == -1) {
                                companyPeopleCount = companyPeopleCount + (StringUtil.isEmpty(companies.get(i).getPeoplecount()) ? 0
                                        : Integer.parseInt(companies.get(i).getPeoplecount()));
                                //多少个公司的人数的和
                            }
                        }
                    }
                    view.setSortPosition(companyPeopleCount);  // 添加顶部的数字人数

                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            view.getListView().setAdapter(companyAdapter);
        } else {
            // With no companies, the approving state shows the footer instead of the empty
            // placeholder.
            if (PrefUtil.get("approving", false) == true) {// 在待审批中
                view.setFooterVisible(true);
            } else {
                view.setFooterVisible(false);
                view.loadItems("暂无数据", R.drawable.no_checkin_data, false, this);
            }
        }
    }

    @Override
    public void onReload() {
        loadData();
    }


    private void bindCompanyClickListener() {

        companyAdapter.setItemClickListener(new CompanyClickListener(this));
    }

    private void bindSideBar() {
        view.getSideBar().setOnTouchingLetterChangedListener(new SideBarListener(this));
    }

    public void openCommonContacts() {
        Intent intent = new Intent(getHostActivity(view), ContactCommonActivity.class);
        intent.putExtra("type", 5);
        startWithAnim(getHostActivity(view), intent);
    }

    /**
     * id 0 opens the company tree (type 3) with the people count from the last showCompanyList,
     * and id 1 opens groups (type 2). Any other id does nothing.
     */
    public void openContactType(long id) {
        if (id == 0) {
            //公司
            Intent intent = new Intent(getHostActivity(view), ContactCommonActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("people", companyPeopleCount);
            startWithAnim(getHostActivity(view), intent);
        } else if (id == 1) {
            //群组
            Intent intent = new Intent(getHostActivity(view), ContactCommonActivity.class);
            intent.putExtra("type", 2);
            startWithAnim(getHostActivity(view), intent);
        }
    }

    public void onPersonItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
        // Position i indexes searchResults, so it must match the adapter's list. In type 1 a tap
        // toggles the row's checked flag instead of opening its details.
        if (contactsType == 1) {
            searchResults.get(i).setIsChecked(!searchResults.get(i).isChecked());
            contactAdapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(getHostActivity(view), PersonDetailActivity.class);
        intent.putExtra("contact", searchResults.get(i));
        startWithAnim(getHostActivity(view), intent);

    }


    /**
     * Indexes groups by the row id l rather than the position i, and opens the chat with type 2
     * and the group's id and name.
     */
    public void onGroupItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
        if (groups != null) {
            Intent intent = new Intent(getHostActivity(view), ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", groups.get((int) l).getId());
            intent.putExtra("title", groups.get((int) l).getName());
            startWithAnim(getHostActivity(view), intent);
        }
    }


    /**
     * Opens the contact chooser with newGroup set to true.
     */
    public void openNewGroupChoice() {
        Intent intent = new Intent(getHostActivity(view), ChoiceContactActivity.class);
        intent.putExtra("newGroup", true);
        startWithAnim(getHostActivity(view), intent);

    }
}
