/*
 * Handles taps in the company tree. A department row opens the contact screen in type 4 with the
 * department's id and its parent company's id, and a top-level company row, which has no parent,
 * is ignored.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.ContactCommonActivity;
import com.calrero.freebird.widget.tree.CompanyItem;
import com.calrero.freebird.widget.tree.CompanyItemClickListener;

class CompanyClickListener implements CompanyItemClickListener {
    final ContactListPresenter presenter;

    CompanyClickListener(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void onItemClicked(CompanyItem item, int position) {
        // the company's own row only opens and closes its departments
        if (item.getParent() == null) {
            return;
        }
        // 此处进入企业内部界面
        Intent intent = new Intent(presenter.getHostActivity(presenter.view), ContactCommonActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("companyName", item.getName());
        intent.putExtra("deptId", item.getId());
        intent.putExtra("compId", item.getParent().getId());
        presenter.startWithAnim(presenter.getHostActivity(presenter.view), intent);
    }
}
