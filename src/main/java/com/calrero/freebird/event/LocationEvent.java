/*
 * Event with no fields; its type alone is the signal.
 */
package com.calrero.freebird.event;

public class LocationEvent {
}
