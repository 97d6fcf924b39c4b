package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;

/**
 * 进入系统设置前输入密码
 */
public class LoginDialog extends JDialog {
	public JButton okButton = FormPanel.button("common.ok");
	public JPasswordField passwordField = new JPasswordField(16);

	public LoginDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setTitle(HtyclientView.getView().getResource("login.title"));
		FormPanel form = new FormPanel();
		form.addRow("login.password", passwordField);
		JButton cancelButton = FormPanel.button("common.cancel");
		cancelButton.addActionListener(e -> setVisible(false));
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(FormPanel.buttons(okButton, cancelButton), BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}
}
