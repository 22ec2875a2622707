/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrero.swift.util;

class Placeholder {

}
