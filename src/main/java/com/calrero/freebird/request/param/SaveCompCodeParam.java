/*
 * Request parameter whose single FieldMarker-tagged field is a company id held as a String, "" by
 * default.
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/**
 * 保存企业码
 */
public class SaveCompCodeParam extends AnnotationBase {

	@FieldMarker
	public String compId = "";
	
	public SaveCompCodeParam(){
		
	}
	
	public SaveCompCodeParam(String compId){
		this.compId = compId;
	}
}
