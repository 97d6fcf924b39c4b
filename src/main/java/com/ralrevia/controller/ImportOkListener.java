/*
 * Checks the requested goujian range and starts ComponentLoadTask to import it; when no range is
 * chosen, the whole span from 1 to total is used.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.FormValidator;
import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * okButton 事件
 *
 */
final class ImportOkListener implements ActionListener {

	private GoujianImportController controller;

	ImportOkListener(GoujianImportController con) {
		this.controller = con;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
			// control
			if (controller.total == null || controller.total.intValue() <= 0) {
				ReportManager.showWarnMessage( "没有构件可以导入！" );
				return;
			}
			// 验证组件是否有效
			if (!FormValidator.validate(controller.view)) {
				return;
			}
			int from = 1, to = controller.total.intValue();
			// 指定范围
			if (controller.view.someGoujianRadioButton.isSelected()) {
				// For example, with total 20 the range 5 to 12 is accepted, 12 to 5 fails the
				// order check and 5 to 25 fails the upper bound.
				try {
					from = Integer.parseInt(controller.view.fromTextField.getText());
					to = Integer.parseInt(controller.view.toTextField.getText());
					if (from > to) {
						ReportManager.showWarnMessage("构件的开始序号不能大于结束序号！");
						return;
					}
					if (to > controller.total.intValue()) {
						ReportManager.showWarnMessage("构件的结束序号不能大于构件的总数： " + controller.total + "！");
						return;
					}
				} catch (Exception e) {
					ReportManager.showWarnMessage("构件的开始序号和结束序号必须为数字！");
					return;
				}

			}
			// execute task
			controller.importing = true;
			// The constructor takes the end index before the start index.
			ComponentLoadTask task = new ComponentLoadTask(controller, to, from);
			controller.view.refreshButton.setEnabled(false);
			controller.view.okButton.setEnabled(false);
			HtyclientView.getView().getContext().getTaskService().execute(task);
	}
}
