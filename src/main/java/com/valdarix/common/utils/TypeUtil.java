package com.valdarix.common.utils;

public class TypeUtil {
    /**
     * The object's text; null gives "".
     */
    public static String ObjectToString(Object object) {
        return object == null ? "" : String.valueOf(object);
    }
}
