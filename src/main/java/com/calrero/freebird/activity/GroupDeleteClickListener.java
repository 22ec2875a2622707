/*
 * Handles the delete cell of the group grid. With a single member it only shows a toast; otherwise
 * it opens DeleteGroupPersonActivity with the member list and waits under request code 3.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class GroupDeleteClickListener implements View.OnClickListener {

    final GroupMemberAdapter adapter;

    GroupDeleteClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter already hides this cell when contacts.size() is 1 or less, so this check is
        // a second guard for the same one-member rule.
        if(adapter.contacts.size()==1){
            adapter.activity.showToast("群聊至少要有一个成员，不能使用删除功能");
        }else{
            Intent intent = new Intent(adapter.activity, DeleteGroupPersonActivity.class);
            intent.putExtra("filterlist", (Serializable) adapter.contacts);
            adapter.activity.startActivityForResult(intent, 3);
        }
    }
}
