/*
 * Sets up and opens the login dialog for importing from a server. The constructor attaches
 * listeners to the dialog's buttons, remember-me box and entrust table, fills in any saved
 * credentials and shows the dialog. importSelected and deleteSelected act on the selected table
 * row. importSelected locks the buttons, shows an indeterminate progress bar and starts a
 * QueryGoujianTask on a new thread.
 */
package com.ralrevia.controller;

import com.ralrevia.view.GoujianImportFromServerLogin;
import com.jalvonor.HtyclientView;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;

import unnamed.SystemConfigManager;

public final class ServerImportController {

	GoujianImportFromServerLogin importDialog = null;

	public ServerImportController() {
		importDialog = new GoujianImportFromServerLogin(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(importDialog);
		// 登录界面监听
		importDialog.okButton.addActionListener(new ServerLoginListener(this));
		importDialog.cancelButton.addActionListener(new RefreshActionListener(this));
		importDialog.importButton.addActionListener(new EntrustDeleteListener(this));
		importDialog.deleteButton.addActionListener(new ReloadActionListener(this));
		// Remember Me
		importDialog.remenberMeCheckBox.addItemListener(new RememberMeListener(this));
		// 选择委托单事件
		importDialog.wtbhTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
		// UI 初始化
		importDialog.progressBar.setVisible(false);
		importDialog.importButton.setEnabled(false);
		SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
		// Saved credentials are filled in only when a remembered name is non-blank, and the
		// checkbox is then ticked to match.
		if (StringUtils.isNotBlank(config.getRememberName())) {
			importDialog.userNameTextField.setText(config.getRememberName());
			importDialog.passwordField.setText(config.getRememberPwd());
			importDialog.remenberMeCheckBox.setSelected(true);
			SystemConfigManager.getInstance().saveConfig(config);
		}
		importDialog.getRootPane().setDefaultButton(importDialog.okButton);
		importDialog.setVisible(true);
	}

	void closeDialog() {
		importDialog.setVisible(false);
	}

	void importSelected(boolean listOnly) {
		// If no row is selected the result is -1 and nothing happens.
		int selectedRow = importDialog.wtbhTable.getSelectedRow();
		if (selectedRow != -1) {
			// Column 0 of the selected row holds the entrust number passed to the task.
			String entrustNo = (String) importDialog.wtbhTable.getValueAt(selectedRow, 0);
			// listOnly skips the save confirmation. When it is false, the download starts only if
			// confirmSave returns true.
			if (listOnly || ArchiveFiles.confirmSave(importDialog)) {
				importDialog.progressBar.setVisible(true);
				importDialog.progressBar.setIndeterminate(true);
				importDialog.progressBar.setString("正在从服务器下载数据...");
				importDialog.progressBar.setStringPainted(true);
				importDialog.okButton.setEnabled(false);
				importDialog.importButton.setEnabled(false);
				importDialog.deleteButton.setEnabled(false);
				// The task runs on a plain thread rather than the application task service that
				// the phone import uses.
				new Thread(new QueryGoujianTask(this, entrustNo, listOnly)).start();
			}
		}
	}

	void deleteSelected() {
		// Without a selected row, a warning is shown and the method returns.
		if (importDialog.wtbhTable.getSelectedRow() == -1) {
			ReportManager.showWarnMessage("请先选择委托编号!");
			return;
		}
		if (JOptionPane.YES_OPTION != ReportManager.showConfirmMessage("确定要删除服务器上委托编号下的全部构件?")) {
			// 无论是否确认，均不执行删除
		}
	}
}
