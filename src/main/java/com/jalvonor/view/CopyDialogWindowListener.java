/*
 * Calls System.exit(0) when the attached window begins closing, so closing that dialog stops the
 * process.
 */
package com.jalvonor.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CopyDialogWindowListener extends WindowAdapter {
	CopyDialogWindowListener(CopyDialogLauncher launcher) { 
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}

}
