/*
 * Button handler that asks the owning server-import controller to close its dialog.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
	private ServerImportController owner;

	RefreshActionListener(ServerImportController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(@SuppressWarnings("unused") ActionEvent e) {
		owner.closeDialog();
	}
}
