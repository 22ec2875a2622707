package com.calrero.freebird.event;

/**
 * Posted when the home screen's tab tagged "2" becomes current; its type alone is the signal.
 */
public class TabSelectedEvent {
}
