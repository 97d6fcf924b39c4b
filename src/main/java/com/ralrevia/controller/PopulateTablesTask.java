/*
 * On the event thread, after a successful login, clears the member table and fills the entrust
 * table with the returned rows. It also hides the progress bar and enables the OK, delete and
 * import buttons.
 */
package com.ralrevia.controller;

import java.util.List;

import javax.swing.table.DefaultTableModel;

final class PopulateTablesTask implements Runnable {
	private ServerImportController owner;
	private List list;
	private LoginTask loginTask;

	@SuppressWarnings("hiding")
	PopulateTablesTask(LoginTask loginTask,ServerImportController owner, List list) {
		this.loginTask = loginTask;
		this.owner = owner;
		this.list = list;
	}

	@Override
	public final void run() {
		owner.importDialog.progressBar.setVisible(false);
		loginTask.owner.importDialog.okButton.setEnabled(true);
		DefaultTableModel dtm = (DefaultTableModel) 
				loginTask.owner.importDialog.goujianTable.getModel();
		dtm.setRowCount(0);
		// From here on, dtm refers to the entrust table's model.
		dtm = (DefaultTableModel) 
				loginTask.owner.importDialog.wtbhTable.getModel();
		dtm.setRowCount(0);
		for (int i = 0; i < list.size(); i++) {
			Object data[] = (Object[]) list.get(i);
			// The first two fields of each row are turned into strings before the row is added.
			data[0] = data[0].toString();
			data[1] = data[1].toString();
			dtm.addRow(data);
		}

		loginTask.owner.importDialog.deleteButton.setEnabled(true);
		owner.importDialog.importButton.setEnabled(true);
		// Sets the same model back onto the table it was taken from.
		loginTask.owner.importDialog.wtbhTable.setModel(dtm);

	}
}
