/*
 * When the update dialog closes, unregisters its controller from the task monitor so later task
 * messages no longer reach the closed dialog's label.
 */
package unnamed;

import com.jalvonor.HtyclientView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UpdateWindowListener extends WindowAdapter {
	private UpdateController controller;

	UpdateWindowListener(UpdateController controller) {
		this.controller = controller;
	}

	@Override
	public final void windowClosed(WindowEvent e) {
		HtyclientView.getView().getTaskMonitor()
				.removePropertyChangeListener(this.controller);
	}
}
