/*
 * Shows a plain message dialog over the viewer panel; JRViewerPanel queues it after a page fails
 * to render.
 */
package com.jalvonor.view;

import javax.swing.JOptionPane;

final class PageErrorDialogTask implements Runnable {
	private JRViewerPanel viewer;

	PageErrorDialogTask(JRViewerPanel p) { 
		this.viewer = p;
	}

	@Override
	public final void run() {
		JOptionPane.showMessageDialog(this.viewer, "error");
	}
}
