package com.calrero.freebird.model;

/**
 * Fieldless event; posting an instance is the whole signal.
 */
public class LocationEvent {
}
