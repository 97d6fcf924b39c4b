package com.jalvonor.view;

import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 从测试仪导入构件: 构件总数、全部或指定范围、进度条、导入/刷新/取消按钮 (由 GoujianImportController 控制)
 */
public class GoujianViewInHty extends JDialog {

	public JLabel totalGoujian;
	public JRadioButton allGoujianRadioButton;
	public JRadioButton someGoujianRadioButton;
	public JLabel fromLabel;
	public JTextField fromTextField;
	public JLabel toLabel;
	public JTextField toTextField;
	public JProgressBar progressBar;
	public JButton okButton;
	public JButton refreshButton;
	public JButton cancelButton;

	public GoujianViewInHty(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("com/jalvonor/resources/message");
		setTitle(bundle.getString("importGoujianFromHty.Action.text"));
		totalGoujian = new JLabel(" ");
		allGoujianRadioButton = new JRadioButton(bundle.getString("hty.import.all"));
		someGoujianRadioButton = new JRadioButton(bundle.getString("hty.import.some"));
		ButtonGroup group = new ButtonGroup();
		group.add(allGoujianRadioButton);
		group.add(someGoujianRadioButton);
		fromLabel = new JLabel(bundle.getString("hty.import.from"));
		fromTextField = new JTextField(4);
		toLabel = new JLabel(bundle.getString("hty.import.to"));
		toTextField = new JTextField(4);
		JPanel range = new JPanel(new FlowLayout(FlowLayout.LEFT));
		range.add(someGoujianRadioButton);
		range.add(fromLabel);
		range.add(fromTextField);
		range.add(toLabel);
		range.add(toTextField);
		progressBar = new JProgressBar();
		progressBar.setVisible(false);
		JPanel center = new JPanel(new GridLayout(4, 1));
		center.setBorder(BorderFactory.createEmptyBorder(8, 16, 0, 16));
		center.add(totalGoujian);
		center.add(allGoujianRadioButton);
		center.add(range);
		center.add(progressBar);
		okButton = new JButton(bundle.getString("gj.import.phone.ok"));
		refreshButton = new JButton(bundle.getString("hty.import.refresh"));
		cancelButton = new JButton(bundle.getString("common.cancel"));
		JPanel buttons = FormPanel.buttons(okButton, refreshButton, cancelButton);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(420, 230);
	}

	public static void main(String args[]) {
		EventQueue.invokeLater(new GoujianViewInHtyLauncher());
	}
}
