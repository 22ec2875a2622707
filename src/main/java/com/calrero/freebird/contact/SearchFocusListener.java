/*
 * Focus listener that hides the search hint while the search box has focus.
 */
package com.calrero.freebird.contact;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final ConversationListFragment fragment;

    SearchFocusListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.searchHint.setVisibility(View.GONE);
        } else {
            // On losing focus the hint returns only for an empty box, so typed text keeps it
            // hidden.
            if (fragment.searchEdit.getEditableText().length() == 0) {
                fragment.searchHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
