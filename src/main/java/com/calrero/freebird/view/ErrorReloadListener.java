/*
 * One method, so callers can pass an anonymous class or lambda.
 */
package com.calrero.freebird.view;

/**
 * Tapping reload on an error or empty page.
 */
public interface ErrorReloadListener {

	void onReload();
}
