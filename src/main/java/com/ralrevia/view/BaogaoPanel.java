package com.ralrevia.view;

import com.jalvonor.util.DatePickerField;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 报告明细面板：报告中打印的字段（getter 与 BaogaoObject 属性同名，供 createBindings 绑定）和构件选择表格
 */
public class BaogaoPanel extends JPanel {
	private final FormPanel form = new FormPanel();
	private final JTextField baogaobianhao = form.addRow("bg.list.bgbh", new JTextField(20));
	private final JTextField gcmc = form.addRow("bg.list.gcmc", new JTextField(20));
	private final JTextField wtdw = form.addRow("bg.list.wtdw", new JTextField(20));
	private final DatePickerField baogaoriqi = form.addRow("bg.baogaoriqi", new DatePickerField());
	private final JTable table = new JTable();

	public BaogaoPanel() {
		super(new BorderLayout());
		add(form, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public JTable getTable() {
		return table;
	}

	public JTextField getBaogaobianhao() {
		return baogaobianhao;
	}

	public JTextField getGcmc() {
		return gcmc;
	}

	public JTextField getWtdw() {
		return wtdw;
	}

	public DatePickerField getBaogaoriqi() {
		return baogaoriqi;
	}
}
