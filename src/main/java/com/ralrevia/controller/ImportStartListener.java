package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts another phone import attempt when OK is pressed.
 */
final class ImportStartListener implements ActionListener {
	private PhoneImportController controller;

	ImportStartListener(PhoneImportController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		controller.startImport();
	}
}
