/*
 * Hides the settings dialog without calling save on either tab, so nothing is written to the
 * parameter store.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsCancelListener implements ActionListener {
	private SettingsController controller;

	SettingsCancelListener(SettingsController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.dialog.setVisible(false);
	}
}
