/*
 * Shows a group's contacts in a list. The user either ticks members to remove or picks someone to
 * reply to, chosen by the integer "type" extra (0 delete, 1 pick). In delete mode the list arrives
 * ready in the "filterlist" extra; initContactList gives each entry an index letter and sorts it,
 * and collectCheckedContacts returns the ticked entries to the caller as "deletemembers". In pick
 * mode loadContacts starts a background GroupFetchTask under a progress dialog, and
 * loadGroupMembers asks the server, through the shared client, for the group's users. initUI must
 * run before initData, because initData reads choiceType and initContactList writes to listView.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.calrero.freebird.R;
import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.ContactPinyinComparator;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.GroupDetailResult;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.widget.sortlist.CharacterParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 删除群聊人员
 *
 */
public class DeleteGroupPersonActivity extends BaseActivity {
	/**
	 * Also carries the checked flags that collectCheckedContacts reads; it is null when the caller
	 * sent no "filterlist" extra.
	 */
	List<ContactsForm> contactList;
	ContactListAdapter contactAdapter;
	private ListView listView;
	private CharacterParser characterParser;
	private ContactPinyinComparator pinyinComparator;
	
	String groupId;
	/**
	 * Defaults to 0 (delete) when the extra is absent; any value other than 0 takes the pick path
	 * in initData.
	 */
	int choiceType=0;
	
	@Override
	public View initUI(LayoutInflater inflater,ViewGroup container) {
		contactList = (List<ContactsForm>) getIntent().getSerializableExtra("filterlist");
		groupId = getIntent().getStringExtra("groupId");
		//choiceType=0表示进行删除操作,choiceType=1表示进行选择回复人
		choiceType =getIntent().getIntExtra ("type",0 );
		view = inflater.inflate(R.layout.activity_choice_contact, container, false);
		if(choiceType==0){
			// Only delete mode gets the "删除" menu with a submit listener; pick mode shows an empty
			// menu text and wires only the cancel button.
			ActionBarHelper.setupTitleBarWithMenus(this, getSupportActionBar(), 2, "取消", "选择联系人", 2, "删除");
			getSupportActionBar().getCustomView().findViewById(R.id.left_title).setOnClickListener(new BackClickListener(this));
			getSupportActionBar().getCustomView().findViewById(R.id.tv_menu).setOnClickListener(new SubmitClickListener(this));
		}else{
			ActionBarHelper.setupTitleBarWithMenus(this, getSupportActionBar(), 2, "取消", "选择回复的人", 2, "");
			getSupportActionBar().getCustomView().findViewById(R.id.left_title).setOnClickListener(new CancelClickListener(this));
		}
		
		
		// Hides the blank area and the search bar, since this screen only lists and ticks the
		// given contacts.
		view.findViewById(R.id.kongbai).setVisibility(View.GONE);
		view.findViewById(R.id.ll_search).setVisibility(View.GONE);
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setOnItemClickListener(new DeleteGroupPersonItemClickListener(this));
		return view;
	}
	
	
	
	/**
	 * 将选中的好友成员请求删除
	 */
	final void collectCheckedContacts() {
		// An empty selection is never returned: the user gets a toast and the activity stays open.
		List<ContactsForm> checkedList = new ArrayList<ContactsForm>();
		for (ContactsForm friend : contactList) {
			if (friend.isChecked()) {
				checkedList.add(friend);
			}
		}
		if (checkedList.size() > 0) {
			Intent data = new Intent();
			// The cast relies on ArrayList being Serializable, so every ContactsForm in it must be
			// serializable too.
			data.putExtra("deletemembers", (Serializable) checkedList);
			setResult(RESULT_OK, data);
			finishActivity(this);
		} else {
			showToast("请选择要删除的联系人");
		}
	}


	@Override
	public void initData() {
		// Created once and reused; its GroupDetailCallback receives the reply to queryChatUsers
		// sent from loadGroupMembers.
		if (client == null)
			client = RequestFactory.getInstance().createRequest(new GroupDetailCallback(this), GroupDetailResult.class);
		
		if(choiceType==0)
			initContactList();
		else
			loadContacts();
		
	}
	
	/**
	 * 加载群的成员
	 */
	final void loadGroupMembers() {
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		// For an unknown group id, groups and conversations are reloaded and the screen closes
		// without sending a query.
		if (group == null) {
			ChatNotificationManager.getInstance().loadGroupsAndConversations();
			finish();
		} else {
			List<String> memberList = new ArrayList<String>();
			// Works on a copy, so removing the current user below does not alter the group's own
			// member list.
			memberList.addAll(group.getMembers());
			if (memberList != null && memberList.size() > 0) {
				// The current user is left out, so for a group of the user plus two others the
				// query carries two ids.
				memberList.remove(EMChatManager.getInstance().getCurrentUser());
				FreebirdRequests.queryChatUsers(client, memberList);
			}
		}
	}
	
	/**
	 * 加载联系人
	 */
	protected void loadContacts() {
		setDialogShowOrCancle(true);
		new Thread(new GroupFetchTask(this)).start();
	}
	
	/**
	 * 加载联系人
	 */
	final void initContactList() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new ContactPinyinComparator();
		// For a null or empty list nothing happens: no letters, no sort and no adapter.
		if (contactList != null && contactList.size() > 0) {
			String pinyin;
			for (ContactsForm contact : contactList) {
				pinyin = characterParser.toPinyin(contact.getName());

				// Letter rule: take the first character of the trimmed pinyin and uppercase it,
				// keeping it only if it is A–Z; e.g. "wang" gives "W", "1abc" gives "#", and a
				// blank pinyin gives "#".
				if (!StringUtil.isEmpty(pinyin.trim())) {
					String sortString = pinyin.trim().substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						contact.setLetter(sortString.toUpperCase());
					} else {
						contact.setLetter("#");
					}
				} else {
					contact.setLetter("#");
				}
			}
			// Sorts in place, so the same list the adapter shows is the one collectCheckedContacts
			// later scans.
			Collections.sort(contactList, pinyinComparator);
			// The first call builds the adapter (mode 1 for delete, 0 for pick); later calls hand
			// the re-sorted list to the existing adapter.
			if (contactAdapter == null) {
				if(choiceType==0){
					contactAdapter = new ContactListAdapter(this, contactList, 1);
				}else if(choiceType==1){
					contactAdapter = new ContactListAdapter(this, contactList, 0);
				}
				listView.setAdapter(contactAdapter);
			} else {
				contactAdapter.setData(contactList);
			}
		}
	}
}
