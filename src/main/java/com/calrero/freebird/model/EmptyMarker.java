/*
 * Class with no fields or methods; only its type carries meaning.
 */
package com.calrero.freebird.model;

public class EmptyMarker {
}
