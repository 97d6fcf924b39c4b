/*
 * Singleton controller for the list of deleted goujian objects, built on BaseListController. The
 * constructor builds the table once, and each getComponent call reloads its rows from
 * GoujianRegistry's deleted set. Column 0 holds the GoujianObject itself, and the right-click menu
 * reads it back to collect ids. Both the popup and selection changes pass the selected ids to
 * BaogaoActions.setContext. Selection changes also turn the restore and clear actions on or off.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.GoujianDeletedPanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import unnamed.BaseListController;
import unnamed.GoujianRegistry;
import unnamed.TableSelectionMenu;

/**
 * 已经删除的构件列表
 *
 */
public final class DeletedGoujianController extends BaseListController implements MouseListener, ListSelectionListener{

	private GoujianDeletedPanel panel = null;
	private static DeletedGoujianController instance = null;

	/**
	 * The instance is created lazily on the first call and reused after that, so the table and its
	 * listeners are set up only once.
	 */
	public static DeletedGoujianController getInstance() {
		if (instance == null) {
			instance = new DeletedGoujianController();
		}
		return instance;
	}

	private DeletedGoujianController() {
		this.panel = new GoujianDeletedPanel();
		this.initTable();
		this.refreshTable();
	}

	@Override
	protected final void initTable() {
		ResourceBundle resourceBundle = HtyclientView.getView().getResourceBundle();
		// 构件列表
		String[] gjColumns = new String[]{
				resourceBundle.getString("gj.tbl.index"),
				resourceBundle.getString("gj.name"),
				resourceBundle.getString("gj.type"),
				resourceBundle.getString("gj.gjbw"),
				resourceBundle.getString("gj.lfs"),
				resourceBundle.getString("gj.zdkd"),
				resourceBundle.getString("gj.pjkd"),
				resourceBundle.getString("gj.csrq"),
				resourceBundle.getString("gj.jzrq")};
		ReportManager.initTable(gjColumns, panel.jTable1);
		panel.jTable1.addMouseListener(this);
		panel.jTable1.getSelectionModel().addListSelectionListener(this);
		// The sorter lets rows be reordered by column, so view row indexes can differ from model
		// indexes.
		TableRowSorter sorter = new TableRowSorter(panel.jTable1.getModel());
		panel.jTable1.setRowSorter(sorter);
	}

	/**
	 * Rebuilds the table from scratch: it sets the count label, removes all rows, then adds one
	 * row per deleted goujian in iterator order.
	 */
	private void refreshTable() {
		panel.goujianzongshu.setText( String.valueOf( GoujianRegistry.getInstance().countDeleted() ));
		DefaultTableModel model = (DefaultTableModel) panel.jTable1.getModel();
		// clear
		model.setRowCount(0);
		// refresh
		Iterator<GoujianObject> iterator = GoujianRegistry.getInstance().deletedIterator();
		while (iterator.hasNext()) {
			GoujianObject g = iterator.next();
			Vector rec = new Vector(10);
			// The object itself goes into column 0, where the default renderer shows its toString,
			// and mousePressed reads it back to get ids.
			rec.add( g );
			rec.add( g.getGjmc() == null? "": g.getGjmc().trim() );
			// getGjlx must be a valid index into GJLX_MC, or this line throws
			// ArrayIndexOutOfBoundsException.
			rec.add( GoujianObject.GJLX_MC[g.getGjlx()] );
			rec.add( g.getGjbw() );
			rec.add( g.getCracksSize() );
			rec.add( g.getZdkd() );
			rec.add( g.getPjkd() );
			rec.add( g.getCsrq() );
			rec.add( g.getJzrq() );
			model.addRow(rec);
		}
	}

	public final void removeSelectedRows() {
		DefaultTableModel model = (DefaultTableModel) panel.jTable1.getModel();
		int r = panel.jTable1.getSelectedRow();
		// Removing a row also drops it from the selection, so asking for the selected row again
		// works through each selected row until none is left; with three rows selected the loop
		// runs three times.
		while ( r != -1 ) {
			// 表格可排序, 需转换为模型中的行号
			model.removeRow( panel.jTable1.convertRowIndexToModel( r ) );
			r = panel.jTable1.getSelectedRow();
		}
	}

	@Override
	public final JComponent getComponent() {
		// Reloading on each call keeps the table in step with the registry whenever the panel is
		// shown.
		this.refreshTable();
		return this.panel;
	}

	@Override
	public final void mouseClicked(MouseEvent me) {
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		if (!SwingUtilities.isRightMouseButton( me )) {
			return; // not right button
		}
		int[] selectedRows = panel.jTable1.getSelectedRows();
		if (selectedRows.length == 0) {
			return;
		}
		JPopupMenu pop = new JPopupMenu();
		pop.add( HtyclientView.getView().getActionMap().get("restoreGoujian") );
		pop.add( HtyclientView.getView().getActionMap().get("clearGoujian") );
		pop.addSeparator();
		pop.add( new TableSelectionMenu(panel.jTable1) );
		pop.show( me.getComponent(), me.getX(), me.getY() );
		// 选中的构件ID
		Integer[] idList = new Integer[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			idList[i] = ((GoujianObject)panel.jTable1.getValueAt(selectedRows[i], 0)).getId();
		}
		BaogaoActions.setContext( idList );
	}

	@Override
	public final void mouseReleased(MouseEvent me) {
	}

	@Override
	public final void mouseEntered(MouseEvent me) {
	}

	@Override
	public final void mouseExited(MouseEvent me) {
	}

	@Override
	public final void valueChanged(ListSelectionEvent lse) {
		// Both actions are enabled only while at least one row is selected.
		HtyclientView.getView().getActions().setCanRestoreGoujian( panel.jTable1.getSelectedRowCount() > 0 );
		HtyclientView.getView().getActions().setCanClearGoujian( panel.jTable1.getSelectedRowCount() > 0 );
		BaogaoActions.setContext( selectedIds(panel.jTable1) );
	}

}
