/*
 * Hides the server settings dialog without saving, so the configured server address stays as it
 * was.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerCancelListener implements ActionListener {
	private ServerSettingsController controller;

	ServerCancelListener(ServerSettingsController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.controller.dialog.setVisible(false);
	}
}
