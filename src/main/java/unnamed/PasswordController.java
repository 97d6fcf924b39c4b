package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.UpdatePasswordDialog;

public final class PasswordController {
	UpdatePasswordDialog dialog = null;

	public PasswordController() {
		dialog = new UpdatePasswordDialog(HtyclientView.getView().getFrame(),
				true);
		ReportManager.centerOnFrame(dialog);

		final PasswordController self = this;

		self.dialog.okButton.addActionListener(new PasswordOkListener(self));
		self.dialog.cancelButton.addActionListener(new PasswordCancelListener(
				self));
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		dialog.setVisible(true);
	}
}
