package com.calrero.freebird.request.result;

/**
 * Response wrapper whose payload is a WQResult$WQList.
 */
public class WQResult extends BaseBeanResult {
	
	private WQResult$WQList data;

	public WQResult$WQList getData() {
		return data;
	}

	public void setData(WQResult$WQList data) {
		this.data = data;
	}
	
}
