/*
 * Writes every report held by a PrintPreviewFrame into one DOCX file that the user picks, on a
 * thread started from the frame's Word button. It returns without output when the frame has no
 * report list, when file choice yields null, or when overwriting an existing file is declined.
 * Otherwise it disables the Word button, wraps each JasperPrint as one exporter input item,
 * applies the two Empty* configurations, exports, and reports success or failure through
 * ReportManager.
 */
package com.jalvonor.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleExporterInputItem;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

final class DocxExportTask implements Runnable {
	private PrintPreviewFrame frame;

	DocxExportTask(PrintPreviewFrame printPreviewFrame) {
		this.frame = printPreviewFrame;
	}

	@Override
	public final void run()
	{
		if (this.frame.jasperPrints == null)
		{
			return;
		}
		// A null result means no file was chosen, so nothing is written and the button state is
		// untouched.
		File file = ArchiveFiles.chooseFile(false, "docx", ".docx");
		if (file == null){
			return;
		}

		if(file.exists())
		{
			int response = JOptionPane.showConfirmDialog(this.frame, HtyclientView.getView()
					.getResource("common.save.exist.confirm", file.getName()),
					HtyclientView.getView().getResource("common.dialog.title.warn"), JOptionPane.YES_NO_OPTION);
			// Any answer other than Yes, including closing the confirm dialog, aborts before the
			// exporter is created.
			if (response != JOptionPane.YES_OPTION)
			{
				return;
			}
		}
		try
		{
			this.frame.exportWordButton.setEnabled(false);
			JRDocxExporter exporter = new JRDocxExporter();

			List items = new ArrayList();
			// Reports are added in list order, so they appear in the DOCX in the same order as in
			// the preview.
			for (Iterator iterator = this.frame.jasperPrints.iterator(); iterator.hasNext();)
			{
				JasperPrint jasperPrint = (JasperPrint) iterator.next();
				items.add(new SimpleExporterInputItem(jasperPrint));
			}
			exporter.setExporterInput(new SimpleExporterInput(items));
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(file));
			// The two calls hit different setConfiguration overloads, one for exporter-wide
			// settings and one for per-report settings, so the second does not replace the first.
			exporter.setConfiguration(new EmptyDocxExporterConfiguration(this));
			exporter.setConfiguration(new EmptyDocxReportConfiguration(this));
			exporter.exportReport();
			ReportManager.showInfoMessage(HtyclientView.getView().getResource("report.print.view.export.success"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			PrintPreviewFrame.log.error(e);
			// The exception text is appended to the localized failure message; the stack trace and
			// the log entry get the full detail.
			ReportManager.showErrorMessage(HtyclientView.getView().getResource("report.print.view.export.failed") + e.getMessage());
		}
		finally
		{
			// Runs on success, failure and exception alike, so the Word button cannot stay
			// disabled after an attempt.
			this.frame.exportWordButton.setEnabled(true);
		}

	}
}
