/*
 * Reads the device's goujian count again when the refresh button is pressed; loadCount keeps both
 * buttons disabled until that read succeeds.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * refreshButton 事件
 *
 */
final class RefreshListener implements ActionListener {

	private GoujianImportController controller;

	RefreshListener(GoujianImportController c) {
		this.controller = c;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
			// 加载构件数量
			controller.loadCount();
	}
	
}
