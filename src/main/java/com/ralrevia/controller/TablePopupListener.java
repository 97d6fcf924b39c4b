/*
 * Handles mouse releases on the member table. A double-click opens the first selected member in
 * the report viewer. A right-click sets the selected ids as the action context and shows a menu
 * with the delete action and a selection submenu.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import unnamed.TableSelectionMenu;

final class TablePopupListener extends MouseAdapter {
	private GoujianListController owner;

	TablePopupListener(GoujianListController owner) {
		this.owner = owner;
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		int col = owner.panel.jTable1.columnAtPoint(e.getPoint());

		// 名称不响应右键
		if (col == 1)
			return;

		int selectedRows[] = owner.panel.jTable1.getSelectedRows();
		if (selectedRows.length == 0)
			return;

		// This test comes before the button check, so a double-click with any mouse button opens
		// the member.
		if (e.getClickCount() > 1) {
			Object obj = owner.panel.jTable1.getValueAt(selectedRows[0], 0);

			if (obj instanceof GoujianObject) {
				GoujianObject goujian = (GoujianObject) obj;
				BaogaoViewer.getInstance().openGoujian(goujian.getId());
			}
			return;
		}

		if (!SwingUtilities.isRightMouseButton(e))
			return;

		// Selected rows are view indexes and getValueAt also takes view indexes, so the ids match
		// what is shown even when the table is sorted.
		Integer ids[] = new Integer[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			Object obj = owner.panel.jTable1.getValueAt(selectedRows[i], 0);
			ids[i] = ((GoujianObject) obj).getId();
		}

		BaogaoActions.setContext(ids);

		JPopupMenu popupMenu = new JPopupMenu();

		popupMenu
				.add(HtyclientView.getView().getActionMap().get("deleteGoujian"));
		popupMenu.addSeparator();
		popupMenu.add(new TableSelectionMenu(owner.panel.jTable1));

		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
