/*
 * Opens the settings dialog with a system configuration tab. It also builds a unit information
 * tab, which is not added to the tabbed pane but is saved by the OK listener along with the
 * configuration.
 */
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

		unitInfoTab = new UnitInfoTab();
		systemConfigTab = new SystemConfigTab();
		dialog.jTabbedPane1.addTab("系统配置",
				systemConfigTab.getComponent());
		dialog.okButton.addActionListener(new SettingsOkListener(this));
		dialog.cancelButton
				.addActionListener(new SettingsCancelListener(this));
		dialog.setVisible(true);
	}
}
