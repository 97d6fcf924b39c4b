/*
 * Settings tab that binds the system configuration panel to the object held by
 * SystemConfigManager. On save, it hands that same object back to the manager to store.
 */
package unnamed;

import com.ralrevia.controller.BaogaoActions;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.view.tool.SystemConfigPanel;

import javax.swing.JComponent;

public final class SystemConfigTab extends BaseListController {
	private SystemConfigPanel panel = null;
	private SystemConfigObject config = null;

	public SystemConfigTab() {
		panel = new SystemConfigPanel();

		config = SystemConfigManager.getInstance().getConfig();

		BaogaoActions.createBindings(config, panel);
	}

	public final void save() {
		SystemConfigManager.getInstance().saveConfig(config);
	}

	@Override
	public final JComponent getComponent() {
		return this.panel;
	}

	@Override
	protected final void initTable() {
	}
}
