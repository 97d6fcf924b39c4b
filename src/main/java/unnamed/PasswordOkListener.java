/*
 * Changes the login password after three checks in order: the typed old password must match the
 * stored one or the built-in default, the two new entries must match, and the save must succeed.
 * Any failed check shows a warning and keeps the dialog open; only a successful write hides it.
 */
package unnamed;

import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordOkListener implements ActionListener {
	private PasswordController controller;

	PasswordOkListener(PasswordController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String oldPassword = ParamDao.getInstance().getParam("user_password");
		if (oldPassword == null) {
			oldPassword = "8888";
		}

		String old = new String(controller.dialog.oldPasswordField.getPassword());
		String new1 = new String(controller.dialog.newPasswordField.getPassword());
		String new2 = new String(controller.dialog.repeatPasswordField.getPassword());

		if (!oldPassword.equals(old)) {
			ReportManager.showWarnMessage("旧密码不正确！");
			return;
		}
		if (!new1.equals(new2)) {
			ReportManager.showWarnMessage("新密码不一致，请重新输入！");
			return;
		}

		if (!ParamDao.getInstance().setParam("user_password", new1)) {
			ReportManager.showWarnMessage("新密码保存失败！");
			return;
		}
		controller.dialog.setVisible(false);
	}
}
