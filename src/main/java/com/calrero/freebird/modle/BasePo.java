/*
 * Serializable base record holding a string _id that subclasses such as ShebaoInfoPo inherit.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

public class BasePo implements Serializable {
	protected String _id;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
	
}
