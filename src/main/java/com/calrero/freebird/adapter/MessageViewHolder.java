/*
 * Package-private fields with no logic, set and read directly by the message adapter's code.
 */
package com.calrero.freebird.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one system message row, looked up once and kept as the row's tag.
 */
class MessageViewHolder {
    TextView messageText;
    ImageView icon;
    // 未读消息红点
    ImageView newMsgDot;
    TextView timeText;
}
