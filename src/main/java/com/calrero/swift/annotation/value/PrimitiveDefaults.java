/*
 * Attaches a default request value to a field, with one element per primitive type plus String.
 * Each element's own default is the sentinel for "no value".
 */
package com.calrero.swift.annotation.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数缺省值；"null" 与各类型的 MIN_VALUE 表示没有缺省值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimitiveDefaults {
    String stringValue() default "null";

    byte byteValue() default Byte.MIN_VALUE;

    short shortValue() default Short.MIN_VALUE;

    int intValue() default Integer.MIN_VALUE;

    long longValue() default Long.MIN_VALUE;

    char charValue() default Character.MIN_VALUE;

    /**
     * Float.MIN_VALUE and Double.MIN_VALUE are the smallest positive values, not negative ones, so
     * an explicit default equal to them reads as absent.
     */
    float floatValue() default Float.MIN_VALUE;

    double doubleValue() default Double.MIN_VALUE;
}
