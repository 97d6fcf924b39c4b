/*
 * Opens a modal ImageViewDialog owned by a new JFrame; closing the dialog ends the whole process.
 */
package com.ralrevia.view;

import javax.swing.JFrame;

final class ImageDialogLauncher implements Runnable {

	public final void run() {
		ImageViewDialog imageViewDialog = new ImageViewDialog(new JFrame(),
				true);
		imageViewDialog.addWindowListener(new ImageDialogCloseListener());
		imageViewDialog.setVisible(true);
	}

}
