package com.jalvonor.view;

import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * 从手机导入构件: 提示信息、进度条、导入/取消按钮 (由 PhoneImportController 控制)
 */
public class GoujianImportFromPhone extends JDialog {

	public JLabel messageLabel;
	public JProgressBar progressBar;
	public JButton okButton;
	public JButton cancelButton;

	public GoujianImportFromPhone(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("com/jalvonor/resources/message");
		setTitle(bundle.getString("importGoujianFromPhone.Action.text"));
		messageLabel = new JLabel(" ");
		messageLabel.setBorder(BorderFactory.createEmptyBorder(16, 16, 8, 16));
		progressBar = new JProgressBar();
		okButton = new JButton(bundle.getString("gj.import.phone.ok"));
		cancelButton = new JButton(bundle.getString("common.cancel"));
		JPanel buttons = FormPanel.buttons(okButton, cancelButton);
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(0, 16, 8, 16));
		center.add(progressBar, BorderLayout.NORTH);
		getContentPane().add(messageLabel, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// 关闭窗口等同于取消
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelButton.doClick();
			}
		});
		pack();
		setSize(420, getHeight());
	}

	public static void main(String args[]) {
		EventQueue.invokeLater(new GoujianImportFromPhoneLauncher());
	}
}
