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

		final ServerSettingsController self = this;

		SystemConfigObject config = SystemConfigManager.getInstance()
				.getConfig();
		self.dialog.ipField.setText(config.getServerIP());

		self.dialog.okButton.addActionListener(new ServerOkListener(self));
		self.dialog.cancelButton.addActionListener(new ServerCancelListener(
				self));
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		dialog.setVisible(true);
	}
}
