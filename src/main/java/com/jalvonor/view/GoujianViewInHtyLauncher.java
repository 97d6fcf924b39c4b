/*
 * Shows a modal GoujianViewInHty dialog over a new JFrame and exits the program once it is closed.
 */
package com.jalvonor.view;

import javax.swing.JFrame;

final class GoujianViewInHtyLauncher implements Runnable {
	@Override
	public final void run()
	{
		GoujianViewInHty gi = new GoujianViewInHty(new JFrame(), true);
		gi.addWindowListener(new GoujianViewInHtyWindowListener(this));
		gi.setVisible(true);
	}
}
