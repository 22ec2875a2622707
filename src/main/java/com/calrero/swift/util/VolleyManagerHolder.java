package com.calrero.swift.util;

// instance is created when this holder is first referenced from getInstance()
class VolleyManagerHolder {
	/**
	 * The JVM's class initialisation makes this creation thread-safe without locking.
	 */
	static VolleyManager instance = new VolleyManager();
}
