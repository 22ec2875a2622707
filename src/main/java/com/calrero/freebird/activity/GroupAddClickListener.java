/*
 * Opens ChoiceContactActivity from the group grid's add cell. It passes the current members as
 * "filterlist", the newGroup flag and the group name, and waits for a result under request code 2.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class GroupAddClickListener implements View.OnClickListener {

    final GroupMemberAdapter adapter;

    GroupAddClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ChoiceContactActivity.class);
        // The cast needs a Serializable list; contacts starts as an ArrayList.
        intent.putExtra("filterlist", (Serializable) adapter.contacts);
        intent.putExtra("newGroup", true);
        // The "未命名" title is sent as an empty string; any other title is sent exactly as shown.
        intent.putExtra("groupname", adapter.activity.groupIdText.getText().toString().equals("未命名") ? "" : adapter.activity.groupIdText.getText().toString());
        adapter.activity.startActivityForResult(intent, 2);
    }
}
