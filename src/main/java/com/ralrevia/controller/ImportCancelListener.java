/*
 * Hides the import dialog on cancel; if an import is running it asks first and leaves the dialog
 * open when the answer is no.
 */
package com.ralrevia.controller;

import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * cancelButton 事件
 *
 */
final class ImportCancelListener implements ActionListener {

	private GoujianImportController controller;

	ImportCancelListener(GoujianImportController c) {
		this.controller = c;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
			// 是否在加载构件数据
			if (controller.importing) {
				int opt = ReportManager.showConfirmMessage("导入还没有结束，是否结束本次导入？");
				// Only an explicit NO keeps the dialog open; any other result goes on to close it.
				if (opt == JOptionPane.NO_OPTION) {
					return;
				}
			}
			// 关闭窗体
			controller.closed = true;
			controller.view.setVisible(false);
	}
}
