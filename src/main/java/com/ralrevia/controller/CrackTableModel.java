package com.ralrevia.controller;

import javax.swing.table.DefaultTableModel;

final class CrackTableModel extends DefaultTableModel {

	@Override
	public final boolean isCellEditable(
			int i,
			int i1) {
		return false;
	}

}
