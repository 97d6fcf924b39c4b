/*
 * Handles the login button. It checks that the user name and password are non-blank and saves them
 * to the system config when remember-me is ticked. It then locks the dialog's buttons, shows an
 * indeterminate progress bar and starts a LoginTask on a new thread.
 */
package com.ralrevia.controller;

import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.RemoteClient;
import com.jalvonor.util.ReportManager;

import org.apache.commons.lang.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.SystemConfigManager;

final class ServerLoginListener implements ActionListener {
	private ServerImportController controller;
	
	ServerLoginListener(ServerImportController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// 验证信息
		if (StringUtils.isBlank(controller.importDialog.userNameTextField.getText())) {
			ReportManager.showWarnMessage("用户名不能为空！");
			return;
		}
		if (StringUtils.isBlank(controller.importDialog.passwordField.getText())) {
			ReportManager.showWarnMessage("密码不能为空！");
			return;
		}
		// 记住密码
		if (controller.importDialog.remenberMeCheckBox.isSelected()) {
			SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
			config.setRememberName(controller.importDialog.userNameTextField.getText());
			config.setRememberPwd(controller.importDialog.passwordField.getText());
			SystemConfigManager.getInstance().saveConfig(config);
		}
		// 登录
		controller.importDialog.progressBar.setVisible(true);
		controller.importDialog.progressBar.setIndeterminate(true);
		controller.importDialog.progressBar.setString("正在连接服务器...");
		controller.importDialog.progressBar.setStringPainted(true);
		controller.importDialog.okButton.setEnabled(false);
		controller.importDialog.deleteButton.setEnabled(false);
		controller.importDialog.importButton.setEnabled(false);
		SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
		// The remote base URL is replaced only when a server address is configured; otherwise the
		// current base URL stays in place.
		if (StringUtils.isNotBlank(config.getServerIP())) RemoteClient.setBaseUrl(config.getServerIP());
		new Thread(new LoginTask(controller)).start();
	}
}
