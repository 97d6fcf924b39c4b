package com.ralrevia.view;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 报告列表面板：报告总数和报告表格
 */
public class BaogaoListPanel extends JPanel {
	public final JTable jTable1 = new JTable();
	public final JTextField baogaozongshu = new JTextField(5);

	public BaogaoListPanel() {
		super(new BorderLayout());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(HtyclientView.getView().getResource("bg.list.total")));
		baogaozongshu.setEditable(false);
		top.add(baogaozongshu);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(jTable1), BorderLayout.CENTER);
	}
}
