package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * 表格的剪贴板动作：Ctrl+C 以命令 "Copy" 交给子类处理
 */
public abstract class BaseTableAction implements ActionListener {
	protected JTable table;
	protected StringSelection selection;
	protected Clipboard clipboard;

	public BaseTableAction(JTable table) {
		this.table = table;
		this.clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		table.registerKeyboardAction(this, "Copy",
				KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false), JComponent.WHEN_FOCUSED);
	}

	@Override
	public abstract void actionPerformed(ActionEvent e);
}
