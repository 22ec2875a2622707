/*
 * Runnable posted by showPersonList for types 0 and 5 that writes the presenter's contacts into
 * CacheManager under personList, the key loadData reads for type 0.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.util.CacheManager;

class PersonListSaveTask implements Runnable {
    final ContactListPresenter presenter;

    PersonListSaveTask(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void run() {
        CacheManager.getInstance().put("personList",
                presenter.contacts);
    }
}
