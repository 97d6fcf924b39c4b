/*
 * Ends the whole JVM with status 0 when the GoujianImportFromPhone dialog window starts to close.
 */
package com.jalvonor.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class GoujianImportFromPhoneWindowListener extends WindowAdapter {
	GoujianImportFromPhoneWindowListener(GoujianImportFromPhoneLauncher launcher) { 
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}

}
