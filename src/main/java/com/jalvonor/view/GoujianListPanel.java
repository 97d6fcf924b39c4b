package com.jalvonor.view;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 构件列表面板：导入时间、构件总数、构件表格、上移下移按钮
 */
public class GoujianListPanel extends JPanel {
	public final JTable jTable1 = new JTable();
	public final JButton upButton = new JButton(HtyclientView.getView().getResource("gj.list.up"));
	public final JButton downButton = new JButton(HtyclientView.getView().getResource("gj.list.down"));
	public final JTextField daorushijian = new JTextField(14);
	public final JTextField goujianzongshu = new JTextField(5);

	public GoujianListPanel() {
		super(new BorderLayout());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(HtyclientView.getView().getResource("gj.list.drsj")));
		daorushijian.setEditable(false);
		top.add(daorushijian);
		top.add(new JLabel(HtyclientView.getView().getResource("gj.list.total")));
		goujianzongshu.setEditable(false);
		top.add(goujianzongshu);
		top.add(upButton);
		top.add(downButton);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(jTable1), BorderLayout.CENTER);
	}
}
