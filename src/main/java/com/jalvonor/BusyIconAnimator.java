/*
 * Advances the status bar's busy animation one frame per action event and shows the icon for the
 * new frame.
 */
package com.jalvonor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BusyIconAnimator implements ActionListener {
	private StatusBar statusBar;

	BusyIconAnimator(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	public final void actionPerformed(ActionEvent e) {
		// The modulo wraps the shared index, so with four icons index 3 goes back to 0.
		statusBar.busyIconIndex = (statusBar.busyIconIndex + 1)
				% statusBar.busyIcons.length;
		statusBar.statusAnimationLabel.setIcon(statusBar.busyIcons[statusBar.busyIconIndex]);
	}
}
