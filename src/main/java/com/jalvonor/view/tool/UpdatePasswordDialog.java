package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;

/**
 * 修改系统设置密码：旧密码，新密码输入两次
 */
public class UpdatePasswordDialog extends JDialog {
	public JButton okButton = FormPanel.button("common.ok");
	public JButton cancelButton = FormPanel.button("common.cancel");
	public JPasswordField oldPasswordField = new JPasswordField(16);
	public JPasswordField newPasswordField = new JPasswordField(16);
	public JPasswordField repeatPasswordField = new JPasswordField(16);

	public UpdatePasswordDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setTitle(HtyclientView.getView().getResource("pwd.title"));
		FormPanel form = new FormPanel();
		form.addRow("pwd.old", oldPasswordField);
		form.addRow("pwd.new", newPasswordField);
		form.addRow("pwd.repeat", repeatPasswordField);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(FormPanel.buttons(okButton, cancelButton), BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}
}
