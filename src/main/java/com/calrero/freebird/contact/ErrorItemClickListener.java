/*
 * Click handler for the network error item. It starts a new chat login with the stored user id and
 * password, then hides the error container.
 */
package com.calrero.freebird.contact;

import android.view.View;

import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.util.StringUtil;

class ErrorItemClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;
    final View itemView;

    ErrorItemClickListener(ConversationListFragment fragment, View itemView) {
        this.fragment = fragment;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        String userId = PrefUtil.getString(PrefUtil.USER_ID, "");
        String password = PrefUtil.getString(PrefUtil.PASSWORD, "");
        // If either stored value is blank, nothing happens and the bar stays visible.
        if (!StringUtil.isBlank(userId) && !StringUtil.isBlank(password)) {
            // 重新登录会话！！
            ChatNotificationManager.getInstance().login2(userId, password);
            // The container is hidden, not emptied. A later showErrorItem reveals the item again.
            fragment.errorContainer.setVisibility(View.GONE);
        }
    }
}
