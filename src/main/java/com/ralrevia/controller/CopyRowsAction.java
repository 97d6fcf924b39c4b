/*
 * Copies the selected table rows to the system clipboard as tab-separated text, headed by a fixed
 * row of column titles. Only rows whose column 1 holds a BaseGoujianObject are written. The
 * "Paste" command does nothing.
 */
package com.ralrevia.controller;

import com.jalvonor.object.BaseGoujianObject;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

import unnamed.BaseTableAction;

public final class CopyRowsAction extends BaseTableAction {

	public CopyRowsAction(JTable table) {
		super(table);
	}

	//------------------------------------------------------------
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		// The comparison is exact and case-sensitive; any other command string copies nothing.
		if(e.getActionCommand().compareTo("Copy") == 0) {
			StringBuffer sbf=new StringBuffer();
			//标题行
			sbf.append("编号").append("\t");
			sbf.append("名称").append("\t");
			sbf.append("检测类别").append("\t");
			sbf.append("平均值").append("\t");
			sbf.append("标准差").append("\t");
			sbf.append("最小值").append("\t");
			sbf.append("推定值").append("\t");
			sbf.append("\n");
			
		    int numrows=table.getSelectedRowCount();
		    int[] rowsselected=table.getSelectedRows();
	    
			for (int i=0;i<numrows;i++) {
				// Column 1 must hold a BaseGoujianObject; other rows are skipped, so the text may
				// hold only the title row.
				Object val = table.getValueAt(rowsselected[i], 1);
				if(val instanceof BaseGoujianObject) {
					BaseGoujianObject go = (BaseGoujianObject) val;
					sbf.append(go.getBianhao()).append("\t");
					sbf.append(go.getMingcheng()).append("\t");
					// The detection category is the cell value in column 3, appended as its string
					// form.
					sbf.append(table.getValueAt(rowsselected[i], 3)).append("\t");
					sbf.append(go.getPingjunzhi()).append("\t");
					sbf.append(go.getBiaozhuncha()).append("\t");
					sbf.append(go.getZuixiaozhi()).append("\t");
					sbf.append(go.getTuidingzhi()).append("\t");
					sbf.append("\n");
				}
			}
			// selection and clipboard are not declared here, so they come from BaseTableAction;
			// the StringSelection is passed as both the contents and the clipboard owner.
			selection = new StringSelection(sbf.toString());
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(selection,selection);
		}
		if(e.getActionCommand().compareTo("Paste") == 0){
			//此处填写粘贴代码
		}
	}//end method actionPerformed

}//end class CopyRowsAction
