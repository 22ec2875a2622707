/*
 * Request parameter carrying one company code as its FieldMarker-tagged field; the no-argument
 * constructor leaves it as "".
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/** 企业码参数 **/
public class CompCodeParam extends AnnotationBase {

	@FieldMarker
	public String compCode = "";
	
	public CompCodeParam(){
		
	}
	
	public CompCodeParam(String compCode){
		this.compCode = compCode;
	}
}
