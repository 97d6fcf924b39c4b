package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * 服务器设置：服务器地址（主机:端口 或 http://主机:端口/）
 */
public class SetServerDialog extends JDialog {
	public JTextField ipField = new JTextField(24);
	public JButton okButton = FormPanel.button("common.ok");
	public JButton cancelButton = FormPanel.button("common.cancel");

	public SetServerDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setTitle(HtyclientView.getView().getResource("server.title"));
		FormPanel form = new FormPanel();
		form.addRow("config.serverIP", ipField);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(FormPanel.buttons(okButton, cancelButton), BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}
}
