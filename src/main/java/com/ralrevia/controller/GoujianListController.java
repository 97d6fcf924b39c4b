/*
 * Builds and fills the member list table, keeping one shared controller whose panel is reloaded
 * from the registry each time getInstance or getComponent is called. Each row holds its
 * GoujianObject in column 0, and the selection, popup, drag and move handlers read it back from
 * there. Reordering by the up and down buttons, by a handle call or by a sorter change ends in
 * saveRowOrder. That method pushes the on-screen order into the registry and rebuilds the report
 * viewer's member nodes.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.GoujianTransferHandler;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.GoujianListPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import unnamed.BaseListController;
import unnamed.GoujianRegistry;
import unnamed.IntTripleHandler;

public final class GoujianListController extends BaseListController implements
		IntTripleHandler {

	/**
	 * The listener classes in this package read this panel's table and buttons directly.
	 */
	GoujianListPanel panel = null;

	// 加载时的构件数，表格行数与之相同时才保存行顺序
	private int rowCount = 0;
	private static GoujianListController instance = null;

	/**
	 * Wires columns, sorter, mouse, selection, drag-and-drop and move buttons onto the panel's
	 * table; the constructor calls it only after creating the panel, which must already exist.
	 */
	@Override
	protected void initTable() {
		ResourceBundle resources = HtyclientView.getView().getResourceBundle();
		String columnNames[] = { resources.getString("gj.tbl.index"),
				resources.getString("gj.name"), resources.getString("gj.type"),
				resources.getString("gj.gjbw"), resources.getString("gj.lfs"),
				resources.getString("gj.zdkd"), resources.getString("gj.pjkd"),
				resources.getString("gj.csrq"), resources.getString("gj.jzrq") };

		GoujianTableModel model = new GoujianTableModel(this);

		// An empty width array is passed, so no column widths are set here.
		int[] columnWidth = {};

		panel.jTable1.setRowHeight(22);
		ReportManager.initTableWithWidths(columnNames, columnWidth,
				panel.jTable1, model, null, 0);

		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(
				panel.jTable1.getModel());
		// Any sort change calls saveRowOrder, so sorting the view is saved like a manual move.
		sorter.addRowSorterListener(new SorterChangeListener(this));
		panel.jTable1.setRowSorter(sorter);

		panel.jTable1.addMouseListener(new TablePopupListener(this));
		panel.jTable1.getSelectionModel().addListSelectionListener(
				new GoujianSelectionListener(this));
		panel.jTable1.setDragEnabled(true);
		panel.jTable1.setDropMode(DropMode.INSERT);
		panel.jTable1.setTransferHandler(new GoujianTransferHandler(this));

		// One listener serves both buttons and tells them apart by the event source.
		MoveRowListener moveRowListener = new MoveRowListener(this);

		panel.upButton.addActionListener(moveRowListener);
		panel.downButton.addActionListener(moveRowListener);

	}

	/**
	 * Singleton模式.
	 * */
	public static GoujianListController getInstance() {
		if (instance == null)
			instance = new GoujianListController();

		// Reloads on every call, so callers always see the registry's current active members
		// rather than an earlier snapshot.
		instance.loadGoujianList();

		return instance;
	}

	private GoujianListController() {
		panel = new GoujianListPanel();
		initTable();
	}

	private void loadGoujianList() {
		Iterator iter = GoujianRegistry.getInstance().activeIterator();

		// The import time label shows the value from the first active member; with no members it
		// is blanked.
		if (iter != null && iter.hasNext()) {
			GoujianObject record = (GoujianObject) iter.next();
			panel.daorushijian.setText(record.getDaorushijian());
		} else {
			panel.daorushijian.setText("");
		}

		panel.goujianzongshu.setText(String.valueOf(GoujianRegistry
				.getInstance().countActive()));

		DefaultTableModel model = (DefaultTableModel) panel.jTable1.getModel();
		model.setRowCount(0);

		iter = GoujianRegistry.getInstance().activeIterator();

		// Recorded so that saveRowOrder can skip saving when the table no longer holds exactly the
		// loaded number of rows.
		rowCount = GoujianRegistry.getInstance().countActive();
		while (iter.hasNext()) {
			GoujianObject gjObj = (GoujianObject) iter.next();

			Vector<Object> data = new Vector<Object>(10);
			// Column 0 stores the object itself, and other handlers cast it back to GoujianObject.
			data.add(gjObj);
			data.add(gjObj.getGjmc() == null ? "" : gjObj.getGjmc().trim());
			// The type number is used directly as an index into the GJLX_MC name array.
			data.add(GoujianObject.GJLX_MC[gjObj.getGjlx()]);
			data.add(gjObj.getGjbw());
			data.add(Integer.valueOf(gjObj.getCracksSize()));
			data.add(Double.valueOf(gjObj.getZdkd()));
			data.add(Double.valueOf(gjObj.getPjkd()));
			data.add(gjObj.getCsrq());
			data.add(gjObj.getJzrq());
			model.addRow(data);
		}
	}

	@Override
	public void handle(int from, int count, int to) {
		DefaultTableModel model = (DefaultTableModel) panel.jTable1.getModel();

		// Moves the inclusive block from..from+count-1 so that it starts at to; for example from
		// 2, count 3, to 1 moves rows 2–4 up to rows 1–3, and the selection is then set to 1–3 to
		// follow them.
		model.moveRow(from, from + count - 1, to);

		panel.jTable1.getSelectionModel().setSelectionInterval(to,
				to + count - 1);

		saveRowOrder();
	}

	void saveRowOrder() {
		// Reads through the view, so row i is the i-th row as currently sorted or moved.
		int count = panel.jTable1.getRowCount();

		if (count != rowCount)
			return;

		List<Integer> ids = new ArrayList<Integer>();

		for (int i = 0; i < count; i++) {
			GoujianObject item = (GoujianObject) panel.jTable1.getValueAt(i, 0);
			ids.add(item.getId());
		}

		// The ids are passed to the registry in on-screen order.
		GoujianRegistry.getInstance().merge(ids);

		List list = GoujianRegistry.getInstance().getItems();

		// Removes the viewer nodes for these ids, then re-adds every non-deleted registry item in
		// the registry's order, then refreshes once at the end.
		BaogaoViewer.getInstance().removeGoujianNodes(ids);

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			GoujianObject item = (GoujianObject) iter.next();
			if (item.isDeleted())
				continue;

			BaogaoViewer.getInstance().addGoujian(item);
		}
		BaogaoViewer.getInstance().refresh();
	}

	@Override
	public JComponent getComponent() {
		// Reloads before returning the panel so that it reflects the registry each time it is
		// shown.
		loadGoujianList();
		return panel;
	}

}
