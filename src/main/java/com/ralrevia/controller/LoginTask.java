/*
 * Logs in with the dialog's user name and password, then fetches the entrust list, handing each
 * outcome to the event thread through invokeLater. A failure at either step shows a warning and
 * posts a handler that resets the dialog. Success posts PopulateTablesTask with the list.
 */
package com.ralrevia.controller;

import com.ralrevia.object.ApiResult;
import com.jalvonor.util.ReportManager;

import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.ApiService;
import unnamed.ApiServiceImpl;

final class LoginTask implements Runnable {
	/**
	 * Package-visible so that the posted handlers can reach the dialog through it.
	 */
	final ServerImportController owner;

	LoginTask(ServerImportController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ApiService service = new ApiServiceImpl();
		ApiResult result = service.login(
				owner.importDialog.userNameTextField.getText(),
				owner.importDialog.passwordField.getText());

		if (!result.isSuccessful()) {
			ReportManager.showWarnMessage("登录失败：" + result.getMsg());
			SwingUtilities.invokeLater(new LoginFailedHandler(this));
			return;
		}

		result = service.queryWtbhList();
		if (!result.isSuccessful()) {
			ReportManager.showWarnMessage("获取委托编号出错："
					+ result.getMsg());
			SwingUtilities.invokeLater(new LoginErrorHandler(this));
			return;
		}
		// Each element must be an Object[] row, because PopulateTablesTask casts it that way.
		List list = (List) result.getData();
		SwingUtilities.invokeLater(new PopulateTablesTask(this, owner, list));
	}
}
