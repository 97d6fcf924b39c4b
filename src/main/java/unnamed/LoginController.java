/*
 * Shows the login dialog centered on the main frame. The OK listener, also triggered by Enter,
 * sets loggedIn once the password matches, and isLoggedIn reports it.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.LoginDialog;

public final class LoginController {
	LoginDialog dialog = null;
	boolean loggedIn = false;

	public LoginController() {
		dialog = new LoginDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(dialog);
		dialog.okButton.addActionListener(new LoginOkListener(this));
		dialog.getRootPane().setDefaultButton(dialog.okButton);

		dialog.setVisible(true);
	}

	public final boolean isLoggedIn() {
		return this.loggedIn;
	}
}
