/*
 * Click listener that hides the search hint whenever the search box is tapped.
 */
package com.calrero.freebird.contact;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    SearchClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchHint.setVisibility(View.GONE);
    }
}
