/*
 * Click handler for one selected icon: its id is its index in selectedList, set by
 * addSelectedIcon, so removeSelected drops that pick before the icon is detached.
 */
package com.calrero.freebird.presenter;

import android.view.View;

class SelectedIconClickListener implements View.OnClickListener {
    final ContactSelectPresenter presenter;
    final View itemView;

    SelectedIconClickListener(ContactSelectPresenter presenter, View itemView) {
        this.presenter = presenter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        presenter.removeSelected(itemView.getId());
        presenter.view.getBottomBar().removeView(itemView);
    }
}
