/*
 * Declares a view contract with one call that hands it a list of ContactsForm models to display.
 */
package com.calrero.freebird.contactview;

import com.calrero.freebird.modle.ContactsForm;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

import java.util.List;

public interface ContactsView extends DialogView, RequestView {

    void showContacts(List<ContactsForm> contactsFormList);

}
