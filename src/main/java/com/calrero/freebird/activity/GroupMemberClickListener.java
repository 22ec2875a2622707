/*
 * Opens PersonDetailActivity for the member cell it was bound to, passing that member's HX id as
 * the "hxid" extra. The form is fixed when getView creates the listener, so each cell opens its
 * own member.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.modle.ContactsForm;

class GroupMemberClickListener implements View.OnClickListener {

    final GroupMemberAdapter adapter;
    final ContactsForm form;

    GroupMemberClickListener(GroupMemberAdapter adapter, ContactsForm form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                PersonDetailActivity.class);
        intent.putExtra("hxid", form.getHxId());
        adapter.activity.startActivity(intent);
    }
}
