/*
 * Binds contacts to rows of the group-list item layout with its tree icon and spacer hidden, and
 * lets an alphabet index jump from a letter to its first row. Callers swap the whole list through
 * setData, which redraws at once. The lookup returns the first match, so the list must be sorted
 * by letter, as ContactPinyinComparator does, for that row to start the section.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.modle.ContactsForm;

import java.util.List;

/**
 * Contact rows: photo, name and job title. In type 1 (choosing contacts) each row also shows
 * whether it is checked. Each row is tagged with its position.
 */
public class ContactListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Not final because setData swaps it; a null list counts as empty in getCount.
	 */
	private List<ContactsForm> contacts;
	/**
	 * 1 turns on the check mark; any other value hides it.
	 */
	private final int type;

	public ContactListAdapter(Context context, List<ContactsForm> contacts, int type) {
		this.context = context;
		this.contacts = contacts;
		this.type = type;
	}

	public void setData(List<ContactsForm> contacts) {
		// The list is held as given, so changes made to it later show after the next
		// notifyDataSetChanged.
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	/**
	 * Position of the first contact in the letter's section, or -1.
	 */
	public int getPositionForLetter(char letter) {
		for (int i = 0; i < contacts.size(); i++) {
			String contactLetter = contacts.get(i).getLetter();
			// Only the first character counts and null or empty letters are skipped; for letters
			// A, A, B a lookup of 'B' returns 2 and of 'C' returns -1.
			if (contactLetter != null && contactLetter.length() > 0 && contactLetter.charAt(0) == letter) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, parent, false);
			// Hidden once at inflation; this adapter never shows them, so recycled rows need no
			// reset.
			convertView.findViewById(R.id.id_treenode_icon).setVisibility(View.GONE);
			convertView.findViewById(R.id.kongbai).setVisibility(View.GONE);
		}
		ContactsForm contact = contacts.get(position);
		// Rebound every time so a recycled row's tag names its current position.
		convertView.setTag(position);
		ActionBarHelper.displayImage(context, contact.getPhoto(),
				(ImageView) convertView.findViewById(R.id.im_icon), R.drawable.icon_default);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(contact.getName());
		((TextView) convertView.findViewById(R.id.tv_number)).setText(contact.getJobTitle());
		ImageView checkView = (ImageView) convertView.findViewById(R.id.ck_choose);
		// Check state is set on every bind, so a recycled row never shows another contact's mark.
		if (type == 1) {
			checkView.setVisibility(View.VISIBLE);
			checkView.setBackgroundResource(contact.isChecked() ? R.drawable.icon_checked
					: R.drawable.icon_unchecked);
		} else {
			checkView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
