/*
 * Opens a modal AboutDialog owned by a new, never-shown JFrame, and ends the program when that
 * dialog closes.
 */
package com.jalvonor.view;

import javax.swing.JFrame;

final class AboutDialogLauncher implements Runnable {
	@Override
	public final void run()
	{
		AboutDialog aboutDialog = new AboutDialog(new JFrame(), true);
		aboutDialog.addWindowListener(new AboutDialogWindowListener(this));
		aboutDialog.setVisible(true);
	}
}
