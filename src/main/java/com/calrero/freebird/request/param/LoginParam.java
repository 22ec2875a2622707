/*
 * Login request parameter: phone number and password, both FieldMarker-tagged and both "" unless
 * given through the two-argument constructor.
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/** 登录参数 **/
public class LoginParam extends AnnotationBase {

	@FieldMarker
	public String phoneNumber = "";
	@FieldMarker
	public String password = "";
	
	public LoginParam(){
		
	}

    public LoginParam(String phoneNumber,String password){
		this.phoneNumber = phoneNumber;
		this.password = password;
	}
}
