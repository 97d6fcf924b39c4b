package com.jalvonor.view.tool;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 检测仪固件升级: 提示信息、重新检查/升级/取消按钮 (由 UpdateCheckDialog 控制)
 */
public class UpdateHtyDialog extends JDialog {

	public JLabel messageLabel;
	public JButton refreshButton;
	public JButton updateButton;
	public JButton cancelButton;

	public UpdateHtyDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("com/jalvonor/resources/message");
		setTitle(bundle.getString("updateGjy.Action.text"));
		messageLabel = new JLabel(bundle.getString("updateHty.check.message"));
		messageLabel.setBorder(BorderFactory.createEmptyBorder(20, 16, 12, 16));
		refreshButton = new JButton(bundle.getString("updateHty.refresh"));
		updateButton = new JButton(bundle.getString("updateHty.update"));
		cancelButton = new JButton(bundle.getString("common.cancel"));
		JPanel buttons = FormPanel.buttons(refreshButton, updateButton, cancelButton);
		getContentPane().add(messageLabel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(420, 140);
	}
}
