/*
 * Opens the password change dialog centered on the main frame. OK runs the checking and saving
 * listener, cancel just hides the dialog, and OK is the default button.
 */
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

		dialog.okButton.addActionListener(new PasswordOkListener(this));
		dialog.cancelButton.addActionListener(new PasswordCancelListener(
				this));
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		dialog.setVisible(true);
	}
}
