/*
 * Calls the owner's importSelected with true each time a selection change on its table has
 * settled.
 */
package com.ralrevia.controller;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {
	private ServerImportController owner;

	TableSelectionListener(ServerImportController owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		boolean isAdjusting = e.getValueIsAdjusting();
		// Skips events while the selection is still adjusting, so a drag selection leads to one
		// call rather than many.
		if (!isAdjusting)
			owner.importSelected(true);
	}
}
