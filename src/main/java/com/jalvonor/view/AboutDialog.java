package com.jalvonor.view;

import com.jalvonor.Ckyclient;
import com.jalvonor.HtyclientView;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * 关于: 软件名称和版本 (取自 HtyclientView 的资源)
 */
public class AboutDialog extends JDialog {

	private JButton jButton1;

	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		getRootPane().setDefaultButton(jButton1);
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("com/jalvonor/resources/message");
		ResourceMap resourceMap = Application.getInstance(Ckyclient.class).getContext().getResourceMap(HtyclientView.class);
		setTitle(bundle.getString("about.title"));
		JLabel titleLabel = new JLabel(resourceMap.getString("Application.title"));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
		JLabel versionLabel = new JLabel(String.format(bundle.getString("about.version"), resourceMap.getString("Application.version")));
		JPanel info = new JPanel(new GridLayout(2, 1, 0, 8));
		info.setBorder(BorderFactory.createEmptyBorder(20, 24, 12, 24));
		info.add(titleLabel);
		info.add(versionLabel);
		jButton1 = new JButton(bundle.getString("common.close"));
		jButton1.addActionListener(new AboutDialogActionListener(this));
		JPanel buttons = FormPanel.buttons(jButton1);
		getContentPane().add(info, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	void jButton1ActionPerformed(ActionEvent evt) {
		dispose();
	}

	public static void main(String args[]) {
		EventQueue.invokeLater(new AboutDialogLauncher());
	}
}
