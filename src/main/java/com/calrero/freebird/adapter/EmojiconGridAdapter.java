/*
 * Backs an emoji grid with a caller-supplied list that is padded in place to a minimum size,
 * keeping the delete key in the last cell. getView picks each cell's background and image from
 * whether the entry is the delete key, has an icon resource, or has no icon path.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.ChatEmojicon;

import java.util.List;

public class EmojiconGridAdapter extends BaseAdapter {
	private List<ChatEmojicon> emojicons;
	private ChatEmojicon.Type emojiconType;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getEmojicon(position);
	}

	public EmojiconGridAdapter(Context context, List<ChatEmojicon> data, ChatEmojicon.Type type) {
		this.context = context;
		this.emojicons = data;
		padToMinimum();
		this.emojiconType = type;
	}
	
	//至少显示20个表情，最后一个显示删除键
	private void padToMinimum() {
		// Treats the list's last entry as the delete key: it is removed, blank entries fill the
		// list to 20 and the key is appended, giving 21. With 8 entries: 7 remain, 13 blanks are
		// added, and the key is cell 21. Lists of 20 or more are left unchanged. An empty list
		// throws on get(-1). The list passed in is modified, not copied.
		if (emojicons.size() < 20) {
			ChatEmojicon deleteEmoji = emojicons.get(emojicons.size()-1);
			emojicons.remove(emojicons.size()-1);
			int paddingCount = 20-emojicons.size();
			for(int i =0 ; i<paddingCount; i++) {
				emojicons.add(new ChatEmojicon());
			}
			
			emojicons.add(deleteEmoji);
		}
	}
	
	public ChatEmojicon getEmojicon(int position) {
		return emojicons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return emojicons.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, com.calrero.freebird.R.layout.chat_row_expression, null);
		}

		ImageView iv_icon = (ImageView) convertView.findViewById(com.calrero.freebird.R.id.iv_expression);
		TextView name = (TextView) convertView.findViewById(com.calrero.freebird.R.id.tv_name);
		final ChatEmojicon emojicon = getEmojicon(position);
		
		if (name != null && emojicon.getName() != null) {
			name.setText(emojicon.getName());
		}
		
		// The delete key is recognised by its emoji text, not by position, so it draws the delete
		// image wherever it sits.
		if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
			convertView.setBackgroundResource(com.calrero.freebird.R.drawable.chat_grid_item_bg);
			iv_icon.setImageResource(com.calrero.freebird.R.drawable.chat_delete_expression);
		} else if (emojicon.getIcon() != 0) {
			convertView.setBackgroundResource(com.calrero.freebird.R.drawable.chat_grid_item_bg);
			iv_icon.setImageResource(emojicon.getIcon());
		}
		  else if(emojicon.getIconPath()==null)
		{
             convertView.setBackgroundResource(R.color.transparent);
		}

		return convertView;
	}
}
