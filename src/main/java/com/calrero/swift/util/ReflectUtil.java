/*
 * Reads a field's value by reflection even when it is private, then restores the field's earlier
 * accessible flag.
 */
package com.calrero.swift.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReflectUtil {

    private static Map<String, Set<Method>> methodCache = new HashMap<String, Set<Method>>();

    public static Object readField(Field field, Object target) throws IllegalAccessException {
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(target);
        // Putting the flag back leaves the Field object as the caller had it.
        field.setAccessible(accessible);
        return result;
    }

}
