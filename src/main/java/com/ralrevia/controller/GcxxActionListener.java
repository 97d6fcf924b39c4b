/*
 * When the gcxx button is clicked, builds a BaogaoActions from the goujian currently loaded in the
 * detail controller and that goujian's getGcxx result.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GongChengObject;

/**
 * 工程信息 监听事件
 */
final class GcxxActionListener implements java.awt.event.ActionListener {

	GcxxActionListener(GoujianDetailController con) {
		this.controller = con;
	}
	private GoujianDetailController controller;

	@Override
	public final void actionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		GongChengObject gongchengObject = this.controller.goujian.getGcxx();
		new BaogaoActions(this.controller.goujian,
				gongchengObject);
	}
}
