/*
 * Table model whose only editable column is column 0, a Boolean checkbox. A row qualifies if its
 * goujian belongs to no report, or if it belongs to the panel's own report and that report is not
 * in DISPLAY_MODE_SELECTED.
 */
package com.ralrevia.controller;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.util.ReportManager;

import javax.swing.table.DefaultTableModel;

//设置为仅仅第一列可以编辑的表格data model
final class EditableTableModel extends DefaultTableModel {
	private BaogaoTableView panel;
	
	EditableTableModel(BaogaoTableView panel) {
		this.panel = panel;
	}
	
	@Override   
	public final boolean isCellEditable(int row, int col) {
		if(col != 0) return false;
		
		// Column 1 is expected to hold a GoujianObject; its id is used to find the owning report.
		GoujianObject goujian = (GoujianObject) panel.table.getValueAt(row, 1);
		
		//can edit goujian in this report only
		BaogaoObject report = ReportManager.getInstance().findReportByGoujian(goujian.getId());
		
		if(report == null) return true; //goujian not exists in list, ok.
		
		// display mode 2: not editable
		if(panel.report.equals(report) && panel.report.getDisplayMode()!=BaogaoObject.DISPLAY_MODE_SELECTED) {
			return true;
		} else {
			return false;
		}
	}   
	
	@Override
 	public final Class getColumnClass(int column) {
		// Returning Boolean makes JTable render and edit column 0 as a checkbox.
		if(column == 0)
			return Boolean.class;
		else
			return super.getColumnClass(column);
	}
	
}
