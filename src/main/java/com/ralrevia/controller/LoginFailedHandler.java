/*
 * Runs on the event thread after a failed login, hiding the progress bar and enabling the OK
 * button so the user can retry.
 */
package com.ralrevia.controller;

final class LoginFailedHandler implements Runnable {
	private LoginTask owner;

	LoginFailedHandler(LoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.importDialog.progressBar.setVisible(false);
		owner.owner.importDialog.okButton.setEnabled(true);
	}
}
