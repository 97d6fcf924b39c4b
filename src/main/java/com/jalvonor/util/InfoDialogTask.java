/*
 * Runnable that shows the given message in an information dialog over the main frame.
 * ReportManager runs it on the Swing event thread with invokeAndWait.
 */
package com.jalvonor.util;

import com.jalvonor.HtyclientView;

import javax.swing.JOptionPane;

final class InfoDialogTask implements Runnable
{
	InfoDialogTask(String message)
	{
		this.message = message;
	}

	public final void run()
	{
		JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
				"common.dialog.title.info"), JOptionPane.INFORMATION_MESSAGE);
		
	}

	private String message;
}
