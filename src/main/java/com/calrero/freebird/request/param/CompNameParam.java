/*
 * Request parameter carrying one company name as its FieldMarker-tagged field; the no-argument
 * constructor leaves it as "".
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/** 企业名称参数 **/
public class CompNameParam extends AnnotationBase {

	@FieldMarker
	public String compName = "";
	
	public CompNameParam() {
		
	}
	
	public CompNameParam(String compName) {
		this.compName = compName;
	}

}
