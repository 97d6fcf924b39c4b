package com.jalvonor.util;

import javax.swing.table.DefaultTableModel;

/**
 * 只读的表格数据模型
 */
final class ReportTableModel extends DefaultTableModel {

	ReportTableModel() {
		super();
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
