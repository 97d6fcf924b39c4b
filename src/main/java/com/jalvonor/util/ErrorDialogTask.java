/*
 * Runnable that shows the given message in an error dialog over the main frame. ReportManager
 * queues it onto the Swing event thread with invokeLater.
 */
package com.jalvonor.util;

import com.jalvonor.HtyclientView;

import javax.swing.JOptionPane;

final class ErrorDialogTask implements Runnable
{
	ErrorDialogTask(String message)
	{
		this.message = message;
	}

	public final void run()
	{
		JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
				"common.dialog.title.error"), JOptionPane.ERROR_MESSAGE);
	}

	private String message;
}
