/*
 * Saves the unit information tab and then the system configuration tab, each to its own parameter,
 * before hiding the settings dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsOkListener implements ActionListener {
	private SettingsController controller;

	SettingsOkListener(SettingsController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.unitInfoTab.save();
		this.controller.systemConfigTab.save();
		this.controller.dialog.setVisible(false);
	}
}
