/*
 * Saves the member list's row order whenever its sorter reports a change, so a sorted view is
 * stored the same way as a manual move.
 */
package com.ralrevia.controller;

import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;

final class SorterChangeListener implements RowSorterListener {
	private GoujianListController owner;

	SorterChangeListener(GoujianListController owner) {
		this.owner = owner;
	}

	@Override
	public final void sorterChanged(
			@SuppressWarnings("unused") RowSorterEvent e) {
		owner.saveRowOrder();
	}
}
