/*
 * Opens a modal UpdateHtyDialog owned by a new JFrame; its close listener exits the JVM, so
 * closing the dialog ends the process.
 */
package com.ralrevia.view;

import com.jalvonor.view.tool.UpdateHtyDialog;

import javax.swing.JFrame;

final class UpdateDialogLauncher implements Runnable {

	public final void run() {
		UpdateHtyDialog updateDialog = new UpdateHtyDialog(new JFrame(), true);
		updateDialog.addWindowListener(new UpdateDialogCloseListener());
		updateDialog.setVisible(true);
	}

}
