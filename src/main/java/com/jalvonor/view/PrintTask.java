/*
 * Sends all reports of a preview frame to the printer on a background thread, disabling the
 * frame's print button while it runs.
 */
package com.jalvonor.view;

import com.jalvonor.report.HtyJasperPrintManager;
import com.jalvonor.util.ReportManager;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;

final class PrintTask implements Runnable {
	private PrintPreviewFrame frame;

	PrintTask(PrintPreviewFrame printPreviewFrame) {
		this.frame = printPreviewFrame;
	}

	@Override
	public final void run()
	{
		try
		{
			// The button is disabled before the null check, and finally re-enables it even on that
			// early return.
			this.frame.printButton.setEnabled(false);
			if (this.frame.jasperPrints == null)
			{
				return;
			}
			boolean printed = HtyJasperPrintManager.getInstance(DefaultJasperReportsContext.getInstance()).print(this.frame.jasperPrints, true);
			// Only a true result hides the frame; false leaves it open with no message.
			if (printed)
			{
				ReportManager.showInfoMessage("打印成功！");
				this.frame.setVisible(false);
			}

		}
		catch (Exception e)
		{
			PrintPreviewFrame.log.error(e);
			// The exception message is appended to a fixed error text and shown to the user, and
			// the exception is logged.
			ReportManager.showErrorMessage("打印出错：" + e.getMessage());
		}
		finally
		{
			this.frame.printButton.setEnabled(true);
		}

	}
}
