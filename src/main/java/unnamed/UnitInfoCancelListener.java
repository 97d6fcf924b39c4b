/*
 * Hides the unit information dialog without saving the tab, so the stored parameter is left as it
 * was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnitInfoCancelListener implements ActionListener {
	private UnitInfoController controller;

	UnitInfoCancelListener(UnitInfoController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.dialog.setVisible(false);
	}
}
