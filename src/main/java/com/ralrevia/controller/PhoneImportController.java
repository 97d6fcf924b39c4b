/*
 * Drives import from a phone through a dialog. The constructor asks about saving, subscribes to
 * the task monitor, wires the start and cancel buttons and launches the first PhoneImportTask,
 * then shows the dialog. The listener is removed only after setVisible(true) returns.
 * propertyChange mirrors the running task's state onto the dialog's progress bar and message
 * label.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.GoujianImportFromPhone;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import unnamed.GoujianRegistry;

public final class PhoneImportController implements PropertyChangeListener {

	GoujianImportFromPhone importDialog = null;
	boolean cancelled = false;

	public PhoneImportController() {
		importDialog = new GoujianImportFromPhone(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(importDialog);
		// 准备
		if (!ArchiveFiles.confirmSave(importDialog))
			return;
		HtyclientView.getView().getTaskMonitor().addPropertyChangeListener(this);

		importDialog.progressBar.setVisible(false);
		importDialog.okButton.addActionListener(new ImportStartListener(this));
		importDialog.cancelButton.addActionListener(new CancelImportListener(this));
		// The import starts at once. startImport disables OK, and the task re-enables it on
		// success, so OK can start a new import later.
		startImport();
		importDialog.getRootPane().setDefaultButton(importDialog.okButton);
		importDialog.setVisible(true);
		HtyclientView.getView().getTaskMonitor().removePropertyChangeListener(this);
	}

	boolean startImport() {
		importDialog.okButton.setEnabled(false);
		ResourceBundle resources = HtyclientView.getView().getResourceBundle();
		// / 是否保存现在的数据
		if (GoujianRegistry.getInstance().countActive() > 0) {
			int ret = ReportManager.showConfirmMessage(resources.getString("gj.import.save.confirm"));
			// The result of saveArchive is not checked, so the import goes ahead whether or not
			// the save works.
			if (JOptionPane.YES_OPTION == ret) ArchiveFiles.saveArchive();
		}

		BaogaoViewer.getInstance().clear();
		// 准备导入
		PhoneImportTask task = new PhoneImportTask(this, resources);
		HtyclientView.getView().getContext().getTaskService().execute(task);
		return true;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// started shows an indeterminate bar until the first progress value arrives. done hides
		// the bar and resets its value to 0.
		if ("started".equals(propertyName)) {
			importDialog.progressBar.setVisible(true);
			importDialog.progressBar.setIndeterminate(true);
		} else if ("done".equals(propertyName)) {
			importDialog.progressBar.setIndeterminate(false);
			importDialog.progressBar.setVisible(false);
			importDialog.progressBar.setValue(0);
		} else if ("message".equals(propertyName)) {
			String text = (String) evt.getNewValue();
			importDialog.messageLabel.setText(text);
		} else if ("progress".equals(propertyName)) {
			int value = (Integer) evt.getNewValue();
			importDialog.progressBar.setVisible(true);
			importDialog.progressBar.setIndeterminate(false);
			importDialog.progressBar.setValue(value);
		}
	}
	
}
