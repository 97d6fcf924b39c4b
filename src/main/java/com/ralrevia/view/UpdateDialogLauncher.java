package com.ralrevia.view;

import javax.swing.JFrame;

final class UpdateDialogLauncher implements Runnable {

	public final void run() {
		UpdateGjyDialog updateDialog = new UpdateGjyDialog(new JFrame(), true);
		updateDialog.addWindowListener(new UpdateDialogCloseListener());
		updateDialog.setVisible(true);
	}

}
