/*
 * Each row's listener keeps its position, looks the message up again in the adapter's list at
 * click time, flags it read and starts the web page with the message id as the sys_message_id
 * query parameter.
 */
package com.calrero.freebird.adapter;

import android.content.Intent;
import android.view.View;

import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.request.result.SystemMessageResult;
import com.calrero.freebird.util.UrlConfig;

/**
 * Opens a system message's detail page. The message is marked read here, so its red dot is gone
 * when the list is redrawn on return; the server marks it read when it serves the page.
 */
class MessageClickListener implements View.OnClickListener {

    final SystemMessageAdapter adapter;
    final int position;

    MessageClickListener(SystemMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Fetched on click, so the position must still index the same list as when the row was
        // bound.
        SystemMessageResult.SysMessage message = adapter.messages.get(position);
        // Changes only the local object; nothing is sent from here.
        message.setRead_flag(1);
        Intent intent = new Intent(adapter.context, CommonWebViewActivity.class);
        intent.putExtra("webUrl", UrlConfig.messageDetailUrl + "?sys_message_id="
                + message.getSys_message_id());
        adapter.context.startActivity(intent);
    }
}
