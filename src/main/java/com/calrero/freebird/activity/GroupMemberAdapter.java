/*
 * Feeds the member grid of CreateGroupActivity with one cell per contact plus two trailing cells:
 * an add button, then a delete button. getCount is always contacts.size() + 2. getView picks each
 * cell's look and click handler from getItemViewType and reuses one ViewHolder per recycled view.
 * selectMode hides both buttons and shows a delete badge on each member. The add and delete
 * handlers read contacts and activity back from the adapter at click time.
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

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.modle.ContactsForm;

import java.util.ArrayList;
import java.util.List;

class GroupMemberAdapter extends BaseAdapter {

    final CreateGroupActivity activity;

    /**
     * When true, the grid is in delete-select mode; CreateGroupTouchListener clears it on the next
     * press and redraws.
     */
    public boolean selectMode;
    private Context context;
    private int layoutResId;
    /**
     * The list is shared by reference with the add and delete handlers. addContacts and
     * clearContacts change it in place without notifying the grid, so callers must call
     * notifyDataSetChanged afterwards.
     */
    List<ContactsForm> contacts = new ArrayList<ContactsForm>();



    public GroupMemberAdapter(CreateGroupActivity activity, Context context, int layoutResId) {
        this.activity = activity;
        this.context = context;
        this.layoutResId = layoutResId;
        selectMode = false;
    }

    // The last item is the delete button, the one before it the add button.
    @Override
    public int getItemViewType(int position) {
        // With three contacts getCount is 5: position 4 is type 0, position 3 is type 1, and
        // positions 0 to 2 are type 2. With no contacts, position 1 is delete and position 0 is
        // add.
        if (position == (this.getCount() - 1)) {
            return 0;
        } else if (position == (this.getCount() - 2)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This count must match the three values getItemViewType returns, 0 to 2, so recycled
        // views are handed back only to cells of the same type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout parameters from the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResId, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deleteBadge = (ImageView)convertView.findViewById(R.id.badge_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This layout is looked up on each bind rather than kept in the ViewHolder; it is the
        // clickable area for all three cell types.
        LinearLayout contactLayout = (LinearLayout) convertView.findViewById(R.id.button_avatar);
        if (getItemViewType(position) == 0) {
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.message_group_delchat);
            holder.avatar.setBackgroundResource(R.drawable.message_group_delchat);
            // The delete cell hides in select mode and when one member or none remains, matching
            // GroupDeleteClickListener's rule. INVISIBLE keeps the cell's slot in the grid.
            if(selectMode || contacts.size()<=1){
                convertView.setVisibility(View.INVISIBLE);
            }else{
                convertView.setVisibility(View.VISIBLE);
                // Badge visibility is set on every shown path, because a reused view keeps
                // whatever an earlier bind left.
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            // A new listener is attached on each bind; it reads the adapter's live contacts when
            // clicked.
            contactLayout.setOnClickListener(new GroupDeleteClickListener(this));

        } else if (getItemViewType(position) == 1) {
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.message_group_addchat);
            holder.avatar.setBackgroundResource(R.drawable.message_group_addchat);
            if(selectMode){
                convertView.setVisibility(View.INVISIBLE);
            }else{
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            contactLayout.setOnClickListener(new GroupAddClickListener(this));
        } else {
            // Member cells occupy positions 0 to contacts.size() - 1, so position indexes contacts
            // directly.
            ContactsForm member = getContact(position);
            String nameend = member.getName();
            // Set to VISIBLE on every bind, since a reused view keeps the visibility from its last
            // bind.
            convertView.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.VISIBLE);
            holder.name.setText(nameend);
            ActionBarHelper.displayImage(context, member.getPhoto(), holder.avatar, R.drawable.default_icon);
            // In select mode each member shows the delete badge; otherwise the badge is hidden but
            // keeps its space.
            if(selectMode){
                convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            contactLayout.setOnClickListener(new GroupMemberClickListener(this, member));

        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The two extra cells are counted even with no contacts, so the grid always has at least
        // two cells.
        return contacts.size() + 2;
    }

    public ContactsForm getContact(int position) {
        // Valid only for member positions. The add and delete positions lie past the end of
        // contacts and would throw IndexOutOfBoundsException.
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getContact, so it has the same valid range.
        return this.getContact(position);
    }

    public void clearContacts() {
        contacts.clear();
    }

    public void addContacts(List<ContactsForm> contacts) {
        // Appends without removing duplicates; call clearContacts first to replace the whole
        // member list.
        this.contacts.addAll(contacts);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the grid.
     */
    public List<ContactsForm> getContacts() {
        return contacts;
    }

}
