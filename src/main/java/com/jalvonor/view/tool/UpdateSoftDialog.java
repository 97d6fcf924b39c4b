package com.jalvonor.view.tool;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 软件更新: 提示信息、更新/取消按钮 (由 UpdateController 控制)
 */
public class UpdateSoftDialog extends JDialog {

	public JLabel messageLabel;
	public JButton updateButton;
	public JButton cancelButton;

	public UpdateSoftDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("com/jalvonor/resources/message");
		setTitle(bundle.getString("updateSoft.title"));
		messageLabel = new JLabel(" ");
		messageLabel.setBorder(BorderFactory.createEmptyBorder(20, 16, 12, 16));
		updateButton = new JButton(bundle.getString("updateSoft.update"));
		cancelButton = new JButton(bundle.getString("common.cancel"));
		JPanel buttons = FormPanel.buttons(updateButton, cancelButton);
		getContentPane().add(messageLabel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// 关闭窗口等同于取消
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelButton.doClick();
			}
		});
		pack();
		setSize(400, getHeight());
	}
}
