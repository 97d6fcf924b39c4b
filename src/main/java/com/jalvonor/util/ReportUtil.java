/*
 * Helpers for report output: number formatting by digit count, blank-text fallback, loading a
 * Groovy script file as an instance, and flattening a list of GoujianObject items into the
 * CedianObject entries of their cracks.
 */
package com.jalvonor.util;

import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;

import groovy.lang.GroovyClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.codehaus.groovy.control.CompilationFailedException;

/**
 * 報告工具類
 */
public class ReportUtil {
	
	/**
	 * Digits 2, 1 and 0 each select a TextFormats formatter. Any other count falls back to
	 * String.valueOf, so 3.14159 with 3 gives "3.14159".
	 */
	public static String format(double value, int digits) {
		if (digits == 2) {
			return TextFormats.formatTwoDecimals(value);
		}
		if (digits == 1) {
			return TextFormats.formatOneDecimal(value);
		}
		if (digits == 0) {
			return TextFormats.formatInteger(value);
		}
		return String.valueOf(value);
	}

	/**
	 * Format string, if the passed item is blank, return exception text
	 * @param o
	 * @param exception
	 */
	public static String format(String o, String exception) {
		if (StringUtils.isBlank(o))
			return exception;
		return o;
	}
	
	/**
	 * The text is parsed first. Unparsable text such as "n/a", or a digit count other than 0 to 2,
	 * returns the input unchanged.
	 */
	public static String format(String o, int digits) {
		try {
			double value = Double.parseDouble(o);
			if (digits == 2) {
				return TextFormats.formatTwoDecimals(value);
			}
			if (digits == 1) {
				return TextFormats.formatOneDecimal(value);
			}
			if (digits == 0) {
				return TextFormats.formatInteger(value);
			}
			return o;
		} catch (NumberFormatException e) {
			return o;
		}
		
	}
	
	/**
     * 加载指定文件路径下的Groovy类
     * @param classFullPath Groovy脚本文件路径
     */
    public static Object loadGroovyClass(String classFullPath) {
        // Returns null when the path does not exist, the file is blank, or compiling or
        // instantiating fails. Those failures are printed, not thrown.
        File file = new File(classFullPath);
        // 判断配置的路径是否存在
        if(!file.exists()) return null;
        
        Object object = null;
        
        GroovyClassLoader groovyClassLoader = new GroovyClassLoader(Thread.currentThread().getContextClassLoader());
        try {
        	String contents = readUTF8File(file);
            if (StringUtils.isNotBlank(contents)) {
			    Class groovyClass = groovyClassLoader.parseClass(contents);
			    object = groovyClass.newInstance(); 
            }
		} catch (CompilationFailedException | InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing in finally releases the loader whether or not parsing succeeded. The
				// instance already created is still returned.
				groovyClassLoader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return object;
    }
    
    /**
	 * Read a UTF8 file to a string.
	 * @param f
	 */
	private static String readUTF8File(File f) {
		InputStream is = null;
		String content = null;

		// The buffer is sized from the file length and filled by one read call. The result stays
		// null if opening or reading throws.
		byte[] bytes = new byte[(int) f.length()];
		try {
			is = new FileInputStream(f);
			is.read(bytes);
			content = new String(bytes, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}
	
	/**
	 * Each CedianObject of each crack of each GoujianObject is linked back to its GoujianObject
	 * with setGj and appended in order. A null list gives an empty result.
	 */
	public static List getCedian(List gjList) {
		List result = new ArrayList();
		if (gjList == null)
			return result;
		for (Object object : gjList) {
			GoujianObject gj = (GoujianObject) object;
			List ls = gj.getCracks();
			for (Object obj : ls) {
				CrackObject crackObject = (CrackObject) obj;
				List lis = crackObject.getCedianList();
				for (Object o : lis) {
					CedianObject cedianObject = (CedianObject) o;
					cedianObject.setGj(gj);
					result.add(cedianObject);
				}
			}
		}
		return result;
	}
}
