/*
 * Common base for the response beans in this package: a ResponseBean that is also Serializable.
 */
package com.calrero.freebird.request.result;

import com.calrero.swift.annotation.marker.ResponseBean;

import java.io.Serializable;

public class BaseBeanResult extends ResponseBean implements Serializable {
}
