package com.calrero.freebird.request.result;

import java.util.List;

/**
 * Holds the rows of a WQResult and keeps a link to its owning result.
 */
public class WQResult$WQList {

    final WQResult result;
	
	public WQResult$WQList(WQResult result) {
        this.result = result;
    }

    /**
     * The list stays null until it is set, so an empty response and an unset one can look
     * different.
     */
    private List<WQResult$WQItem> statisticList;

	public List<WQResult$WQItem> getStatisticList() {
		return statisticList;
	}

	public void setStatisticList(List<WQResult$WQItem> statisticList) {
		this.statisticList = statisticList;
	}
	
}
