package com.ralrevia.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 从服务器导入：登录，委托编号列表（编号、构件数），所选委托的构件，导入
 */
public class GoujianImportFromServerLogin extends JDialog {
	public JTextField userNameTextField = new JTextField(12);
	public JPasswordField passwordField = new JPasswordField(12);
	public JCheckBox remenberMeCheckBox;
	public JButton okButton;
	public JButton importButton;
	public JButton deleteButton;
	public JButton cancelButton;
	public JTable wtbhTable;
	public JTable goujianTable;
	public JProgressBar progressBar = new JProgressBar();

	public GoujianImportFromServerLogin(Frame parent, boolean modal) {
		super(parent, modal);
		HtyclientView view = HtyclientView.getView();
		setTitle(view.getResource("importGoujianFromServer.Action.text"));
		remenberMeCheckBox = new JCheckBox(view.getResource("server.remember"));
		okButton = new JButton(view.getResource("server.login"));
		importButton = new JButton(view.getResource("server.import"));
		deleteButton = new JButton(view.getResource("server.delete"));
		cancelButton = new JButton(view.getResource("common.cancel"));
		wtbhTable = table(view.getResource("server.wtbh"), view.getResource("server.gjs"));
		wtbhTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		goujianTable = table(view.getResource("server.bh"), view.getResource("gj.name"), view.getResource("gj.lfs"),
				view.getResource("gj.zdkd"), view.getResource("gj.csrq"));

		JPanel login = new JPanel(new FlowLayout(FlowLayout.LEFT));
		FormPanel form = new FormPanel();
		form.addRow("server.user", userNameTextField);
		form.addRow("login.password", passwordField);
		login.add(form);
		login.add(remenberMeCheckBox);
		login.add(okButton);
		JScrollPane wtbh = new JScrollPane(wtbhTable);
		wtbh.setPreferredSize(new Dimension(220, 260));
		JScrollPane goujian = new JScrollPane(goujianTable);
		goujian.setPreferredSize(new Dimension(460, 260));
		JPanel tables = new JPanel(new BorderLayout(6, 6));
		tables.add(wtbh, BorderLayout.WEST);
		tables.add(goujian, BorderLayout.CENTER);
		JPanel bottom = new JPanel(new GridLayout(2, 1));
		bottom.add(progressBar);
		bottom.add(FormPanel.buttons(importButton, deleteButton, cancelButton));
		getContentPane().add(login, BorderLayout.NORTH);
		getContentPane().add(tables, BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		pack();
	}

	private static JTable table(String... columns) {
		return new JTable(new DefaultTableModel(columns, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
	}
}
