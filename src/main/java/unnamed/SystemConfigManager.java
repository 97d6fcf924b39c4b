/*
 * Holds the system configuration in memory behind a lazily created shared instance. It loads the
 * configuration as JSON from the systemconfig parameter on first use and writes it back as JSON on
 * save.
 */
package unnamed;

import com.ralrevia.controller.BaogaoActions;
import com.jalvonor.object.SystemConfigObject;

import java.io.IOException;

public final class SystemConfigManager {
	private static SystemConfigManager instance;
	private SystemConfigObject config;

	private SystemConfigManager() {
	}

	public final void saveConfig(SystemConfigObject config) {
		// Memory is updated before serializing, so a failed write still changes what getConfig
		// returns.
		this.config = config;
		try {
			ParamDao.getInstance().setParam("systemconfig",
					BaogaoActions.toJson(config));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final SystemConfigObject getConfig() {
		if (this.config == null) {
			this.config = (SystemConfigObject) BaogaoActions
					.fromJson(ParamDao.getInstance().getParam("systemconfig"));
		}
		// When the stored JSON is missing or parses to null, a new default object is used and
		// kept.
		if (this.config == null) {
			this.config = new SystemConfigObject();
		}
		return this.config;
	}

	public static SystemConfigManager getInstance() {
		if (instance == null) {
			instance = new SystemConfigManager();
		}
		return instance;
	}
}
