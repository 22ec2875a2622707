/*
 * Email request parameter with three FieldMarker-tagged String fields, company id, address and
 * suffix, all "" by default.
 */
package com.calrero.freebird.request.param;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;

/**
 * 发送邮件参数
 */
public class SendEmailParam extends AnnotationBase{

    @FieldMarker
    public String compId = "";

    @FieldMarker
    public String email = "";

    @FieldMarker
    public String emailSuffix = "";

}
