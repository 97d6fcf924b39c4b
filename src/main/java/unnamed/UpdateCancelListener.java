/*
 * Stops any running download before disposing the dialog. Disposing fires the window-closed event
 * that detaches the controller from the task monitor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateCancelListener implements ActionListener {
	private UpdateController controller;

	UpdateCancelListener(UpdateController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (this.controller.downloadTask != null)
			this.controller.downloadTask.stopDownload(true);
		this.controller.dialog.dispose();
	}
}
