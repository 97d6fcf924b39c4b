/*
 * Moves the photo view to match the chosen cedian row by passing the selected row index of cdTable
 * straight to the ImagePanel as the image index.
 */
package com.ralrevia.controller;

import com.ralrevia.view.ImagePanel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 选择测点, 更换照片
 */
final class CedianSelectionListener implements ListSelectionListener {

	CedianSelectionListener(GoujianDetailController con) {
		this.controller = con;
	}
	private GoujianDetailController controller;

	@Override
	public final void valueChanged(
			ListSelectionEvent lse) {
		// Only the final event of a multi-step selection change is handled.
		if (lse.getValueIsAdjusting()) {
			return;
		}
		// 选中行
		int r = controller.cdTable.getSelectedRow();
		if (r == -1) { // 未选中
			return;
		}
		// 转到选中的照片
		ImagePanel imgPanel = (ImagePanel) controller.panel.getPicPanel();
		imgPanel.setSelectIndex(r);
	}
}
