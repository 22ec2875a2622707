package com.calrero.freebird.util;

import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.swift.util.SessionStore;

public final class LogoutTask implements Runnable {
	@Override
	public void run() {
		// Runs from logout one second after the login screen starts, and from
		// FreeBirdApplication.reset. It clears the session key,
		// the cached home result and the person and company lists.
		SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), "");
		PrefUtil.putString("userHomeResult", "");
		CacheManager.getInstance().remove("personList");
		CacheManager.getInstance().remove("companyList");
	}
}
