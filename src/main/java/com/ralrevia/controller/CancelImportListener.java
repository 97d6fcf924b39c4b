/*
 * Handles the phone import dialog's cancel button: disables it, sets the controller's cancelled
 * flag that ends the phone polling loop, and hides the dialog.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelImportListener implements ActionListener {
	private PhoneImportController controller;
	
	CancelImportListener(PhoneImportController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		controller.importDialog.cancelButton.setEnabled(false);
		controller.cancelled = true;
		controller.importDialog.setVisible(false);
	}
}
