package unnamed;

import com.jalvonor.HtyclientView;
import com.ralrevia.controller.CopyRowsAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * 表格的选择菜单：全选、取消选择、复制选中行
 */
public class TableSelectionMenu extends JMenu implements ActionListener {
	private final JTable table;
	private final JMenuItem selectAll;

	public TableSelectionMenu(JTable table) {
		super(HtyclientView.getView().getResource("table.selection"));
		this.table = table;
		selectAll = add(HtyclientView.getView().getResource("table.selectAll"));
		selectAll.addActionListener(this);
		add(HtyclientView.getView().getResource("table.clearSelection")).addActionListener(this);
		JMenuItem copy = add(HtyclientView.getView().getResource("table.copy"));
		copy.setActionCommand("Copy");
		copy.addActionListener(new CopyRowsAction(table));
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == selectAll) {
			table.selectAll();
		} else {
			table.clearSelection();
		}
	}
}
