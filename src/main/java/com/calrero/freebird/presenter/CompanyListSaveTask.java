/*
 * Runnable posted by showCompanyList that writes the presenter's current companies into
 * CacheManager under companyList, the key loadData reads for type 3.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.util.CacheManager;

class CompanyListSaveTask implements Runnable {
    final ContactListPresenter presenter;

    CompanyListSaveTask(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void run() {
        CacheManager.getInstance().put("companyList",
                presenter.companies);
    }
}
