/*
 * Backs a grid whose cells are the members followed by an add cell and a delete cell, which is why
 * the count is two past the list size and the view type is read from the position counted from the
 * end. The deleteMode flag switches member cells to delete badges and hides both action cells,
 * taking effect on the next redraw. Clicks go to listener objects built with this adapter, and
 * member listeners also get the row's name and contact.
 */
package com.calrero.freebird.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.modle.ContactsForm;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of group members followed by two action cells: add second to last, delete last.
 */
class GroupDetailsMemberAdapter extends BaseAdapter {

	/**
	 * Owning screen; its group supplies the owner checked before the delete cell is shown.
	 */
	final GroupDetailsActivity activity;

	/**
	 * Only member contacts are stored here; the two action cells are not in this list.
	 */
	final List<ContactsForm> contacts = new ArrayList();

	private final Context context;

	/**
	 * Layout inflated for every cell; it has to contain iv_avatar, tv_name, badge_delete and
	 * button_avatar.
	 */
	private final int layoutResId;

	/**
	 * While true, member cells show delete badges and both action cells are hidden.
	 */
	public boolean deleteMode;

	@Override
	public Object getItem(int i) {
		// Delegates to getContact, so the same member-only range of positions applies.
		return this.getContact(i);
	}

	public GroupDetailsMemberAdapter(GroupDetailsActivity activity, Context context, int layoutResId) {
		this.activity = activity;
		this.context = context;
		this.layoutResId = layoutResId;
		this.deleteMode = false;
	}

	public void clear() {
		this.contacts.clear();
	}

	/**
	 * Appends without clearing; call clear first to replace the members, then notifyDataSetChanged
	 * to redraw.
	 */
	public void addContacts(List<ContactsForm> list) {
		this.contacts.addAll(list);
	}

	/**
	 * With 3 members getCount is 5, so position 4 is type 0, 3 is type 1 and 0 to 2 are type 2;
	 * with no members positions 1 and 0 are the two action cells.
	 */
	@Override
	public int getItemViewType(int position) {
		// Type 0 is the last cell (delete), type 1 the one before it (add), and type 2 every
		// member cell.
		return position == getCount() - 1 ? 0 : (position == getCount() - 2 ? 1 : 2);
	}

	@Override
	public int getViewTypeCount() {
		// Three types keep recycled views from mixing action cells with member cells.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		MemberViewHolder holder;
		// Holds either the recycled view or the newly inflated one from here on.
		View convertView2 = convertView;
		if (convertView2 == null) {
			holder = new MemberViewHolder();
			// Inflated with a null parent, so the layout_ attributes on the cell's root element
			// are dropped.
			convertView2 = LayoutInflater.from(context).inflate(layoutResId, null);
			holder.avatarView = ((ImageView) convertView2.findViewById(R.id.iv_avatar));
			holder.nameView = ((TextView) convertView2.findViewById(R.id.tv_name));
			holder.deleteView = ((ImageView) convertView2.findViewById(R.id.badge_delete));
			convertView2.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView2.getTag();
		}

		// Looked up on every bind instead of being kept in the holder.
		final LinearLayout layout = (LinearLayout) convertView2.findViewById(R.id.button_avatar);

		if (getItemViewType(position) == 0) {
			holder.nameView.setText("");
			holder.avatarView.setImageResource(R.drawable.message_group_delchat);
			holder.avatarView.setBackgroundResource(R.drawable.message_group_delchat);
			// The delete cell is hidden for non-owners and when the owner is the only member; it
			// stays clickable only in the other case.
			if ((!activity.group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) || contacts.size() == 1) {
				convertView2.setVisibility(View.INVISIBLE);
			} else {
				// Owner with more than one member: delete mode hides this cell, otherwise it shows
				// without a badge.
				if (deleteMode) {
					convertView2.setVisibility(View.INVISIBLE);
				} else {
					// 0 is View.VISIBLE.
					convertView2.setVisibility(0);
					// A recycled member cell may still show its badge, so it is hidden on the
					// action cell.
					convertView2.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
				}

				// Attached for the owner in both cases, hidden or not.
				layout.setOnClickListener(new DeleteMemberClickListener(this));
			}

		} else if (getItemViewType(position) == 1) {
			holder.nameView.setText("");
			holder.avatarView.setImageResource(R.drawable.message_group_addchat);
			holder.avatarView.setBackgroundResource(R.drawable.message_group_addchat);
			// Unlike the delete cell, the add cell is shown to every member and hidden only in
			// delete mode.
			if (deleteMode) {
				convertView2.setVisibility(View.INVISIBLE);
			} else {
				convertView2.setVisibility(View.VISIBLE);
				convertView2.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
			}

			// Set on every bind, including while the cell is hidden in delete mode.
			layout.setOnClickListener(new AddMemberClickListener(this));
		} else {

			ContactsForm userform = getContact(position);
			final String username = userform.getName();
			// Recycled views may come from hidden action cells, so visibility is set again here.
			convertView2.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);

			holder.nameView.setText(username);
			// default_icon is passed as the fallback image for the member's photo.
			ActionBarHelper.displayImage(context, userform.getPhoto(), holder.avatarView, R.drawable.default_icon);

			// The badge follows deleteMode on every bind, since a recycled view may carry the
			// other state.
			if (deleteMode) {
				convertView2.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
			} else {
				convertView2.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
			}

			// A new listener per bind captures this row's name and contact, so a recycled view
			// never acts on its earlier member.
			layout.setOnClickListener(new MemberClickListener(this, username, userform));
		}

		return convertView2;
	}

	@Override
	public int getCount() {
		// Two more than the member count, for the add and delete cells; an empty list still gives
		// 2.
		return contacts.size() + 2;

	}

	/**
	 * Valid only for member positions; action-cell positions are past the end of the list.
	 */
	public ContactsForm getContact(int position) {
		// Positions outside the member list make List.get throw IndexOutOfBoundsException.
		return (ContactsForm) contacts.get(position);
	}

	@Override
	public long getItemId(int paramInt) {
		// The position doubles as the id, so ids shift when members change.
		return paramInt;
	}

}
