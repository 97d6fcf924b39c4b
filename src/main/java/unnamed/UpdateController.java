/*
 * Drives the software update dialog. It starts a version check at once, keeps the check's results
 * and the current download task in package-visible fields shared with its listeners and tasks, and
 * mirrors task monitor messages into the dialog's label. The update button stays disabled until
 * the check finds a newer version.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.UpdateSoftDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class UpdateController implements PropertyChangeListener {
	UpdateSoftDialog dialog = null;
	String version = null;
	String displayVersion = null;
	String downloadName = null;

	UpdateDownloadTask downloadTask = null;

	public UpdateController() {
		dialog = new UpdateSoftDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(dialog);

		dialog.updateButton
				.addActionListener(new UpdateButtonListener(this));
		dialog.cancelButton
				.addActionListener(new UpdateCancelListener(this));
		dialog.updateButton.setEnabled(false);
		dialog.addWindowListener(new UpdateWindowListener(this));

		VersionCheckTask task = new VersionCheckTask(this);
		HtyclientView.getView().getContext().getTaskService().execute(task);

		// Cancel is the default button, so Enter closes the dialog rather than starting a
		// download.
		dialog.getRootPane().setDefaultButton(dialog.cancelButton);

		HtyclientView.getView().getTaskMonitor()
				.addPropertyChangeListener(this);

		dialog.setVisible(true);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Only message events change the label; start and finish notices are ignored.
		if ("started".equals(propertyName))
			return;
		if ("done".equals(propertyName))
			return;

		if ("message".equals(propertyName)) {
			String text = (String) evt.getNewValue();
			this.dialog.messageLabel.setText(text);
		} else if ("progress".equals(propertyName)) {
			int value = (Integer) evt.getNewValue();
		}
	}
}
