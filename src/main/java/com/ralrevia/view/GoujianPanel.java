package com.ralrevia.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.DatePickerField;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * 构件明细面板：构件信息（getter 与 GoujianObject 属性同名，供 createBindings 绑定）、裂缝表、测点表、测点照片
 */
public class GoujianPanel extends JPanel {
	private final FormPanel form = new FormPanel();
	private final JLabel bianhao = form.addRow("gj.bianhao", new JLabel());
	private final JTextField gjmc = form.addRow("gj.name", new JTextField(20));
	private final JComboBox gjlx_ = form.addRow("gj.type", new JComboBox());
	private final JTextField gjbw = form.addRow("gj.gjbw", new JTextField(20));
	private final JLabel csrq = form.addRow("gj.csrq", new JLabel());
	private final DatePickerField jzrq = form.addRow("gj.jzrq", new DatePickerField());
	private final JLabel zdkd = form.addRow("gj.zdkd", new JLabel());
	private final JLabel pjkd = form.addRow("gj.pjkd", new JLabel());
	private final JLabel sbbh = form.addRow("gj.sbbh", new JLabel());
	private final JButton gcxxButton = new JButton(HtyclientView.getView().getResource("gc.title"));
	private final JLabel lfxxLabel = new JLabel();
	private final JLabel cdxxLabel = new JLabel();
	private final JTable cequTable = new JTable();
	private final JTable cdTable = new JTable();
	private final ImagePanel picPanel = new ImagePanel();

	public GoujianPanel() {
		super(new BorderLayout());
		JPanel north = new JPanel(new BorderLayout());
		north.add(form, BorderLayout.CENTER);
		north.add(FormPanel.buttons(gcxxButton), BorderLayout.SOUTH);
		add(north, BorderLayout.NORTH);
		JPanel tables = new JPanel(new GridLayout(1, 2, 8, 0));
		tables.add(tablePanel(lfxxLabel, cequTable));
		tables.add(tablePanel(cdxxLabel, cdTable));
		add(tables, BorderLayout.CENTER);
		JScrollPane pics = new JScrollPane(picPanel);
		pics.setPreferredSize(new Dimension(400, 160));
		add(pics, BorderLayout.SOUTH);
	}

	private static JPanel tablePanel(JLabel label, JTable table) {
		JPanel p = new JPanel(new BorderLayout());
		p.add(label, BorderLayout.NORTH);
		table.setPreferredScrollableViewportSize(new Dimension(300, 150));
		p.add(new JScrollPane(table), BorderLayout.CENTER);
		return p;
	}

	public JComboBox getGjlx_() {
		return gjlx_;
	}

	public JLabel getLfxxLabel() {
		return lfxxLabel;
	}

	public JLabel getCdxxLabel() {
		return cdxxLabel;
	}

	public JTable getCequTable() {
		return cequTable;
	}

	public JTable getCdTable() {
		return cdTable;
	}

	public JPanel getPicPanel() {
		return picPanel;
	}

	public JButton getGcxxButton() {
		return gcxxButton;
	}

	public JLabel getBianhao() {
		return bianhao;
	}

	public JTextField getGjmc() {
		return gjmc;
	}

	public JTextField getGjbw() {
		return gjbw;
	}

	public JLabel getCsrq() {
		return csrq;
	}

	public DatePickerField getJzrq() {
		return jzrq;
	}

	public JLabel getZdkd() {
		return zdkd;
	}

	public JLabel getPjkd() {
		return pjkd;
	}

	public JLabel getSbbh() {
		return sbbh;
	}
}
