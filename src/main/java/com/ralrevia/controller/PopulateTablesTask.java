package com.ralrevia.controller;

import java.util.List;

import javax.swing.table.DefaultTableModel;

final class PopulateTablesTask implements Runnable {
	private ServerImportController owner;
	private List list;
	private LoginTask owner2;

	@SuppressWarnings("hiding")
	PopulateTablesTask(LoginTask owner,ServerImportController owner2, List list) {
		this.owner2 = owner;
		this.owner = owner2;
		this.list = list;
	}

	@Override
	public final void run() {
		owner.importDialog.progressBar.setVisible(false);
		owner2.owner.importDialog.okButton.setEnabled(true);
		DefaultTableModel dtm = (DefaultTableModel) 
				owner2.owner.importDialog.goujianTable.getModel();
		dtm.setRowCount(0);
		dtm = (DefaultTableModel) 
				owner2.owner.importDialog.wtbhTable.getModel();
		dtm.setRowCount(0);
		for (int i = 0; i < list.size(); i++) {
			Object data[] = (Object[]) list.get(i);
			data[0] = data[0].toString();
			data[1] = data[1].toString();
			dtm.addRow(data);
		}

		owner2.owner.importDialog.deleteButton.setEnabled(true);
		owner.importDialog.importButton.setEnabled(true);
		owner2.owner.importDialog.wtbhTable.setModel(dtm);

	}
}
