/*
 * Gives widgets one place to read the LayoutInput attribute indices, taken straight from the
 * generated R.styleable.
 */
package com.calrero.freebird;

/**
 * Holder of the styleable arrays that widgets read through this class instead of R.styleable.
 */
public final class Styleables {

    /** Read by widget/SingleFormWidget: 0 label, 1 hint, 2 drawable name, 3 input type, 4 callback name. */
    public static final int[] LayoutInput = R.styleable.LayoutInput;

    /**
     * Never instantiated; only the static array is meant to be used.
     */
    private Styleables() {
    }
}
