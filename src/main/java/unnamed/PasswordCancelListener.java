/*
 * Closes the password change dialog by hiding it, leaving the stored password unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordCancelListener implements ActionListener {
	private PasswordController controller;

	PasswordCancelListener(PasswordController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.dialog.setVisible(false);
	}
}
