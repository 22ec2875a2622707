/*
 * Picks contacts either to open a group chat or to return them as new members to the calling
 * activity. personList holds the full list, from the cache or the server; contactList holds the
 * rows on screen, a copy of personList or the search results. selectedList holds only new picks.
 * initialSelected holds the members passed in, which stay checked and cannot be toggled. Row taps
 * reach toggleCheck, which mirrors the flag into personList and calls updateSelected to rebuild
 * selectedList and the icon bar; confirmSelection then uses the picks.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.ContactPinyinComparator;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.contactview.ContactTabView;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.ContactResult;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.freebird.request.result.SearchUserResult;
import com.calrero.freebird.util.CacheManager;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.DensityUtils;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.widget.sortlist.CharacterParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 多人发起聊天
 */
public class ContactSelectPresenter extends BaseNavigator implements ErrorReloadListener {
    ContactTabView view;
    ContactListAdapter contactAdapter;
    private CharacterParser pinyinHelper;

    List<ContactsForm> personList;//原数据决不可动
    List<ContactsForm> selectedList;//被选中的列表

    List<ContactsForm> contactList;//搜索之后的列表
    List<ContactsForm> initialSelected;

    private boolean searching = false;

    private ContactPinyinComparator comparator;

    public ContactSelectPresenter(ContactTabView view, List list) {
        this.view = view;
        this.initialSelected = list;
        pinyinHelper = CharacterParser.getInstance();
        comparator = new ContactPinyinComparator();
        // An unchecked cast of whatever the cache holds; null or empty leads to a server fetch.
        personList = (List<ContactsForm>) CacheManager.getInstance().get("personList");

        // Subscriptions must come first, because every request is sent with the task getTask
        // returns under the same name.
        subscribe("getPerson", new ContactListCallback(this), ContactResult.class);
        subscribe("compareMd5", new Md5Callback(this), MD5Result.class);
        subscribe("getSearch", new SearchCallback(this), SearchUserResult.class);
        // A cached list shows at once and only its checksum is checked; Md5Callback refetches only
        // on a change. Without a cache the dialog shows while the full list loads.
        if (personList != null && personList.size() > 0) {
            showPersonList();
            FreebirdRequests.getNotifyDetail(getTask("compareMd5"));
        } else {
            view.setDialogShowOrCancle(true);
            FreebirdRequests.getNotifyList(getTask("getPerson"));
        }
    }

    final void showPersonList() {
        if (personList != null && personList.size() > 0) {
            Collections.sort(personList, comparator);
            // The list may be the address book's cache: a new choice starts with none of an earlier
            // one's picks.
            for (ContactsForm form : personList) {
                form.setIsChecked(false);
                form.setIsOldChecked(false);
            }

            // Initial members are matched by staff id and marked old-checked as well as checked,
            // which toggleCheck and updateSelected use to keep them fixed and out of selectedList.
            if (initialSelected != null && initialSelected.size() > 0) {
                for (ContactsForm form : personList) {
                    for (ContactsForm contactsForm : initialSelected) {
                        if (form.getStaffId() == contactsForm.getStaffId()) {
                            form.setIsOldChecked(true);
                            form.setIsChecked(true);
                        }
                    }
                }
            }
            // A separate list, so search can clear and refill it without touching personList; the
            // adapter is built once and later handed the new list.
            contactList = new ArrayList<>();
            contactList.addAll(personList);
            if (contactAdapter == null) {
                contactAdapter = new ContactListAdapter(getActivity2(view), contactList, 1);
                view.getListView().setAdapter(contactAdapter);
            } else
                contactAdapter.setData(contactList);


        } else {
            view.loadItems("暂无数据", R.drawable.no_checkin_data,
                    false, this);
        }

    }


    public void search(String keyword) {
        // An empty keyword restores the full list locally without a request; any other goes to the
        // server, and SearchCallback hands the results to setSearchResults.
        if (StringUtil.isEmpty(keyword)) {
            if (contactList == null) {
                contactList = new ArrayList<>();
            } else {
                contactList.clear();
            }
            if (personList != null) {
                contactList.addAll(personList);
            }
            if (contactAdapter != null) {
                contactAdapter.setData(contactList);
            } else {
                contactAdapter = new ContactListAdapter(getActivity2(view), contactList, 1);
                view.getListView().setAdapter(contactAdapter);
            }
        } else {
            view.setDialogShowOrCancle(true);
            FreebirdRequests.searchKeyword(getTask("getSearch"), keyword);
        }
    }


