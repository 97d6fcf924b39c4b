/*
 * Saves the unit information tab to the parameter store, then hides the dialog whether or not the
 * save succeeded.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnitInfoOkListener implements ActionListener {
	private UnitInfoController controller;

	UnitInfoOkListener(UnitInfoController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.unitInfoTab.save();
		this.controller.dialog.setVisible(false);
	}
}
