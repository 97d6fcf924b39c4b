package unnamed;

import com.ralrevia.object.GoujianObject;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.lang.SerializationUtils;

/**
 * 将源构件的工程信息(GongChengObject)复制到列表中的其他构件，复制前请用户确认
 */
public final class PropertyCopier {
	private final List targets;
	private final GoujianObject source;
	private final Component parent;
	private final String what; // 被复制的内容，如"工程"
	private final String unit; // 复制的对象，如"构件"

	public PropertyCopier(List targets, Object source, Component parent, String what, String unit) {
		this.targets = targets;
		this.source = (GoujianObject) source;
		this.parent = parent;
		this.what = what;
		this.unit = unit;
	}

	/**
	 * @return 是否已复制
	 */
	public boolean copy() {
		int others = targets.size() - (targets.contains(source) ? 1 : 0);
		if (others <= 0) {
			JOptionPane.showMessageDialog(parent, "没有其他" + unit + "可复制" + what + "信息。", what + "信息",
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if (JOptionPane.showConfirmDialog(parent, "确定将当前" + unit + "的" + what + "信息复制到其他 " + others + " 个" + unit + "吗？",
				what + "信息", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}
		for (Object o : targets) {
			if (o != source) {
				((GoujianObject) o).setGcxx((com.ralrevia.object.GongChengObject) SerializationUtils.clone(source.getGcxx()));
			}
		}
		return true;
	}
}
