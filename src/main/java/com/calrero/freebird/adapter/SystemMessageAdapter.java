/*
 * Adapts a list of system messages to rows with a title, formatted time, logo and unread dot,
 * reusing row views through a holder. Each bind attaches a click listener for that row's position.
 */
package com.calrero.freebird.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.SystemMessageResult;
import com.calrero.freebird.util.ChatNotificationManager;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	final Context context;
	private final LayoutInflater inflater;
	/**
	 * The list is held by reference, and `getMessages` returns the same list, so outside changes
	 * appear on the next redraw.
	 */
	List<SystemMessageResult.SysMessage> messages;

	public SystemMessageAdapter(Context context,
			List<SystemMessageResult.SysMessage> messages) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
	}

	public List<SystemMessageResult.SysMessage> getMessages() {
		return messages;
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertVi, ViewGroup parent) {

		View convertView = convertVi;
		MessageViewHolder holder;
		// Only new rows are inflated and looked up; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sysmessage, null);
			holder = new MessageViewHolder();
			holder.messageText = (TextView) convertView
					.findViewById(R.id.tv_message);
			holder.icon = (ImageView) convertView.findViewById(R.id.img);
			holder.newMsgDot = (ImageView) convertView
					.findViewById(R.id.message_new_msg);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {

			holder = (MessageViewHolder) convertView.getTag();
		}
		holder.messageText.setText(messages.get(position).getTitle());
		holder.timeText.setText(ChatNotificationManager.getInstance()
				.formatTime(messages.get(position).getCreateTimeMillSecs()));
		String logo_url = messages.get(position).getLogo_url();
		ActionBarHelper.displayImage(context, logo_url, holder.icon,
				R.drawable.chat_system_default_icon);
		// A `read_flag` of 1 hides the unread dot and any other value shows it; both branches set
		// it because recycled rows keep their old state.
		if (messages.get(position).getRead_flag() == 1) {
			holder.newMsgDot.setVisibility(View.GONE);
		} else {
			holder.newMsgDot.setVisibility(View.VISIBLE);
		}

		// A new listener is attached on every bind, so a recycled row always reports its current
		// position.
		convertView.setOnClickListener(new MessageClickListener(this, position));
		return convertView;
	}

}
