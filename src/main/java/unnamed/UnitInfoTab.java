/*
 * Settings tab that edits unit information. It loads a JSON-serialized object from the danweixinxi
 * parameter and binds it to its panel. On save, it serializes the bound object back to the same
 * parameter.
 */
package unnamed;

import com.ralrevia.controller.BaogaoActions;
import com.jalvonor.object.DanweixinxiObject;
import com.jalvonor.view.tool.DanweixinxiPanel;

import java.io.IOException;

import javax.swing.JComponent;

import org.apache.commons.lang.StringUtils;

public final class UnitInfoTab extends BaseListController {
	public static String key = "danweixinxi";

	private DanweixinxiPanel panel = null;
	private DanweixinxiObject unitInfo = null;

	public UnitInfoTab() {
		panel = new DanweixinxiPanel();

		String json = ParamDao.getInstance().getParam(key);
		// A missing or blank entry starts from an empty object.
		if (StringUtils.isBlank(json)) {
			unitInfo = new DanweixinxiObject();
		} else {
			unitInfo = (DanweixinxiObject) BaogaoActions.fromJson(json);
		}
		BaogaoActions.createBindings(unitInfo, panel);
	}

	public final void save() {
		try {
			// Serialization errors are printed and nothing is written.
			String json = BaogaoActions.toJson(unitInfo);
			ParamDao.getInstance().setParam(key, json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final JComponent getComponent() {
		return this.panel;
	}

	@Override
	protected final void initTable() {
	}
}
