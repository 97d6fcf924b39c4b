/*
 * Passes each action event to the AboutDialog given at construction by calling its
 * jButton1ActionPerformed handler.
 */
package com.jalvonor.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutDialogActionListener implements ActionListener {
	private AboutDialog aboutDialog;

	AboutDialogActionListener(AboutDialog ad) { 
		this.aboutDialog = ad;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		this.aboutDialog.jButton1ActionPerformed(e);
	}
}
