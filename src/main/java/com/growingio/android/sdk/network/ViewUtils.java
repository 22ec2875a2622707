/*
 * Helpers that describe a view for tracking: its position within its parent container, a short
 * text label and a type label. The position logic checks SupportLibraryDetector before touching
 * support-library types.
 */
package com.growingio.android.sdk.network;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
    public ViewUtils() {
    }

    public static int getChildPosition(ViewGroup parent, View child, int childIndex) {
        int childPosition = childIndex;
        // The flag is checked first, so the instanceof test against ViewPager is not executed when
        // that class is missing; a pager then reports its current page, whichever child was
        // passed.
        if(SupportLibraryDetector.hasViewPager) {
            ViewPager vp;
            if(parent instanceof ViewPager) {
                vp = (ViewPager)parent;
                childPosition = vp.getCurrentItem();
                return childPosition;
            }
        }

        if(parent instanceof AbsListView) {
            AbsListView listView = (AbsListView)parent;
            // List children are counted from the first visible row: child index 2 with first
            // visible position 10 gives 12.
            childPosition += listView.getFirstVisiblePosition();
        } else if(SupportLibraryDetector.hasRecyclerView && parent instanceof RecyclerView) {
            // Uses the adapter position and ignores childIndex; a child without an adapter
            // position may yield RecyclerView.NO_POSITION.
            childPosition = ((RecyclerView)parent).getChildAdapterPosition(child);
        }

        return childPosition;
    }

    public static String getViewText(View view) {
        String msg = "";
        CharSequence hintText;
        // EditText is tested before TextView because it is a subclass; for it only the hint is
        // used, never the typed text. Any label longer than 50 characters is cut below.
        if(view instanceof EditText) {
            hintText = ((EditText)view).getHint();
            if(!TextUtils.isEmpty(hintText)) {
                msg = hintText.toString();
            }
        } else if(view instanceof TextView) {
            if(((TextView)view).getText() != null) {
                msg = ((TextView)view).getText().toString();
            }
        } else {
            CharSequence contentDescription = view.getContentDescription();
            if(contentDescription != null) {
                msg = contentDescription.toString();
            }
        }

        if(!TextUtils.isEmpty(msg) && msg.length() > 50) {
            msg = msg.substring(0, 50);
        }

        return msg;
    }

    public static String getViewTypeName(View view) {
        // Returns Chinese labels meaning text box, image and container, in that order of
        // precedence, or an empty string for other views.
        return view instanceof TextView?"文本框":(view instanceof ImageView?"图片":(view instanceof ViewGroup?"容器":""));
    }
}
