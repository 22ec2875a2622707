/*
 * Uses Boolean.compare, where false sorts before true, to push "#" after every other letter, and
 * plain String order otherwise.
 */
package com.calrero.freebird.adapter;

import com.calrero.freebird.modle.ContactsForm;

import java.util.Comparator;

/**
 * Orders contacts by their section letter, A to Z, with "#" (names that don't start with a
 * letter) last.
 */
public class ContactPinyinComparator implements Comparator<ContactsForm> {

	@Override
	public int compare(ContactsForm o1, ContactsForm o2) {
		boolean other1 = "#".equals(o1.getLetter());
		boolean other2 = "#".equals(o2.getLetter());
		if (other1 || other2) {
			// "#" against "B" gives true against false, a positive value, so "#" follows; two "#"
			// give 0.
			return Boolean.compare(other1, other2);
		}
		return o1.getLetter().compareTo(o2.getLetter());
	}
}
