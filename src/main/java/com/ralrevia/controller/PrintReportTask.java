/*
 * Background task that builds every report and prints them in one batch, posting status messages
 * through setMessage along the way.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.report.GenerateReportService;
import com.jalvonor.report.HtyJasperPrintManager;
import com.jalvonor.util.ReportManager;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JasperPrint;

final class PrintReportTask extends ProgressTask {

	

	PrintReportTask(Actions actions) {
		
	}

	//创建报告并打印
	@Override
	protected final Object doInBackground() throws Exception {
		setMessage(HtyclientView.getView().getResource("bg.create.ing"));
		int startIndex = 0;
		List<JasperPrint> reports = new ArrayList<JasperPrint>();
		GenerateReportService generator = BaogaoActions.createReportService();
		// generateReport appends to the list and returns an index. If that index is positive, for
		// example 3, the list is cleared and built again starting at 3, so only the second pass is
		// printed.
		startIndex = generator.generateReport(reports, startIndex);
		if (startIndex > 0) {
			reports.clear();
			generator.generateReport(reports, startIndex);
		}
		setMessage(HtyclientView.getView().getResource("bg.print.ing"));

		// Print errors are caught and shown here, so the task still ends in succeeded; errors
		// thrown while generating escape to failed instead.
		try {
			boolean result = false;
			final HtyJasperPrintManager lpm = HtyJasperPrintManager
					.getInstance(DefaultJasperReportsContext.getInstance());
			result = lpm.print(reports, true);
			if (result) {
				ReportManager.showInfoMessage(HtyclientView.getView()
						.getResource("bg.print.success"));
			}
			setMessage(HtyclientView.getView().getResource("bg.print.finished"));
		} catch (Exception e) {
			ReportManager.showErrorMessage(HtyclientView.getView()
					.getResource("bg.print.error") + e.getMessage());
		}
		return reports;
	}

	@Override
	protected final void succeeded(final Object result) {
		// Nothing to do here, because the outcome was already shown inside doInBackground.
		return;
	}

	// 报告没有构件等生成错误: 提示用户
	@Override
	protected final void failed(Throwable cause) {
		ReportManager.showErrorMessage(cause.getMessage());
	}
}
