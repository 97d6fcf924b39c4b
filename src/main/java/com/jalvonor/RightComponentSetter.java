/*
 * Runs on the event thread and places the updater's controller content into the main layout's
 * scroll area.
 */
package com.jalvonor;

final class RightComponentSetter implements Runnable {

	private RightComponentUpdater updater;

	RightComponentSetter(RightComponentUpdater updater) {
		this.updater = updater;
	}

	public final void run() {
		updater.view.mainLayout.setScrollContent(updater.controller.getContent());
	}
}
