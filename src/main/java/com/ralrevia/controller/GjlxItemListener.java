/*
 * Copies the selected index of the gjlx combo box into the goujian the detail controller currently
 * holds.
 */
package com.ralrevia.controller;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 构件类型 选择事件
 */
final class GjlxItemListener implements ItemListener {

	GjlxItemListener(GoujianDetailController con) {
		this.controller = con;
	}
	private GoujianDetailController controller;

	@Override
	public final void itemStateChanged(
			ItemEvent ie) {
		// A change of choice fires a DESELECTED event for the old item and a SELECTED event for
		// the new one; only the SELECTED event is acted on.
		if (ie.getStateChange() != ItemEvent.SELECTED) {
			return; // 只监听选择动作
		}
		if (ie.getSource() == controller.panel.getGjlx_()) {
			controller.goujian.setGjlx(controller.panel.getGjlx_().getSelectedIndex());
		}
	}

}
