/*
 * Opens the same modal AboutDialog over a new unshown JFrame, paired with a listener that exits on
 * close.
 */
package com.jalvonor.view;

import javax.swing.JFrame;

final class CopyDialogLauncher implements Runnable {
	@Override
	public final void run()
	{
		AboutDialog aboutDialog = new AboutDialog(new JFrame(), true);
		aboutDialog.addWindowListener(new CopyDialogWindowListener(this));
		aboutDialog.setVisible(true);
	}
}
