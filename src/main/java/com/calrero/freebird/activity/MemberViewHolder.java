/*
 * Holds the avatar, delete badge and name views of one member cell.
 */
package com.calrero.freebird.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {

	ImageView avatarView;

	ImageView deleteView;

	TextView nameView;

}
