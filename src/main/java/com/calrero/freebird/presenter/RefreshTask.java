/*
 * Runnable the presenter posts from its constructor, so loadData runs once the handler reaches it.
 */
package com.calrero.freebird.presenter;

class RefreshTask implements Runnable {
    final ContactListPresenter presenter;

    RefreshTask(ContactListPresenter contactListPresenter) {
        presenter = contactListPresenter;
    }

    @Override
    public void run() {
        presenter.loadData();
    }
}
