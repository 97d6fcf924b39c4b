/*
 * Copies the typed IP into the shared configuration object and sets its port to a fixed 0. It then
 * stores the object through SystemConfigManager and hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.jalvonor.object.SystemConfigObject;

final class ServerOkListener implements ActionListener {
	private ServerSettingsController controller;

	ServerOkListener(ServerSettingsController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		SystemConfigObject config = SystemConfigManager.getInstance()
				.getConfig();
		config.setServerIP(controller.dialog.ipField.getText());
		config.setServerPort(0);

		SystemConfigManager.getInstance().saveConfig(config);

		controller.dialog.setVisible(false);
	}
}
