package com.calrero.freebird.model;

/**
 * Marker event with no fields; its type alone is the signal.
 */
public class CloseWebEvent {}
