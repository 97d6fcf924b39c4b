/*
 * Table model for the cedian table that refuses edits to every cell.
 */
package com.ralrevia.controller;

import javax.swing.table.DefaultTableModel;

final class CedianTableModel extends DefaultTableModel {

	@Override
	public final boolean isCellEditable(
			int row,
			int column) {
		return false;
	}

}
