/*
 * Contract implemented by BaseGenerateReportService: append filled JasperPrint pages to the
 * caller's list and return the page count.
 */
package com.jalvonor.report;

import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface GenerateReportService {

	/**
	 * 生成报告
	 * 
	 * @return 生成后的页码，未选择报告时为 0
	 */
	public abstract int generateReport(List<JasperPrint> reports,
			int totalPages) throws JRException;

}
