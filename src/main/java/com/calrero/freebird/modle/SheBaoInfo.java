/*
 * Bundles a ShebaoInfoPo record with two boolean flags, lists of material and reason strings, a
 * city code and a page title, holding only what callers set.
 */
package com.calrero.freebird.modle;

import java.util.List;

public class SheBaoInfo {
	
	/**
	 * Both flags start false, so a new instance reports neither state until a setter changes it.
	 */
	private boolean editFlag = false;
	private boolean establishFlag = false;
	/**
	 * Lists are kept by reference and stay null until set, so readers must handle null.
	 */
	private List<String> materialList;
	private List<String> reasonList;
	
	private ShebaoInfoPo shebaoData;
	private String citycode;
	private String pageTitle;
	
	public boolean isEditFlag() {
		return editFlag;
	}
	public void setEditFlag(boolean editFlag) {
		this.editFlag = editFlag;
	}
	public boolean isEstablishFlag() {
		return establishFlag;
	}
	public void setEstablishFlag(boolean establishFlag) {
		this.establishFlag = establishFlag;
	}
	public List<String> getMaterialList() {
		return materialList;
	}
	public void setMaterialList(List<String> materialList) {
		this.materialList = materialList;
	}
	public List<String> getReasonList() {
		return reasonList;
	}
	public void setReasonList(List<String> reasonList) {
		this.reasonList = reasonList;
	}
	
	
	 
	public ShebaoInfoPo getShebaoData() {
		return shebaoData;
	}
	public void setShebaoData(ShebaoInfoPo shebaoData) {
		this.shebaoData = shebaoData;
	}
	 
	public String getCitycode() {
		return citycode;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	
	public String getPageTitle() {
		return pageTitle;
	}
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
	/**
	 * Prints the nested ShebaoInfoPo through its own toString; pageTitle is not included.
	 */
	@Override
	public String toString() {
		return "SheBaoInfo{" +
				"editFlag=" + editFlag +
				", establishFlag=" + establishFlag +
				", materialList=" + materialList +
				", reasonList=" + reasonList +
				", shebaoData=" + shebaoData +
				", citycode='" + citycode + '\'' +
				'}';
	}
}
