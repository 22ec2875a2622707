/*
 * Shows a list of system messages, one row_chat_history row each. CommonAdapter calls convert for
 * every row, which hands off to bindRow to fill the name, the formatted creation time, the content
 * text and the avatar image.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.modle.ChatSystemMessageInfo;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;

import java.util.List;

public class ChatSystemMessageAdapter extends CommonAdapter<ChatSystemMessageInfo> {

    private Context context;

    private List<ChatSystemMessageInfo> data;

    @Override
    protected void convert(ViewHolder helper, ChatSystemMessageInfo item) {
        bindRow(helper, item);

    }

    public ChatSystemMessageAdapter(Context context,
                                    List<ChatSystemMessageInfo> data) {
        super(context, R.layout.row_chat_history, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Protected, so a subclass can change what a row shows while keeping the same layout.
     */
    protected void bindRow(ViewHolder helper, ChatSystemMessageInfo item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, ChatNotificationManager.getInstance().formatTime(
                item.getCreateTimeMillSecs()));
        helper.setText(R.id.message, item.getContent());
        // Loads the avatar from the item's image URL and passes tab_me_down as the default
        // drawable.
        ActionBarHelper.displayImage(context, item.getImg(),
                (ImageView) helper.getView(R.id.avatar), R.drawable.tab_me_down);
    }
}
