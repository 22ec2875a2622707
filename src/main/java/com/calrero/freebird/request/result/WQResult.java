/*
 * Holds a server response whose data is a WQList, which in turn holds statisticList, a list of
 * WQItem rows. Each WQItem carries a staff id, an outting record id kept as a string, a photo, and
 * four label strings for the top and bottom lines of a left and a right column, plus an
 * approveDetailUrl. Both nested types take the WQResult they belong to in their constructor and
 * keep it in a final field, so a result must exist before its list and items are built.
 */
package com.calrero.freebird.request.result;

import java.util.List;

/**
 * Response wrapper whose payload is a WQList.
 */
public class WQResult extends BaseBeanResult {
	
	private WQList data;

	public WQList getData() {
		return data;
	}

	public void setData(WQList data) {
		this.data = data;
	}
	

    public static class WQItem {

        /**
         * This is a plain final reference, not transient, and it is set once in the constructor
         * and never reassigned.
         */
        final WQResult result;
        public WQItem(WQResult result) {
            this.result = result;
        }

        private int staffId;
        
        private String outtingRecordId;
        // 头像
        private String photo;
        // 左栏第一行内容
        private String leftTopLable;
        // 左栏第二行内容
        private String leftBottomLable;
        // 右栏第一行	
        private String rightTopLable; 
      //右栏第二行内容
        private String rightBottomLable;
        private String approveDetailUrl;        
        
        
        
        
	public int getStaffId() {
		return staffId;
	}
	public void setStaffId(int staffId) {
		this.staffId = staffId;
	}
	
	public String getOuttingRecordId() {
		return outtingRecordId;
	}
	public void setOuttingRecordId(String outtingRecordId) {
		this.outtingRecordId = outtingRecordId;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getLeftTopLable() {
		return leftTopLable;
	}
	public void setLeftTopLable(String leftTopLable) {
		this.leftTopLable = leftTopLable;
	}
	public String getLeftBottomLable() {
		return leftBottomLable;
	}
	public void setLeftBottomLable(String leftBottomLable) {
		this.leftBottomLable = leftBottomLable;
	}
	public String getRightTopLable() {
		return rightTopLable;
	}
	public void setRightTopLable(String rightTopLable) {
		this.rightTopLable = rightTopLable;
	}
	public String getRightBottomLable() {
		return rightBottomLable;
	}
	public void setRightBottomLable(String rightBottomLable) {
		this.rightBottomLable = rightBottomLable;
	}
	public String getApproveDetailUrl() {
		return approveDetailUrl;
	}
	public void setApproveDetailUrl(String approveDetailUrl) {
		this.approveDetailUrl = approveDetailUrl;
	}

    }

    public static class WQList {

        final WQResult result;
	
	public WQList(WQResult result) {
            this.result = result;
        }

        /**
         * This list is null until setStatisticList is called, so code that iterates over it must
         * handle that case.
         */
        private List<WQItem> statisticList;

	public List<WQItem> getStatisticList() {
		return statisticList;
	}

	public void setStatisticList(List<WQItem> statisticList) {
		this.statisticList = statisticList;
	}
	
    }
}
