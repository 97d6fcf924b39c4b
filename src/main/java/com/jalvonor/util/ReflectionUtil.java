package com.jalvonor.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class ReflectionUtil {

    /**
     * Capitalize a String by making the first letter upper case. If the string
     * is null or its length is 0, the original string will be returned.
     * 
     * @param s
     *            String which needs to be capitalized
     * @return String capitalized string
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        } else {
            return s.substring(0, 1).toUpperCase(Locale.ENGLISH) + s.substring(1);
        }
    }

    /**
     * Get the get method for the property name passed in, falling back to the
     * "is" method.
     * 
     * @param pd
     *            property name
     * @param clazz
     *            class to look the method up in
     * @return Method get method for the property
     */
    public static Method getReadMethod(String pd, Class clazz) throws NoSuchMethodException {
        Method readMethod = null;

        try {
			// getMethod sees only public no-argument methods, inherited ones included. "is" is
			// tried only when "get" is absent; if both are absent the second exception propagates.
			readMethod = clazz.getMethod("get" + ReflectionUtil.capitalize(pd));
		} catch (NoSuchMethodException e) {
			readMethod = clazz.getMethod("is" + ReflectionUtil.capitalize(pd));
		}

        return readMethod;
    }

    /**
     * Get the set method for the property name passed in, falling back to the
     * set method taking a primitive boolean.
     * 
     * @param pd
     *            property name
     * @param clazz
     *            class to look the method up in
     * @param paramClass
     *            Class Class name for the parameter
     * @return Method set method for the property
     */
    public static Method getWriteMethod(String pd, Class clazz, Class paramClass) throws NoSuchMethodException {

        Method writeMethod = null;

        
		try {
			writeMethod = clazz.getMethod("set" + ReflectionUtil.capitalize(pd), paramClass);
		} catch (NoSuchMethodException e) {
			// Fallback for primitive setters, e.g. property "active" with Boolean.class finds
			// setActive(boolean). If neither exists, this exception is thrown.
			writeMethod = clazz.getMethod("set" + ReflectionUtil.capitalize(pd), boolean.class);
		}
        

        return writeMethod;
    }

    public static Object invoke(Method method, Object element) throws IllegalAccessException, InvocationTargetException {
        // Only for no-argument methods such as getReadMethod returns; exceptions thrown inside
        // arrive wrapped in InvocationTargetException.
        return method.invoke(element);
    }
}
