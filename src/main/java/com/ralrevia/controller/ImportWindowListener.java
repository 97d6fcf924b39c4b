/*
 * When the import dialog is closed, removes its controller from the application task monitor,
 * undoing the controller constructor's registration so the controller stops receiving progress
 * events.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * windowClosed 事件
 * 
 */
final class ImportWindowListener extends WindowAdapter {
	
	private GoujianImportController controller;

	ImportWindowListener(GoujianImportController c) {
		super();
		this.controller = c;
	}

	@Override
	public final void windowClosed( WindowEvent we ) {
		// 关闭加载进度状态
		HtyclientView.getView().getTaskMonitor().removePropertyChangeListener( controller );
	}
}
