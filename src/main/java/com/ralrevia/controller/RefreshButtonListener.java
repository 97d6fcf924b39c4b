/*
 * Runs a fresh update check when refresh is pressed. The button is disabled so further clicks are
 * ignored, a status text is shown, and a CheckUpdateTask goes to the application's task service.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshButtonListener implements ActionListener {
	/**
	 * Check update button listener of UpdateHtyDialog
	 * 
	 *
	 */
	private UpdateCheckDialog controller;

	RefreshButtonListener(UpdateCheckDialog controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.dialog.refreshButton.setEnabled(false);
		this.controller.dialog.messageLabel.setText("正在识别仪器信息...");
		
		HtyclientView.getView().getContext().getTaskService().execute(new CheckUpdateTask(controller));
	}
}
