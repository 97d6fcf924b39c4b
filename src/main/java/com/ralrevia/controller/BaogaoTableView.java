package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.CheckBoxCellRenderer;
import com.jalvonor.util.ReportManager;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.BaogaoPanel;

import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.BindingGroup;

import unnamed.BaseListController;
import unnamed.GoujianRegistry;

/**
 * 报告明细页面：报告字段，以及勾选报告包含的构件
 */
public final class BaogaoTableView extends BaseListController implements TableModelListener {

	private final BaogaoPanel panel = new BaogaoPanel();
	final JTable table = panel.getTable();
	BaogaoObject report;
	private BindingGroup bindingGroup = null;
	private static BaogaoTableView instance;

	private BaogaoTableView() {
		initTable();
	}

	public static BaogaoTableView show(BaogaoObject report) {
		if (instance == null) {
			instance = new BaogaoTableView();
		} else if (instance.bindingGroup != null) {
			instance.bindingGroup.unbind();
		}
		instance.report = report;
		instance.bindingGroup = BaogaoActions.createBindings(report, instance.panel);
		instance.loadGoujians();
		return instance;
	}

	@Override
	protected final void initTable() {
		ResourceBundle resources = HtyclientView.getView().getResourceBundle();
		String[] columns = { resources.getString("bg.gj.select"),
				resources.getString("gj.bianhao"), resources.getString("gj.name"),
				resources.getString("gj.gjbw"), resources.getString("gj.lfs"),
				resources.getString("gj.zdkd"), resources.getString("gj.pjkd") };
		ReportManager.initTableWithWidths(columns, new int[] { 60 }, table,
				new EditableTableModel(this), null, 0);
		table.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxCellRenderer());
		table.getModel().addTableModelListener(this);
	}

	private void loadGoujians() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		for (Iterator iter = GoujianRegistry.getInstance().activeIterator(); iter.hasNext();) {
			GoujianObject gj = (GoujianObject) iter.next();
			model.addRow(new Object[] { Boolean.valueOf(report.containsGoujian(gj.getId())), gj,
					gj.getGjmc(), gj.getGjbw(), gj.getCracksSize(), gj.getZdkd(), gj.getPjkd() });
		}
	}

	/** 勾选或取消勾选构件 */
	@Override
	public final void tableChanged(TableModelEvent e) {
		if (e.getType() != TableModelEvent.UPDATE || e.getColumn() != 0) {
			return;
		}
		for (int row = e.getFirstRow(); row <= e.getLastRow(); row++) {
			GoujianObject gj = (GoujianObject) table.getModel().getValueAt(row, 1);
			if (Boolean.TRUE.equals(table.getModel().getValueAt(row, 0))) {
				report.addGoujian(gj.getId());
			} else {
				report.removeGoujian(gj.getId());
			}
		}
	}

	@Override
	public final JComponent getComponent() {
		return panel;
	}
}
