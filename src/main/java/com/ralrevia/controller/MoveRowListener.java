/*
 * Moves the selected rows one place up or down, treating them as one block that starts at the
 * first selected row.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveRowListener implements ActionListener{
	private GoujianListController owner;

	MoveRowListener(GoujianListController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int[] selectedRows = owner.panel.jTable1.getSelectedRows();

		if (selectedRows.length == 0)
			return;

		int target = -1;
		if (e.getSource() == owner.panel.upButton) {
			target = selectedRows[0] - 1;
		} else {
			target = selectedRows[0] + 1;
		}
		// Rejects moves past either edge. With 5 rows, selecting rows 3 and 4 and pressing down
		// gives target 4, and 4 + 2 > 5, so nothing moves.
		if (target < 0
				|| target + selectedRows.length > owner.panel.jTable1
						.getRowCount())
			return;

		owner.handle(selectedRows[0], selectedRows.length, target);
	}
}
