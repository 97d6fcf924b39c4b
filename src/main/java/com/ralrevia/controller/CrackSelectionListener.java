/*
 * Shows the cedian rows and photos of the crack selected in cequTable by passing that crack to
 * GoujianDetailController.showCrack.
 */
package com.ralrevia.controller;

import com.ralrevia.object.CrackObject;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CrackSelectionListener implements ListSelectionListener {

	CrackSelectionListener(GoujianDetailController con) {
		this.controller = con;
	}
	private GoujianDetailController controller;

	@Override
	public final void valueChanged(
			ListSelectionEvent lse) {
		if (lse.getValueIsAdjusting()) {
			return;
		}
		int r = controller.cequTable.getSelectedRow();
		if (r == -1) { // 未选中
			return;
		}
		// The row index doubles as the index into getCracks, because refreshCracks adds one row
		// per crack in list order.
		this.controller.showCrack((CrackObject) this.controller.goujian
				.getCracks().get(r));
	}

}
