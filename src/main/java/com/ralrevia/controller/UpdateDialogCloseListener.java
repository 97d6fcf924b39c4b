/*
 * Removes the UpdateCheckDialog from the task monitor's property-change listeners once its window
 * has closed, so it stops receiving task updates.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UpdateDialogCloseListener extends WindowAdapter {
	private UpdateCheckDialog dialog;

	UpdateDialogCloseListener(UpdateCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	 public final void windowClosed(WindowEvent evt) {
		HtyclientView.getView().getTaskMonitor().removePropertyChangeListener(dialog);
	}
}
