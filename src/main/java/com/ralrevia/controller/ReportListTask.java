/*
 * Background task that builds the report list and opens a print preview for it, or warns when
 * nothing was built.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.report.GenerateReportService;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.PrintPreviewFrame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;

final class ReportListTask extends ProgressTask {

	

	ReportListTask(Actions actions) {
	
	}

	//创建报告
	private List buildReportList() {
		setMessage(HtyclientView.getView().getResource("bg.create.ing"));
		List reportList = null;
		int startIndex = 0;
		// Generation errors do not fail the task. The trace is printed, the error dialog is posted
		// to the event thread through ErrorNotifier, and whatever the list already holds is still
		// returned.
		try {
			reportList = new ArrayList<JasperPrint>();
			GenerateReportService generator = BaogaoActions
					.createReportService();
			startIndex = generator.generateReport(reportList, startIndex);
			// Same two-pass rule as printing: a positive returned index clears the list and
			// rebuilds it from that index.
			if (startIndex > 0) {
				reportList.clear();
				generator.generateReport(reportList, startIndex);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			SwingUtilities.invokeLater(new ErrorNotifier(e));
		}
		setMessage(HtyclientView.getView().getResource("bg.create.finished"));
		return reportList;
	}

	@Override
	protected final Object doInBackground() {
		return buildReportList();
	}

	@Override
	protected final void succeeded(final Object result) {
		List reportList = (List) result;
		// A null or empty list, including one left by a caught error, gives a warning instead of a
		// blank preview.
		if (reportList == null || reportList.size() == 0) {
			ReportManager.showWarnMessage(HtyclientView.getView().getResource(
					"bg.create.empty"));
			return;
		}
		final PrintPreviewFrame frame = new PrintPreviewFrame(reportList);
		frame.setVisible(true);
	}
}
