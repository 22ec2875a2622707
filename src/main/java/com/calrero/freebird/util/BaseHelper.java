package com.calrero.freebird.util;

/**
 * Base of the static helper classes (AppUtil); they reach it through static members only.
 */
public class BaseHelper {
}