    /**
     * Rebuilds contactList from search results: each gets a section letter, check flags are copied
     * from selectedList by staff id, then initial members are re-marked. A null or empty list
     * leaves contactList empty and shows the no-match page.
     */
    public void setSearchResults(List<ContactsForm> list) {
        if (contactList == null) {
            contactList = new ArrayList<>();
        } else {
            contactList.clear();
        }
        if (list != null && list.size() > 0) {
            for (ContactsForm contactsForm : list) {
                String pinyin = pinyinHelper.toPinyin(contactsForm.getName());
                String sortString;
                // The letter is the first pinyin character uppercased if it is A to Z, otherwise
                // #: pinyin starting with z gives Z, one starting with a digit gives #.
                if (!StringUtil.isEmpty(pinyin.trim())) {
                    sortString = pinyin.trim().substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        contactsForm.setLetter(sortString.toUpperCase());
                    } else {
                        contactsForm.setLetter("#");
                    }
                } else {
                    contactsForm.setLetter("#");
                }
                contactList.add(contactsForm);
            }
            if (selectedList != null && selectedList.size() > 0) {
                for (ContactsForm form : contactList) {
                    for (ContactsForm contactsForm : selectedList) {
                        if (contactsForm.getStaffId() == form.getStaffId()) {
                            form.setIsChecked(contactsForm.isChecked());
                        }
                    }
                }
            }
            //老数据仍然勾选
            if (initialSelected != null && initialSelected.size() > 0) {
                for (ContactsForm form : contactList) {
                    for (ContactsForm contactsForm : initialSelected) {
                        if (form.getStaffId() == contactsForm.getStaffId()) {
                            form.setIsOldChecked(true);
                            form.setIsChecked(true);
                        }
                    }
                }
            }
        }

        Collections.sort(contactList, comparator);
        if (contactAdapter == null) {
            contactAdapter = new ContactListAdapter(getActivity2(view), contactList, 1);
            view.getListView().setAdapter(contactAdapter);
        } else {
            contactAdapter.setData(contactList);
        }

