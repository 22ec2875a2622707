/*
 * Acts only after each edit: it shows or hides the clear button by the text length and, when the
 * field becomes empty, asks the presenter to bring back the earlier list.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Search bar watcher of the contact screen: the clear button shows only while there is text, and
 * emptying the field restores the list shown before the search.
 */
class SearchTextWatcher implements TextWatcher {

    final ContactCommonActivity activity;
    final EditText editText;
    final ImageView clearButton;

    SearchTextWatcher(ContactCommonActivity activity, EditText editText, ImageView clearButton) {
        this.activity = activity;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button frees its space in the bar.
            clearButton.setVisibility(View.GONE);
            // Every change that ends with empty text restores the list, whether it came from
            // typing or from setText.
            activity.presenter.restorePersonList();
        }
    }
}
