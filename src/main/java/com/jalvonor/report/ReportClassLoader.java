/*
 * Creates report scriptlets and services whose class names come from a properties file. A key
 * names the class, and loaderClass resolves it through one shared URLClassLoader over report.dat
 * before the instance is cast to the expected type. A missing file, a blank key, or a class that
 * cannot be found or built gives null, and load errors are printed.
 */
package com.jalvonor.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang.StringUtils;

public class ReportClassLoader {

	/**
	 * Created on first use and reused by every later lookup.
	 */
	private static URLClassLoader loader = null;

	/**
	 * <p>方法描述：获取类的实例化对象</p>
	 */
	public static Object loaderClass(String className) {
		// The class is initialized when loaded and built through its no-argument constructor; the
		// caught failures are printed and give null.
		Object object = null;

		try {
			Class<?> cl = Class.forName(className, true, getURLClassLoader());
			
			if(cl == null) {
				return null;
			}
			else {
				object = cl.newInstance();
			}
		}
		catch (MalformedURLException | ClassNotFoundException
				| InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
		}

		return object;
	}

	private static synchronized URLClassLoader getURLClassLoader() throws MalformedURLException {
		if(loader == null) {
			// report.dat is resolved against the working directory, and classes the parent loader
			// can supply are taken from it first.
			loader = new URLClassLoader(new URL[]{new File("report.dat").toURI().toURL()},
					ReportClassLoader.class.getClassLoader());
		}
		
		return loader;
	}
	
	public static JRDefaultScriptlet getReportScript(String propPath) {
		JRDefaultScriptlet script = null;
		String script_name;
		
		Properties prop = getProperties(propPath);
		
		if(prop == null) {
			return null;
		}
		
		script_name = prop.getProperty("reportscriptlet");
		
		if(StringUtils.isNotBlank(script_name)) {
			// A class of another type makes this cast throw ClassCastException.
			script = (JRDefaultScriptlet) loaderClass(script_name);
		}
		
		return script;
	}
	
	public static GenerateReportService getReportService(String propPath) {
		GenerateReportService service = null;
		String service_name;
		
		Properties prop = getProperties(propPath);
		
		if(prop == null) {
			return null;
		}
		
		service_name = prop.getProperty("reportservice");
		
		if(StringUtils.isNotBlank(service_name)) {
			service = (GenerateReportService) loaderClass(service_name);
		}
		
		return service;
	}
	
	private static Properties getProperties(String propPath) {		
		File file = new File(propPath);
		
		// A missing file gives null, which both callers return as their result.
		if(!file.exists()) {
			return null;
		}
		
		Properties prop = new Properties();
		
		InputStream inputStream = null;
		
		try {
			inputStream = new FileInputStream(file);
			
			// Properties.load on an InputStream reads ISO 8859-1; after an IOException the entries
			// read so far are still returned.
			prop.load(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return prop;
	}
}
