/*
 * Table model for the member list in which only the name column can be edited. An edit first
 * writes the new name into the GoujianObject held in column 0, then stores the cell value and
 * refreshes the report viewer.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.util.BaogaoViewer;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class GoujianTableModel extends DefaultTableModel {
	GoujianTableModel(GoujianListController owner) {
		super();
	}

	@Override
	public final boolean isCellEditable(@SuppressWarnings("unused") int row,
			int column) {
		if (column == 1) {
			return true;
		}
		return false;
	}

	@Override
	public final void setValueAt(Object aValue, int row, int column) {
		GoujianObject goujian = (GoujianObject) getValueAt(row, 0);
		// A null value clears the name; any other value is stored as its toString form.
		goujian.setGjmc(aValue == null ? null : aValue.toString());

		super.setValueAt(aValue, row, column);
		BaogaoViewer.getInstance().refresh();
	}
}
