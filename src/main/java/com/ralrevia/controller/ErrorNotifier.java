package com.ralrevia.controller;

import com.jalvonor.util.ReportManager;

/**
 * Posted via SwingUtilities.invokeLater so the error dialog opens on the event thread.
 */
final class ErrorNotifier implements Runnable {
	/**
	 * This class will be used by method "buildReportList".
	 * 
	 *
	 */
	private Exception error;

	ErrorNotifier(Exception error) {
		this.error = error;
	}

	@Override
	public final void run() {
		ReportManager.showErrorMessage(this.error.getMessage());
	}
}
