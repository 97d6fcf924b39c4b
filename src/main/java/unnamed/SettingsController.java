package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.DingzhiDialog;

public final class SettingsController {
	DingzhiDialog dialog = null;

	UnitInfoTab unitInfoTab;
	SystemConfigTab systemConfigTab;

	public SettingsController() {
		dialog = new DingzhiDialog(HtyclientView.getView().getFrame(), true);
		ReportManager.centerOnFrame(dialog);

		final SettingsController self = this;
		self.unitInfoTab = new UnitInfoTab();
		self.systemConfigTab = new SystemConfigTab();
		self.dialog.jTabbedPane1.addTab("系统配置",
				self.systemConfigTab.getComponent());
		self.dialog.okButton.addActionListener(new SettingsOkListener(self));
		self.dialog.cancelButton
				.addActionListener(new SettingsCancelListener(self));
		dialog.setVisible(true);
	}
}
