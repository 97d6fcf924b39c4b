package unnamed;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * 右侧编辑面板的控制器基类
 */
public abstract class BaseListController {

	/** 初始化表格等控件 */
	protected abstract void initTable();

	/** 控制器管理的面板 */
	public abstract JComponent getComponent();

	/** 右侧面板显示的内容 */
	public JComponent getContent() {
		return getComponent();
	}

	/** 表格选中行（第一列为构件或报告）的编号，供菜单和工具栏的动作使用 */
	public static Integer[] selectedIds(JTable table) {
		int[] rows = table.getSelectedRows();
		Integer[] ids = new Integer[rows.length];
		for (int i = 0; i < rows.length; i++) {
			Object obj = table.getValueAt(rows[i], 0);
			ids[i] = obj instanceof GoujianObject ? ((GoujianObject) obj).getId() : ((BaogaoObject) obj).getId();
		}
		return ids;
	}

	/** 离开页面时释放资源 */
	public void dispose() {
	}
}
