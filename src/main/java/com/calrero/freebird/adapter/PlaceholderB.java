/*
 * Empty package-private class with no fields or methods.
 */
package com.calrero.freebird.adapter;

class PlaceholderB {
}
