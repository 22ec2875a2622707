/*
 * Holds the views of one conversation list row, so they are looked up once and reused when the row
 * view is recycled.
 */
package com.calrero.freebird.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.view.CombinationHeadView;
import com.calrero.freebird.widget.CircleImageView;

class ConversationViewHolder{
	
	TextView nameView;
	TextView unreadCountView;
	TextView messageView;
	// 群聊@提醒标识
	TextView messageAtView;
	TextView timeView;
	/**
	 * Used alongside groupAvatarView, which holds the combined avatar of a group conversation.
	 */
	CircleImageView avatarView;
	// 聊天列表群组默认头像
	CombinationHeadView groupAvatarView;
	View msgStateView;
	// 未读消息提醒红点
	ImageView newMsgView;
	// 分割线
	View dividerView;
	// 聊天列表整体布局
	RelativeLayout itemLayout;
}
