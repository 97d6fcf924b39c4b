/*
 * Opens the server settings dialog prefilled with the configured server IP. OK stores the edited
 * address and cancel hides the dialog; OK is the default button, so Enter saves.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.SetServerDialog;

public final class ServerSettingsController {
	SetServerDialog dialog = null;

	public ServerSettingsController() {
		dialog = new SetServerDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(dialog);

		SystemConfigObject config = SystemConfigManager.getInstance()
				.getConfig();
		dialog.ipField.setText(config.getServerIP());

		dialog.okButton.addActionListener(new ServerOkListener(this));
		dialog.cancelButton.addActionListener(new ServerCancelListener(
				this));
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		dialog.setVisible(true);
	}
}
