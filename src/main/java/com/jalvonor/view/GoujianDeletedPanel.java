package com.jalvonor.view;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 回收站面板：已删除构件的数量和表格
 */
public class GoujianDeletedPanel extends JPanel {
	public final JTable jTable1 = new JTable();
	public final JTextField goujianzongshu = new JTextField(5);

	public GoujianDeletedPanel() {
		super(new BorderLayout());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(HtyclientView.getView().getResource("gj.deleted.total")));
		goujianzongshu.setEditable(false);
		goujianzongshu.addActionListener(new GoujianDeletedPanelActionListener(this));
		top.add(goujianzongshu);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(jTable1), BorderLayout.CENTER);
	}

	void goujianzongshuActionPerformed(ActionEvent evt) {
		// 数量只读，无需处理
	}
}
