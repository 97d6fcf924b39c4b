/*
 * Closes the update dialog, first calling cancelDownload(true) on the patch task if the update
 * listener created one.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateDialogCancelListener implements ActionListener {

	private UpdateCheckDialog controller;

	UpdateDialogCancelListener(UpdateCheckDialog controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (this.controller.patchTask != null) {
			this.controller.patchTask.cancelDownload(true);
		}
		this.controller.dialog.dispose();
	}
}
