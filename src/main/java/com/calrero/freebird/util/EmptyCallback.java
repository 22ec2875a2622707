/*
 * Marker interface with no methods for implementers to supply.
 */
package com.calrero.freebird.util;

public interface EmptyCallback
{
}
