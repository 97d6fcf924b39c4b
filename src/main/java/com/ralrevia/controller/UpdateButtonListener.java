/*
 * Starts the patch download once the user confirms. It disables the update button, builds a
 * FirmwareUpdater from the controller's device code, version and target directory, and keeps it on
 * the controller so the cancel listener can stop it.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

final class UpdateButtonListener implements ActionListener {
	/**
	 * Update button listener of UpdateHtyDialog
	 * 
	 *
	 */
	private UpdateCheckDialog controller;

	UpdateButtonListener(UpdateCheckDialog controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (JOptionPane.YES_OPTION != ReportManager.showConfirmMessage("您确定要升级？")) {
			return;
		}
		try {
			this.controller.dialog.updateButton.setEnabled(false);

		
			// A null deviceCode or version makes String.replace throw, and the catch only prints
			// it.
			String url = "http://updates.example:8080/update/csy/{htyxh}/patch_{version}".replace("{htyxh}", this.controller.deviceCode).replace("{version}", this.controller.version);
			this.controller.patchTask = new FirmwareUpdater(url, this.controller.targetDir);
			HtyclientView.getView().getContext().getTaskService().execute(this.controller.patchTask);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
