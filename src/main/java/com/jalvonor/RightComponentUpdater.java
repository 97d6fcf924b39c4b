/*
 * Holds the view and controller for setRightComponent; run, executed on a separate thread, only
 * queues a RightComponentSetter with invokeLater.
 */
package com.jalvonor;

import javax.swing.SwingUtilities;

import unnamed.BaseListController;

final class RightComponentUpdater implements Runnable {

	final BaseListController controller;
	final HtyclientView view;

	RightComponentUpdater(HtyclientView view, BaseListController controller) {
		this.view = view;
		this.controller = controller;
	}

	public final void run() {
		SwingUtilities.invokeLater(new RightComponentSetter(this));
	}
}
