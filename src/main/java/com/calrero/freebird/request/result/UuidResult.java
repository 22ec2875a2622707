/*
 * Adds one UuidPo payload to the shared base result; it stays null until setData is called.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.UuidPo;

public class UuidResult extends BaseBeanResult {
	
	private UuidPo data;

	public UuidPo getData() {
		return data;
	}

	public void setData(UuidPo data) {
		this.data = data;
	}
	
}
