/*
 * Background check that fetches a remote version file and fills the update controller's version,
 * display version and download name. It decides whether a newer build exists by comparing integer
 * version codes. The three-way result drives succeeded: null means the check failed, false means
 * up to date, and true means an update is offered and the update button is enabled.
 */
package unnamed;

import com.jalvonor.Ckyclient;
import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.util.RemoteClient;
import com.jalvonor.util.ReportManager;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;

final class VersionCheckTask extends ProgressTask {
	private UpdateController updateController;

	VersionCheckTask(UpdateController controller) {
		this.updateController = controller;
	}

	private Boolean checkVersion() {
		setMessage(HtyclientView.getView().getResource("updateHty.check.message"));
		// Cleared first so a failed check leaves no stale download name for the update button.
		this.updateController.version = null;
		this.updateController.displayVersion = null;
		this.updateController.downloadName = null;
		Boolean canUpdate = null;
		try {
			byte[] data = RemoteClient
					.download("http://update.example:8080/update/pc/version.txt");
			if (data != null) {
				String str = new String(data).trim();
				// The expected form is code/display/name; for example, 12/1.2/setup gives code 12,
				// label 1.2 and file setup. Any other part count leaves the result null.
				String[] parts = str.split("/");
				if (parts.length == 3) {
					this.updateController.version = parts[0];
					this.updateController.displayVersion = parts[1];
					this.updateController.downloadName = parts[2];

					boolean newVersion = false;
					if (!StringUtils.isBlank(this.updateController.version)) {
						String appVersion = Application
								.getInstance(Ckyclient.class)
								.getContext()
								.getResourceMap(HtyclientView.class)
								.getString("Application.versionCode");
						int version = Integer
								.parseInt(this.updateController.version);
						// Non-numeric codes throw, and the catch turns that into a null result. A
						// blank remote code yields false.
						int currentVersion = Integer.parseInt(appVersion);
						newVersion = version > currentVersion;
					}
					canUpdate = newVersion;
				}
			}

		} catch (Exception e) {
		} finally {
			setMessage("");
		}
		return canUpdate;
	}

	@Override
	protected final Object doInBackground() {
		return checkVersion();
	}

	@Override
	protected final void succeeded(Object result0) {
		Boolean result = (Boolean) result0;
		// A null result covers a null download, a malformed file or any exception, and all of
		// these are reported as a network problem.
		if (result == null) {
			ReportManager.showErrorMessage(HtyclientView.getView().getResource("updateHty.no.network"));
			return;
		}
		if (result.booleanValue()) {
			this.updateController.dialog.messageLabel.
			setText(HtyclientView.getView().
			getResource("updateHty.canupdate", this.updateController.displayVersion));
		} else {
			this.updateController.dialog.messageLabel
					.setText(HtyclientView.getView()
							.getResource("updateHty.noneedupdate"));
		}
		this.updateController.dialog.updateButton.setEnabled(result);
	}
}
