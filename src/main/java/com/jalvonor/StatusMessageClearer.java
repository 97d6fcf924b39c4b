/*
 * Action callback that empties the status bar's message label by writing the StatusBar's
 * package-visible field directly.
 */
package com.jalvonor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatusMessageClearer implements ActionListener {

	private StatusBar statusBar;

	StatusMessageClearer(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	public final void actionPerformed(ActionEvent e) {
		statusBar.messageLabel.setText("");
	}

}
