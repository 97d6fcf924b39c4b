/*
 * After the user confirms, disables the update button so it cannot start a second download. It
 * then creates a download task for the file name found by the version check, stores it on the
 * controller for the cancel button, and runs it on the application task service.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class UpdateButtonListener implements ActionListener {
	private UpdateController controller;

	UpdateButtonListener(UpdateController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (JOptionPane.YES_OPTION == ReportManager.showConfirmMessage(HtyclientView
				.getView().getResource("updateHty.confirm"))) {
			this.controller.dialog.updateButton.setEnabled(false);
			this.controller.downloadTask = new UpdateDownloadTask();
			this.controller.downloadTask
					.setFileName(this.controller.downloadName);
			HtyclientView.getView().getContext()
					.getTaskService()
					.execute(this.controller.downloadTask);
		}
	}
}
