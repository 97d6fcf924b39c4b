/*
 * Forwards each action event it receives to the handler goujianzongshuActionPerformed of the
 * GoujianDeletedPanel given at construction.
 */
package com.jalvonor.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GoujianDeletedPanelActionListener implements ActionListener {
	private GoujianDeletedPanel panel;
	
	GoujianDeletedPanelActionListener(GoujianDeletedPanel p)
	{
		this.panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		this.panel.goujianzongshuActionPerformed(e);
	}
}
