/*
 * Applies the result of a member query on the event thread. A non-empty error buffer is shown as a
 * warning. Otherwise, in list-only mode the members fill the dialog's member table, and in import
 * mode each member gets a new registry id and a number if it lacks one, and is added to the
 * registry and tree before the dialog is hidden. In every case the progress bar is hidden and the
 * dialog buttons are enabled again.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.util.TextFormats;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang.StringUtils;

import unnamed.GoujianRegistry;

final class ImportResultUpdater implements Runnable {
	private StringBuffer buffer;
	private List list;
	private ServerImportController owner;
	private QueryGoujianTask queryTask;

	ImportResultUpdater(QueryGoujianTask queryTask, StringBuffer buffer,
			List list, ServerImportController owner) {
		this.queryTask = queryTask;
		this.buffer = buffer;
		this.list = list;
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (buffer.length() > 0) {
			ReportManager.showWarnMessage(buffer.toString());
		} else {
			if (queryTask.listOnly) {
				DefaultTableModel dtm = (DefaultTableModel) queryTask.owner.importDialog
						.goujianTable.getModel();
				dtm.setRowCount(0);
				for (Iterator<GoujianObject> iterator = list.iterator(); iterator
						.hasNext();) {
					GoujianObject item = iterator.next();
					// Columns 2 and 3 of each row are left empty.
					dtm.addRow(new String[] { item.getBianhao(),
							item.getGjmc(), null, null, item.getCsrq() });
				}
			} else {
				for (Iterator<GoujianObject> iterator = list.iterator(); iterator
						.hasNext();) {
					GoujianObject item = iterator.next();
					item.setId(GoujianRegistry.getInstance().nextId());
					// A blank number falls back to the new id, zero-padded by TextFormats.zeroPad.
					if (StringUtils.isBlank(item.getBianhao()))
						item.setBianhao(TextFormats.zeroPad(item.getId()
								.intValue()));
					GoujianRegistry.getInstance().add(item);
					HtyclientView.getView().getTreeUtil().addGoujian(item);
				}

				// The tree is refreshed once after all items are added, not once per item.
				HtyclientView.getView().getTreeUtil().refresh();
				owner.importDialog.setVisible(false);
			}
		}
		owner.importDialog.progressBar.setVisible(false);
		queryTask.owner.importDialog.okButton.setEnabled(true);
		owner.importDialog.importButton.setEnabled(true);
		owner.importDialog.deleteButton.setEnabled(true);
	}
}