        if (contactList.size() == 0) {
            view.loadItems("没有符合搜索条件的结果",
                    R.drawable.no_checkin_data, false, this);
        }
    }


    /**
     * Initial members alone are not enough, since they never enter selectedList.
     */
    public void confirmSelection(boolean isGroupChat, String groupName) {
        if (selectedList == null || selectedList.size() < 1) {
            view.showToast("请选择联系人");
            return;
        }
        if (isGroupChat) {
            //合并老数据
            List<ContactsForm> members = new ArrayList<>(selectedList);
            if (initialSelected != null && !initialSelected.isEmpty()) {
                // Existing members are put first only for a group chat; a copy is used, so
                // selectedList keeps only the new picks.
                members.addAll(0, initialSelected);
            }
            ChatNotificationManager.getInstance().openChat(members,
                    (BaseActivity) getActivity2(view), groupName);
        } else {
            // Outside a group chat only the new picks go back, as the Serializable extra
            // newmembers with RESULT_OK, and the activity finishes.
            Intent intent = new Intent();
            intent.putExtra("newmembers",
                    (Serializable) selectedList);
            getActivity2(view).setResult(
                    getActivity2(view).RESULT_OK, intent);
            finishWithAnim(
                    getActivity2(view));
        }
    }


    public void setSearching(boolean searching) {
        this.searching = searching;
    }


    /**
     * 选中与取消
     */
    public void updateSelected() {
        // Rebuilds selectedList from the flags in both personList and contactList, as search rows
        // may be objects not in personList. An entry is dropped when its row is unchecked; a
        // checked row is added if absent and not an initial member.
        boolean contain;
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        for (ContactsForm form : personList) {
            contain = false;
            for (ContactsForm contactsForm : selectedList) {
                if (form.getStaffId() == contactsForm.getStaffId()) {
                    contain = true;
                    if (!form.isChecked())
                        selectedList.remove(contactsForm);
                    // The break is required: after a remove, continuing this for-each over
                    // selectedList would throw ConcurrentModificationException.
                    break;
                }
            }
            if (form.isChecked() && !contain && !form.isOldChecked()) {
                selectedList.add(form);
            }
        }

        for (ContactsForm form : contactList) {
            contain = false;
            for (ContactsForm contactsForm : selectedList) {
                if (form.getStaffId() == contactsForm.getStaffId()) {
                    contain = true;
                    if (!form.isChecked())
                        selectedList.remove(contactsForm);
                    break;
                }
            }
            if (form.isChecked() && !contain && !form.isOldChecked()) {
                selectedList.add(form);
            }
        }
        // No picks hides the bar and calls setRefreshing(true); any pick redraws the whole bar.
        if (selectedList.size() < 1) {
            view.getTabScroll().setVisibility(View.GONE);
            view.setRefreshing(true);
        } else
            showSelectedBar();

    }

    /**
     * Inflated against the bottom bar for layout params, then added by hand. Its id is its index
     * in selectedList, which SelectedIconClickListener passes to removeSelected.
     */
    private void addSelectedIcon(ContactsForm form, int position) {
        View view1 = LayoutInflater.from(getActivity2(view)).inflate(
                R.layout.item_choiced_icon, view.getBottomBar(), false);
        ActionBarHelper.displayImage(
                getActivity2(view), form.getPhoto(),
                (ImageView) view1.findViewById(R.id.im_touxiang),
                R.drawable.default_icon);
        view1.setId(position);
        view1.setOnClickListener(new SelectedIconClickListener(this, view1));
        view.getBottomBar().addView(view1);
    }

    private void showSelectedBar() {
        view.getTabScroll().setVisibility(View.VISIBLE);
        view.setRefreshing(false);
        ViewGroup.LayoutParams params = view.getTabScroll().getLayoutParams();
        // 44dp per pick, capped at 80% of the screen width: 10 picks give 440dp, 1320px at density
        // 3, cut to 864px on a 1080px screen.
        params.width = DensityUtils.dipToPx(getActivity2(view), 44 * selectedList.size());
        if (params.width > getActivity2(view).getWindowManager().getDefaultDisplay().getWidth() * 0.8) {
            params.width = (int) (getActivity2(view).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        }
        // All icons are rebuilt so their ids match the current indexes after a removal.
        view.getBottomBar().removeAllViews();
        for (int i = 0; i < selectedList.size(); i++) {
            addSelectedIcon(selectedList.get(i), i);
        }
        // Posted so the scroll runs on a later pass of the message loop, after the new icons are
        // added.
        new Handler().post(new ScrollToEndRunnable(this));
    }


    public void toggleCheck(int position) {
        // Initial members cannot be toggled; a contact without an hx id or with user id 0 is
        // refused with a toast.
        if (!contactList.get(position).isOldChecked()) {
            if (StringUtil.isEmpty(contactList.get(position).getHxId())
                    || contactList.get(position).getUserId() == 0) {
                view.showToast("该用户未激活");
                return;
            }
            contactList.get(position)
                    .setIsChecked(!contactList.get(position).isChecked());
            view.setItemChecked(position, contactList.get(position).isChecked());
            // 同步选中状态到缓存的personList
            ContactsForm form = contactList.get(position);
            for (ContactsForm contactsForm : personList) {
                if (contactsForm.getStaffId() == form.getStaffId()) {
                    contactsForm.setIsChecked(form.isChecked());
                    break;
                }
            }
            updateSelected();
        }
    }


    /**
     * position indexes selectedList. If that contact is on screen, toggleCheck unchecks it and
     * updateSelected rebuilds the list and bar; otherwise it is unchecked in personList and
     * removed here.
     */
    public void removeSelected(int position) {
        if (selectedList == null || selectedList.size() < 1)
            return;
        boolean getone = false;
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).getStaffId() == selectedList.get(position).getStaffId()) {
                toggleCheck(i);
                getone = true;
                break;
            }
        }
        if (!getone) {//不在当前列表中
            for (ContactsForm contactsForm : personList) {
                if (contactsForm.getStaffId() == selectedList.get(position).getStaffId()) {
                    contactsForm.setIsChecked(false);
                }
            }
            selectedList.remove(position);
            showSelectedBar();
        }
    }

    /**
     * Reload from the error page refetches the full list with the dialog shown, as the constructor
     * does without a cache.
     */
    @Override
    public void onReload() {
        view.setDialogShowOrCancle(true);
        FreebirdRequests.getNotifyList(getTask("getPerson"));
    }
}
