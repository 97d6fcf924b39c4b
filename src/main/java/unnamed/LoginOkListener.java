/*
 * Checks the typed password against the stored user_password parameter, or a built-in default when
 * none is stored. A mismatch warns and leaves the dialog up; a match marks the controller logged
 * in and hides the dialog.
 */
package unnamed;

import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginOkListener implements ActionListener {
	private LoginController controller;

	LoginOkListener(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String password = ParamDao.getInstance().getParam("user_password");
		if (password == null) {
			password = "8888";
		}
		String input = new String(controller.dialog.passwordField.getPassword());
		if (!password.equals(input)) {
			ReportManager.showWarnMessage("密码不正确！");
			return;
		}
		controller.loggedIn = true;
		controller.dialog.setVisible(false);
	}
}
