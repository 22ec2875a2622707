/*
 * Shows a new group chat as a grid of members loaded by GroupDetailPresenter, plus a name row that
 * opens CreateGroupNameActivity. Results come back through onActivityResult by request code: 1
 * carries a new name, 2 closes this screen and 3 carries members to drop from the grid.
 * showContacts replaces the adapter's whole list, while removeMembers edits that list in place.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.modle.ContactsForm;
import com.calrero.freebird.contactview.ContactsView;
import com.calrero.freebird.presenter.GroupDetailPresenter;
import com.calrero.freebird.widget.ExpandGridView;
import com.calrero.swift.util.StringUtil;

import java.util.List;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener, ContactsView {
	private ExpandGridView gridView;
    TextView groupIdText;
    GroupMemberAdapter adapter;
    private GroupDetailPresenter presenter;
    
    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
    	setSwipeBackEnable(true);
    	ActionBarHelper.setupTitleBarWithBack(this, getSupportActionBar(),
                "新建群聊",  true, R.layout.activity_actionbar_chat);
    	TextView save = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_menu);
    	save.setText("保存");
    	// The save button is set up but kept hidden on this screen.
    	save.setVisibility(View.GONE);
    	view = inflater.inflate(R.layout.activity_create_group, container, false);

        gridView = (ExpandGridView) view.findViewById(R.id.gridview);
        groupIdText = (TextView) view.findViewById(R.id.tv_group_id_value);
        view.findViewById(R.id.rl_group_id).setOnClickListener(this);
        if(presenter == null){
        	presenter = new GroupDetailPresenter(this);
        }
    	return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so a cancelled name edit keeps the current label.
        if (resultCode == RESULT_OK) {
        	switch (requestCode) {
            case 1:
                String newName =  data.getStringExtra("name");
                // A blank or missing name leaves the label unchanged.
                if (!StringUtil.isBlank(newName)) {
                	groupIdText.setText(newName);
                }
                break;
            case 2:
                finish();
                break;
            case 3: //减少群成员
            	// Request 3 carries its list under the "deletemembers" extra.
            	List<ContactsForm> addMembers = (List<ContactsForm>) (data.getSerializableExtra("deletemembers"));
            	removeMembers(addMembers);
            	break;
            }
        }
    }

    private void reserved() {
    }
    
    @Override
	public void initData() {
        String groupName = getIntent().getStringExtra("name");
	    String groupId = getIntent().getStringExtra("chatid");
	    // The label always starts as the placeholder text.
	    groupIdText.setText("未命名");
        // The adapter is created before loadGroupDetail because showContacts writes into it.
        adapter = new GroupMemberAdapter(this, this, R.layout.chat_group_grid);
        gridView.setAdapter(adapter);
        presenter.loadGroupDetail(groupId);
        reserved();
        gridView.setOnTouchListener(new CreateGroupTouchListener(this));
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.rl_group_id:
        	Intent intent = new Intent(CreateGroupActivity.this, CreateGroupNameActivity.class);
        	// Request code 1 matches the name branch in onActivityResult.
        	startActivityForResult(intent, 1);
			break;
		}
	}
	
	@Override
	public void showContacts(List<ContactsForm> contactList) {
		// Clears the adapter and refills it, so each call replaces the grid rather than appending
		// to it.
		adapter.clearContacts();
		adapter.addContacts(contactList);
		adapter.notifyDataSetChanged();
	}
	
    /**
     * Each entry with a non-null hxId removes at most one contact, the first with an equal hxId;
     * the break stops the for-each right after the list is modified. For example, removing [A, B]
     * from [A, B, C] leaves [C], and entries with a null id are skipped.
     */
    private void removeMembers(List<ContactsForm> addMembers) {
    	List<ContactsForm> contacts = adapter.getContacts();
    	for(int i = 0;i < addMembers.size();i++){
    		String hxid = addMembers.get(i).getHxId();
    		if(hxid != null){
	    	    for(ContactsForm cf: contacts){
	    	    	if(cf.getHxId() != null && cf.getHxId().equals(hxid)){
	    				contacts.remove(cf);
	    			    break;
	    		    }
	    	    }
    		}
    	}
    	// The adapter's own list is edited directly, so only a refresh is needed.
    	adapter.notifyDataSetChanged();
	}
}
