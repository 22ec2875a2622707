/*
 * Jumps the contact list to the first row whose index letter matches the first character of the
 * touched side-bar letter. When the adapter returns -1 no row has that letter and the list does
 * not move, and nothing happens before contactAdapter exists.
 */
package com.calrero.freebird.presenter;

import com.calrero.swift.widget.sortlist.OnTouchingLetterChangedListener;

class SideBarListener implements OnTouchingLetterChangedListener {
    final ContactListPresenter presenter;

    SideBarListener(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // 该字母首次出现的位置
        if (presenter.contactAdapter != null) {
            int position = presenter.contactAdapter.getPositionForLetter(letter.charAt(0));

            if (position != -1) {
                presenter.view.getListView().setSelection(position);
            }
        }
    }
}
