/*
 * Shows a modal GoujianImportFromPhone dialog owned by a new unshown JFrame, exiting the program
 * when it closes.
 */
package com.jalvonor.view;

import javax.swing.JFrame;

final class GoujianImportFromPhoneLauncher implements Runnable {
	@Override
	public final void run()
	{
		GoujianImportFromPhone gi = new GoujianImportFromPhone(new JFrame(), true);
		gi.addWindowListener(new GoujianImportFromPhoneWindowListener(this));
		gi.setVisible(true);
	}
}
