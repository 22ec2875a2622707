/*
 * Shows a fixed array of strings as list rows, one text view each. Each row view is inflated once,
 * tagged with a DialogItemViewHolder and then rebound on reuse.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.util.FontManager;

public class DialogListAdapter extends BaseAdapter {

	private final Context context;
	private final String[] items;
	private final LayoutInflater inflater;

	public DialogListAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * With a null array this returns the position boxed, but getCount is then 0, so the list never
	 * requests an index.
	 */
	@Override
	public Object getItem(int position) {
		return items == null ? position : items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The typeface is applied only when the row is first inflated because it stays on the view
	 * across reuse; only the text changes per position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogItemViewHolder holder = null;
		if (convertView == null) {
			holder = new DialogItemViewHolder(this);
			convertView = inflater.inflate(R.layout.dialog_list_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_text);
			holder.textView.setTypeface(FontManager.getDefaultTypeface(context));
			convertView.setTag(holder);
		} else {
			holder = (DialogItemViewHolder) convertView.getTag();
		}
		holder.textView.setText(items[position]);
		return convertView;
	}

}
