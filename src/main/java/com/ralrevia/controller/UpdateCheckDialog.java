/*
 * Controls the update dialog. The constructor wires the refresh, update and cancel buttons and the
 * window close to listeners holding this instance, starts a CheckUpdateTask, subscribes to the
 * application task monitor, and finally shows the dialog. The package-private fields are shared
 * state: the update listener reads deviceCode, version and targetDir and stores patchTask, which
 * the cancel listener reads. Task monitor message events are copied into the dialog's label.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.UpdateHtyDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class UpdateCheckDialog implements PropertyChangeListener{

	UpdateHtyDialog dialog = null;
	static Logger logger = Logger.getLogger(UpdateCheckDialog.class);
	String title = null;
	 String version = null;
	 String currentVersion = null;
	 String deviceCode = null;
	 String targetDir = null;
	 FirmwareUpdater patchTask = null;

	 public UpdateCheckDialog() {
	    dialog = new UpdateHtyDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(this.dialog);
	    this.dialog.refreshButton.addActionListener(new RefreshButtonListener(this));
	    this.dialog.updateButton.addActionListener(new UpdateButtonListener(this));
	    this.dialog.cancelButton.addActionListener(new UpdateDialogCancelListener(this));
	    
	    // Update starts disabled, and nothing in this constructor enables it.
	    this.dialog.updateButton.setEnabled(false);
	    
	    this.dialog.addWindowListener(new UpdateDialogCloseListener(this));
	    HtyclientView.getView().getContext().getTaskService().execute(new CheckUpdateTask(this));
	    // Cancel is the default button, so Enter closes the dialog rather than starting an update.
	    this.dialog.getRootPane().setDefaultButton(this.dialog.cancelButton);
		HtyclientView.getView().getTaskMonitor().addPropertyChangeListener(this);
		this.dialog.setVisible(true);
	 }
	 
	 /**
	  * Compares dot-separated parts in order: a longer part counts as larger, and parts of equal
	  * length compare as strings. When all shared parts match, the version with more parts wins.
	  * So 1.10 beats 1.9 (part lengths 2 vs 1), 1.2.1 beats 1.2, and blank input gives false.
	  */
	 public static boolean isNewerVersion(String latest, String current) {
			if (StringUtils.isBlank(latest) || StringUtils.isBlank(current)) {
				return false;
			}
			String[] latestParts = latest.split("\\.");
			String[] currentParts = current.split("\\.");
			int minLen = Math.min(latestParts.length, currentParts.length);
			int result = 0;
			for (int i = 0; i < minLen; i++) {
				String latestPart = latestParts[i];
				String currentPart = currentParts[i];
				result = latestPart.length() - currentPart.length();
				if (result != 0) {
					break;
				}
				result = latestPart.compareTo(currentPart);
				if (result != 0) {
					break;
				}
			}
			if (result == 0) {
				result = latestParts.length - currentParts.length;
			}

			return result > 0;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			String propertyName = evt.getPropertyName();

			if ("started".equals(propertyName)) {

			} else if ("done".equals(propertyName)) {

			} else if ("message".equals(propertyName)) {
				// The new value is cast to String, so message events must carry text.
				String text = (String) (evt.getNewValue());
				this.dialog.messageLabel.setText(text);
			} else if ("progress".equals(propertyName)) {
				((Integer) (evt.getNewValue())).intValue();
			}
		}
}
