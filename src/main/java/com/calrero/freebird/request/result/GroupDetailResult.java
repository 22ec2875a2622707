/*
 * Response whose payload is a plain list of ContactsForm entries. These entries get no index
 * letters, unlike the ones ContactResult returns.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.ContactsForm;

import java.util.List;

public class GroupDetailResult extends BaseBeanResult {
	private ContactsList data;

	public ContactsList getData() {
		return data;
	}

	public void setData(ContactsList data) {
		this.data = data;
	}

	public class ContactsList {
		private List<ContactsForm> contactsList;

		public List<ContactsForm> getContactsList() {
			return contactsList;
		}

		public void setContactsList(List<ContactsForm> contactsList) {
			this.contactsList = contactsList;
		}

	}
}
