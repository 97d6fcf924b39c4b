/*
 * While a task runs, blocks input across the whole application by showing the main view's busy
 * indicator, and hides the indicator again on unblock.
 */
package com.jalvonor;

import org.jdesktop.application.Task;

/**
 * 繁忙时阻止用户在界面上进行操作
 * 
 */
public final class BusyInputBlocker extends Task.InputBlocker {

	public BusyInputBlocker(Task task) {
		super(task, Task.BlockingScope.APPLICATION, HtyclientView.getView()
				.getBusyIndicator());
	}

	@Override
	protected final void block() {
		HtyclientView.getView().getBusyIndicator().showIndicator();
	}

	@Override
	protected final void unblock() {
		HtyclientView.getView().getBusyIndicator().hideIndicator();
	}
}
