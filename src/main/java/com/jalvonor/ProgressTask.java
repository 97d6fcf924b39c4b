/*
 * Base task tied to the main view's application; unless false is passed, it installs a
 * BusyInputBlocker so the busy indicator covers the app while it runs.
 */
package com.jalvonor;

import org.jdesktop.application.Task;

/**
 * 任务的父类
 * 
 */
public class ProgressTask extends Task {

	public ProgressTask(boolean blockInput) {
		super(HtyclientView.getView().getApplication());
		if (blockInput) {
			setInputBlocker(new BusyInputBlocker(this));
		}
	}

	public ProgressTask() {
		this(true);
	}

	@Override
	protected Object doInBackground() throws Exception {
		return null;
	}
}
