/*
 * Declares an empty final class with no fields or methods.
 */
package com.calrero.swift;

public final class SwiftEmpty {
}
