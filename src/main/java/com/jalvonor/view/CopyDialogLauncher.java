package com.jalvonor.view;

import javax.swing.JFrame;

final class CopyDialogLauncher implements Runnable {
	@Override
	public final void run()
	{
		CopyDialog aboutDialog = new CopyDialog(new JFrame(), true);
		aboutDialog.addWindowListener(new CopyDialogWindowListener(this));
		aboutDialog.setVisible(true);
	}
}
