/*
 * Group chat details screen. It looks up the group passed as "groupId" in the local
 * EMGroupManager, shows the group's name and member count, lists the members in a grid with the
 * owner first, and offers rename, quit or dissolve. Slow work runs on new threads through task
 * classes such as GroupDetailLoadTask, GroupExitTask, GroupDeleteTask and the rename and member
 * runnables; each is handed this activity and started after the wait dialog is shown. A
 * GroupDetailsChangeListener holding this activity is registered in initData and removed in
 * onDestroy. Results from the rename and member screens come back through onActivityResult.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.contactview.ContactsView;
import com.calrero.freebird.presenter.GroupDetailPresenter;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.ExpandGridView;
import com.calrero.swift.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组详情页面
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener, ContactsView {
	private TextView titleText;
	private ExpandGridView membersGrid;
	/**
	 * refreshMembers, updateMembers and sendJoinMessage read this field, so they depend on
	 * initData having found the group.
	 */
	EMGroup group;
	private GroupDetailsMemberAdapter membersAdapter;
	private GroupDetailPresenter presenter;
	private ArrayList<String> members;
	String groupId;
	TextView groupIdText;
	TextView quitButton;
	private View groupIdArrow;
	private View groupIdRow;
	/**
	 * Taken from the first entry of the group's member list; showContacts and updateMembers move
	 * the contact with this id to the front.
	 */
	private String ownerId = null;
	/**
	 * Chooses between the dissolve and quit wording in the popup; it starts false, and no method
	 * in this class sets it.
	 */
	boolean isDissolved;
	private GroupDetailsChangeListener groupChangeListener;

	@Override
	public View initUI(LayoutInflater inflater, ViewGroup container) {
		setSwipeBackEnable(true);
		ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(), "聊天信息", true, R.layout.activity_actionbar_none);
		// Read from the action bar's custom view, so it depends on setupTitleBarWithBack having
		// installed that view just before.
		titleText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu_title);
		view = inflater.inflate(R.layout.activity_group_details, container, false);
		membersGrid = (ExpandGridView) view.findViewById(R.id.gridview);
		groupIdArrow = view.findViewById(R.id.tv_group_id_arrow);
		groupIdText = (TextView) view.findViewById(R.id.tv_group_id_value);
		quitButton = (TextView) view.findViewById(R.id.tv_group_quit);
		groupIdRow = view.findViewById(R.id.rl_group_id);
		// The rename row is clickable by default; initData removes its listener for anyone who is
		// not the owner.
		groupIdRow.setOnClickListener(this);
		if (presenter == null) {
			presenter = new GroupDetailPresenter(this);
		}
		return view;
	}

	private void bindQuitListener() {
		quitButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// 获取传过来的groupid
		groupId = getIntent().getStringExtra("groupId");
		group = EMGroupManager.getInstance().getGroup(groupId);
		// When the group is not cached locally, the screen reloads groups and conversations and
		// closes at once, so none of the setup below runs.
		if (group == null) {
			// 重新从服务器获取群组列表
			ChatNotificationManager.getInstance().loadGroupsAndConversations();
			finish();
		} else {
			// A missing, empty or different owner hides the quit button and makes the group name
			// row inert.
			if (group.getOwner() == null || "".equals(group.getOwner())
			        || !group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
				quitButton.setVisibility(View.GONE);
				groupIdRow.setOnClickListener(null);
			}
			// For the owner, the same button is shown with the dissolve label and the name row
			// shows its arrow.
			if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
				quitButton.setText("解散群聊");
				quitButton.setVisibility(View.VISIBLE);
				groupIdArrow.setVisibility(View.VISIBLE);
			}

			groupChangeListener = new GroupDetailsChangeListener(this);

			EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
			groupIdText.setText(group.getGroupName());

			members = new ArrayList<String>();
			members.addAll(group.getMembers());
			// Index 0 of the member list is taken as the owner; an empty list leaves ownerId null,
			// and then no contact is moved to the front.
			if (members.size() > 0)
				ownerId = members.get(0);
			// 群组成员数量
			titleText.setText("聊天信息（" + group.getMembers().size() + "）");

			membersAdapter = new GroupDetailsMemberAdapter(this, this, R.layout.chat_group_grid);
			membersGrid.setAdapter(membersAdapter);
			// The quit listener is attached even when the button was hidden above.
			bindQuitListener();
			// 群组成员
			loadMembers();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_group_id:
			// 更改群名称
			Intent intent3 = new Intent(this, CreateGroupNameActivity.class);
			// The current name is passed for prefilling only when it is not blank; request code 1
			// routes the result to the rename branch of onActivityResult.
			if (groupIdText != null && !StringUtil.isBlank(groupIdText.getText().toString()))
				intent3.putExtra("name", groupIdText.getText().toString());
			startActivityForResult(intent3, 1);

			break;
		case R.id.tv_group_quit:
			showQuitPopup();
			break;
		default:
			break;
		}
	}

	private void showQuitPopup() {
		View quitView = getLayoutInflater().inflate(R.layout.activity_group_details_quit, null);
		TextView quitTitleView = (TextView) quitView.findViewById(R.id.group_detail_quit_title);
		if (isDissolved) {
			quitTitleView.setText("该群将被解散，且不会保留聊天记录");
		} else {
			quitTitleView.setText("退出后不会通知群聊中其他成员,且不会再接收此群聊消息");
		}

		quitView.setFocusable(true);
		quitView.setFocusableInTouchMode(true);

		// 点击其他地方消失
		final PopupWindow quitPopup = new PopupWindow(quitView, ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT, true);
		quitPopup.setTouchable(true);
		// With outside touch enabled on a focusable popup, a tap outside it dismisses it.
		quitPopup.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		quitPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		View quitTextView = quitView.findViewById(R.id.tv_quit);
		View quitCancleTextView = quitView.findViewById(R.id.tv_quit_cancle);
		quitTextView.setOnClickListener(new GroupMenuClickListener(this, quitPopup));
		quitCancleTextView.setOnClickListener(new GroupMenuCancelListener(this, quitPopup));
		quitPopup.setOnDismissListener(new GroupWindowDismissListener(this));
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window behind the popup is dimmed to alpha 0.7 while the popup is shown.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		// Shown over the content view's window, pinned to the bottom edge with no offset.
		quitPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void showContacts(List<ContactsForm> contacts) {
		// The adapter is emptied first, so a null or empty list leaves it with no contacts.
		membersAdapter.clear();
		if (contacts != null && contacts.size() > 0) {
			List<ContactsForm> newContacts = new ArrayList<ContactsForm>();
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i) != null) {
					String hxId = contacts.get(i).getHxId();
					// Example: with ownerId "b" and contacts a, b, c, the loop yields b, a, c;
					// null entries are dropped.
					if (ownerId != null && hxId != null && hxId.equals(ownerId)) {
						newContacts.add(0, contacts.get(i));
					} else {
						newContacts.add(contacts.get(i));
					}
				}
			}

			membersAdapter.addContacts(newContacts);
			membersAdapter.notifyDataSetChanged();
		}
	}

	protected void loadMembers() {
		setDialogShowOrCancle(true);
		// The dialog is shown before the loading thread starts.
		new Thread(new GroupDetailLoadTask(this)).start();
	}

	/***
	 * 群组成员发生变化刷新本地群数据
	 */
	final void refreshMembers() {
		titleText.setText("聊天信息（" + group.getMembers().size() + "）");

		List<String> ids = new ArrayList<String>();
		ids.addAll(group.getMembers());
		if (ids.size() > 0)
			ownerId = ids.get(0);
		// The contacts for the fresh id list are requested through the presenter.
		presenter.loadGroupDetails(ids);
	}

	final void updateMembers(List<ContactsForm> contacts) {
		titleText.setText("聊天信息（" + group.getMembers().size() + "）");
		// Unlike showContacts, the adapter is not cleared first, so these contacts are added after
		// those already shown; the owner-first ordering is the same.
		if (contacts != null && contacts.size() > 0) {
			List<ContactsForm> newContacts = new ArrayList<ContactsForm>();
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i) != null) {
					String hxId = contacts.get(i).getHxId();
					if (ownerId != null && hxId != null && hxId.equals(ownerId)) {
						newContacts.add(0, contacts.get(i));
					} else {
						newContacts.add(contacts.get(i));
					}
				}
			}
			membersAdapter.addContacts(newContacts);
			membersAdapter.notifyDataSetChanged();
		}
	}

	final void quitGroup() {
		setDialogShowOrCancle(true);
		new Thread(new GroupExitTask(this)).start();
	}

	final void dissolveGroup() {
		setDialogShowOrCancle(true);
		new Thread(new GroupDeleteTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		if (groupChangeListener != null) {
			// Removing the listener stops EMGroupManager from holding and calling back into this
			// finished activity.
			EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
			groupChangeListener = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; each branch reads extras from data, so each expects a
		// non-null Intent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1: // 修改群聊名称
				// The dialog opens before the name is checked; the rename thread starts only for a
				// non-blank name.
				setDialogShowOrCancle(true);
				String newName = data.getStringExtra("name");
				if (!StringUtil.isBlank(newName)) {
					new Thread(new RenameGroupRunnable(this, newName)).start();
				}

				break;
			case 2: // 添加群聊成员
				// 获取传来的成员列表
				@SuppressWarnings("unchecked")
				List<ContactsForm> newmembers = (List<ContactsForm>) data.getSerializableExtra("newmembers");
				addMembers(newmembers);
				break;
			case 3: // 删除群聊成员
				@SuppressWarnings("unchecked")
				List<ContactsForm> deletemembers = (List<ContactsForm>) data.getSerializableExtra("deletemembers");
				deleteMembers(deletemembers);
				break;
			}
		}
	}

	private void deleteMembers(final List<ContactsForm> members) {
		setDialogShowOrCancle(true);
		new Thread(new RemoveMembersRunnable(this, members)).start();
	}

	private void addMembers(final List<ContactsForm> members) {
		setDialogShowOrCancle(true);
		new Thread(new AddMembersRunnable(this, members)).start();
	}

	/**
	 * 给群聊发送加入群聊的消息
	 */
	final void sendJoinMessage(final List<ContactsForm> members) {
		// Example: members named A, B and C give "邀请了A、B、C加入了群聊", one member gives "邀请了A加入了群聊",
		// and an empty list sends nothing.
		if (!members.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			sb.append("邀请了");
			sb.append(members.get(0).getName());
			if (members.size() > 1) {
				for (int i = 1; i < members.size(); i++) {
					sb.append("、");
					sb.append(members.get(i).getName());
				}
			}
			sb.append("加入了群聊");
			EMMessage message = EMMessage.createTxtSendMessage(sb.toString(), groupId);
			message.setAttribute("chatType", "1");
			// The attributes mark the message as a group chat message with no notification,
			// carrying the stored user name (empty if unset) as sender and the group name as
			// recipient.
			message.setAttribute("em_ignore_notification", true);
			message.setChatType(EMMessage.ChatType.GroupChat);
			message.setAttribute("fromName", PrefUtil.getString(PrefUtil.USER_NAME, ""));
			message.setAttribute("toName", group.getGroupName());
			// The message is sent with no callback, so its success or failure is not observed
			// here.
			EMChatManager.getInstance().sendMessage(message, null);
		}
	}

}
