/*
 * Prints lists of filled reports and renders single pages to images through JasperReports' AWT
 * support. Instances only carry a JasperReportsContext and are created fresh on every getInstance
 * or static call. print checks for printers, then hands the whole list to HtyPrinterAWT. The image
 * methods load a JasperPrint from a file or stream when needed and render one page with
 * JRPrinterAWT.
 */
package com.jalvonor.report;

import java.awt.Image;
import java.io.InputStream;
import java.util.List;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPropertiesHolder;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.print.JRPrinterAWT;
import net.sf.jasperreports.engine.util.JRLoader;

public final class HtyJasperPrintManager {
	private JasperReportsContext jasperReportsContext;
	public static final String PROPERTY_CHECK_AVAILABLE_PRINTERS = "net.sf.jasperreports.awt.check.available.printers";
	/**
	 * Set to false in the static block, so the printer check depends only on the property value.
	 */
	protected static final boolean unixSunJDK;

	static {
		unixSunJDK = false;
	}

	private HtyJasperPrintManager(JasperReportsContext jasperReportsContext) {
		this.jasperReportsContext = jasperReportsContext;
	}

	private static HtyJasperPrintManager getDefaultInstance() {
		return new HtyJasperPrintManager(
				DefaultJasperReportsContext.getInstance());
	}

	/**
	 * Returns a new manager each time rather than a shared one.
	 */
	public static HtyJasperPrintManager getInstance(
			JasperReportsContext jasperReportsContext) {
		return new HtyJasperPrintManager(jasperReportsContext);
	}

	public final boolean print(List jasperPrintList,
			boolean blnWithPrintDialog) throws JRException {
		JRPropertiesUtil propsUtil = JRPropertiesUtil.getInstance(this.jasperReportsContext);
		// The property is read from the first JasperPrint alone, so the list must not be empty;
		// the check defaults to true when the property is unset.
		boolean checkAvailablePrinters = propsUtil.getBooleanProperty((JRPropertiesHolder) jasperPrintList.get(0),
						PROPERTY_CHECK_AVAILABLE_PRINTERS, true);
		if (checkAvailablePrinters && !unixSunJDK) {
			boolean hasPrinters = JRPrintServiceExporter.checkAvailablePrinters();
			// With checking on and no print service found, printing stops with a JRException
			// before HtyPrinterAWT is created.
			if (!hasPrinters) {
				throw new JRException("No printer available.");
			}
		}
		HtyPrinterAWT printerAWT = new HtyPrinterAWT(this.jasperReportsContext,
				jasperPrintList);
		// The boolean result of HtyPrinterAWT.printPages is returned unchanged.
		return printerAWT.printPages(blnWithPrintDialog);
	}

	public final Image printToImage(String resource, int pageIndex, float zoom) throws JRException {
		JasperPrint jasperPrint = (JasperPrint) JRLoader
				.loadObjectFromFile(resource);
		return printToImage(jasperPrint, pageIndex, zoom);
	}

	public final Image printToImage(InputStream is, int pageIndex, float zoom) throws JRException {
		JasperPrint jasperPrint = (JasperPrint) JRLoader.loadObject(is);
		return printToImage(jasperPrint, pageIndex, zoom);
	}

	public final Image printToImage(JasperPrint jasperPrint, int pageIndex,
			float zoom) throws JRException {
		// pageIndex is passed straight to JRPrinterAWT, which renders that page at the given zoom.
		JRPrinterAWT printerAWT = new JRPrinterAWT(this.jasperReportsContext,
				jasperPrint);
		return printerAWT.printPageToImage(pageIndex, zoom);
	}

	public static Image printPageToImage(String resource, int pageIndex,
			float zoom) throws JRException {
		// The static forms use DefaultJasperReportsContext through a new default instance on each
		// call.
		return getDefaultInstance().printToImage(resource, pageIndex, zoom);
	}

	public static Image printPageToImage(InputStream is, int pageIndex,
			float zoom) throws JRException {
		return getDefaultInstance().printToImage(is, pageIndex, zoom);
	}

	public static Image printPageToImage(JasperPrint jasperPrint,
			int pageIndex, float zoom) throws JRException {
		return getDefaultInstance().printToImage(jasperPrint, pageIndex, zoom);
	}
}
