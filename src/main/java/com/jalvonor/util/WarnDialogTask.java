/*
 * Runnable that shows the given message in a warning dialog over the main frame. ReportManager
 * queues it onto the Swing event thread with invokeLater.
 */
package com.jalvonor.util;

import com.jalvonor.HtyclientView;

import javax.swing.JOptionPane;

final class WarnDialogTask implements Runnable
{
	WarnDialogTask(String message)
	{
		this.message = message;
	}

	public final void run()
	{
		JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
				"common.dialog.title.warn"), JOptionPane.WARNING_MESSAGE);
		
	}

	private String message;
}
