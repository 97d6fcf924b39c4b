/*
 * On each selection change, enables the delete-member action only while at least one row is
 * selected, and sets the ids of the selected rows as the context for BaogaoActions.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.BaseListController;

final class GoujianSelectionListener implements ListSelectionListener {
	private GoujianListController owner;

	GoujianSelectionListener(GoujianListController owner) {
		this.owner = owner;
	}

	@Override
	public final void valueChanged(@SuppressWarnings("unused") ListSelectionEvent e) {
		HtyclientView.getView().getActions().setCanDeleteGoujian(
				owner.panel.jTable1.getSelectedRowCount() > 0);
		BaogaoActions.setContext(BaseListController.selectedIds(owner.panel.jTable1));
	}
}
