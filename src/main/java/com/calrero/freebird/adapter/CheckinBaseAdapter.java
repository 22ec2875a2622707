/*
 * Shared base for check-in lists that mix group title rows and staff rows in one flat list.
 * Callers add or replace the data through addItems and setItems, and both notify the list. A row's
 * type depends only on whether it carries staff. Subclasses supply getView and reuse
 * createTitleView and bindTitle for title rows.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.CheckinInfoListResult;
import com.calrero.freebird.widget.PinnedSectionListView.PinnedSectionListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckinBaseAdapter extends BaseAdapter implements PinnedSectionListAdapter{
	
	protected Context context;
	protected LayoutInflater inflater;
	/*
	 * 加载的数据
	 */
	List<CheckinInfoListResult.CheckinData> items = new ArrayList<CheckinInfoListResult.CheckinData>();

	public CheckinBaseAdapter(Context context) {
		super();
		this.context = context;
		initInflater();
	}

	private void initInflater() {
		// The string is the same service name as Context.LAYOUT_INFLATER_SERVICE;
		// CheckinLaterAdapter and the title rows inflate with this inflater.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	/**
	 * The elements are copied into the adapter's own list, so later changes to the passed list are
	 * not seen.
	 */
	public void addItems(List<CheckinInfoListResult.CheckinData> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public void setItems(List<CheckinInfoListResult.CheckinData> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public CheckinInfoListResult.CheckinData getItemAt(int position) {
		// A position past the end yields null instead of throwing.
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	static final int VIEW_TYPE_ITEM = 0;
	static final int VIEW_TYPE_TITLE = 1;

	@Override
	public int getItemViewType(int position) {
		// A row without staff is its group's title.
		CheckinInfoListResult.CheckinData item = getItemAt(position);
		return item != null && item.getStaff() == null ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/*
	 * PinnedSectionListView: 所有类型都不固定
	 */
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// No view type is reported as pinned, so neither titles nor items are pinned.
		return false;
	}
	
	/**
	 * Only the name field of the holder is filled. The holder is stored as the view's tag so that
	 * a recycled title view can be rebound by bindTitle.
	 */
	protected View createTitleView(ViewGroup parent,CheckinViewHolder holder){
		View convertView = inflater.inflate(R.layout.checkin_tite_list_item, parent, false);
		holder.name = (TextView) convertView
				.findViewById(R.id.checkin_tite_item_name);
		convertView.setTag(holder);
		return convertView;
	}
	
	protected void bindTitle(CheckinViewHolder holder,int position){
		if (holder != null) {
			CheckinInfoListResult.CheckinData item=getItemAt(position);
			holder.name.setText(item.getAttendanceScheduleName());
		}
	}

}
