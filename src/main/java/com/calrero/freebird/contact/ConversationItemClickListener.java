/*
 * Click handler for conversation rows. The system-message row (view type 0) opens the system
 * message screen. Any other row starts the chat screen with intent extras for the peer id, chat
 * type, title and photo. Title and photo are read from attributes of the conversation's last
 * message: the "to" side when the current user sent it, the "from" side otherwise.
 */
package com.calrero.freebird.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.calrero.freebird.activity.ChatActivity;
import com.calrero.freebird.util.PrefUtil;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                            final long id) {
        EMConversation conversation;
        // View type 0 marks the system-message placeholder row, which has no conversation behind
        // it.
        if (fragment.conversationList.getAdapter().getItemViewType(position) == 0) {
            fragment.openSystemMessage();
        } else {
            conversation = fragment.conversationList.getItem(position).getConversation();
            String uId = conversation.getUserName();
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            // Only group chats get chatType 2; single chats leave that extra unset.
            if (conversation.isGroup()) {
                intent.putExtra("chatType", 2);
            }
            intent.putExtra("userId", uId);
            EMMessage message = conversation.getLastMessage();
            if (message != null) {
                // The sender is compared case-insensitively with the stored user id. Missing name
                // attributes fall back to the peer's user id, and missing photo attributes fall
                // back to an empty string.
                if (message.getFrom().equalsIgnoreCase(
                        PrefUtil.getString(PrefUtil.USER_ID, ""))) {
                    intent.putExtra("title", message.getStringAttribute("toName",
                            uId));
                    intent.putExtra("photo",
                            message.getStringAttribute("toPhoto", ""));
                } else {
                    intent.putExtra("title", message.getStringAttribute("fromName",
                            uId));
                    intent.putExtra("photo",
                            message.getStringAttribute("fromPhoto", ""));
                }
            } else {
                // With no last message there are no attributes to read, so the title is empty and
                // no photo extra is added.
                intent.putExtra("title", "");
            }
            fragment.startActivity(intent);
        }
    }
}
