package com.calrero.swift.annotation.value;

import java.io.Serializable;

/**
 * 请求参数类的基类，用 FieldMarker 标记的字段作为参数发送
 */
public class AnnotationBase implements Serializable {
}
