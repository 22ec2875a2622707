/*
 * Per-cell view cache that GroupMemberAdapter stores as each inflated view's tag.
 */
package com.calrero.freebird.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    ImageView deleteBadge;
    ImageView avatar;
    TextView name;

}
