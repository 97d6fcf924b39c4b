/*
 * Handles a button press on the import dialog by handing the selected row of the entrust table to
 * the owning controller's importSelected with false.
 */
package com.ralrevia.controller;

import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EntrustDeleteListener implements ActionListener {
	private ServerImportController owner;

	EntrustDeleteListener(ServerImportController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(@SuppressWarnings("unused") ActionEvent e) {
		int selectedRow = owner.importDialog.wtbhTable.getSelectedRow();

		// getSelectedRow returns -1 when nothing is selected, so the user is warned and the import
		// is not attempted.
		if (selectedRow == -1) {
			ReportManager.showWarnMessage("请先选择委托编号!");
			return;
		}

		owner.importSelected(false);
	}
}
