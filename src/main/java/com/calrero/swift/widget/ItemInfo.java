/*
 * Holds an item object with its position and a scrolling flag.
 */
package com.calrero.swift.widget;

/* package */class ItemInfo {

	Object			item;

	int				position;

	boolean			scrolling;
}
