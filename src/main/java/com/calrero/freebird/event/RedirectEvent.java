package com.calrero.freebird.event;

/**
 * Posted after a server code has redirected the app to another screen; its type alone is the signal.
 */
public class RedirectEvent {
}
