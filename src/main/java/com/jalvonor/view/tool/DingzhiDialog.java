package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * 设置对话框：控制器把各设置页加入 jTabbedPane1
 */
public class DingzhiDialog extends JDialog {
	public JTabbedPane jTabbedPane1 = new JTabbedPane();
	public JButton okButton = FormPanel.button("common.ok");
	public JButton cancelButton = FormPanel.button("common.cancel");

	public DingzhiDialog(Frame parent, boolean modal) {
		super(parent, modal);
		setTitle(HtyclientView.getView().getResource("login.title"));
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		getContentPane().add(FormPanel.buttons(okButton, cancelButton), BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setSize(460, 420);
	}
}
