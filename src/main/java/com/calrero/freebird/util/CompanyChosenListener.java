/*
 * Callback that the company picker calls on 确定 with the chosen name.
 */
package com.calrero.freebird.util;

/**
 * Company picker result: the name of the chosen company.
 */
public interface CompanyChosenListener {

	public void showChosenComp(String compName);
}
