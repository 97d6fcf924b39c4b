package com.ralrevia.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.DatePickerField;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.ComponentSaveListener;

/**
 * 工程信息窗口：每个 GongChengObject 属性一个同名 getter 的输入框（由 BaogaoActions.createBindings 绑定），确定、复制、取消按钮
 */
public class GongChengDialog extends JDialog {

	private final JTextField bbbh = new JTextField(16);
	private final JTextField csry = new JTextField(16);
	private final JTextField gcbh = new JTextField(16);
	private final JTextField gcdz = new JTextField(16);
	private final JTextField gcmc = new JTextField(16);
	private final JTextField jcbh = new JTextField(16);
	private final JTextField jddw = new JTextField(16);
	private final JTextField jdzh = new JTextField(16);
	private final JTextField jglx = new JTextField(16);
	private final JTextField jldw = new JTextField(16);
	private final JTextField jsdw = new JTextField(16);
	private final JTextField sgdw = new JTextField(16);
	private final JTextField sgzh = new JTextField(16);
	private final JTextField sjdw = new JTextField(16);
	private final JTextField wtbh = new JTextField(16);
	private final JTextField wtdw = new JTextField(16);
	private final JTextField wtrq = new DatePickerField();
	private final JTextField yqbh = new JTextField(16);
	private final JTextField yqxh = new JTextField(16);
	private final JButton okButton;
	private final JButton copyButton;
	private final JButton cancelButton;

	public GongChengDialog(Frame parent, boolean modal) {
		super(parent, modal);
		HtyclientView view = HtyclientView.getView();
		setTitle(view.getResource("gc.title"));
		String[] names = "gcmc gcbh gcdz jglx wtdw wtbh wtrq jsdw sgdw sjdw jldw jddw jcbh bbbh csry sgzh jdzh yqbh yqxh".split(" ");
		JTextField[] fields = { gcmc, gcbh, gcdz, jglx, wtdw, wtbh, wtrq, jsdw, sgdw, sjdw, jldw, jddw, jcbh, bbbh, csry, sgzh, jdzh, yqbh, yqxh };
		JPanel form = new JPanel(new GridLayout(0, 4, 6, 6));
		ComponentSaveListener saveListener = new ComponentSaveListener();
		for (int i = 0; i < names.length; i++) {
			form.add(new JLabel(view.getResource("gc." + names[i])));
			form.add(fields[i]);
			// 失去焦点时记住输入的值
			fields[i].putClientProperty("SAVE_KEY", "gc." + names[i]);
			fields[i].addFocusListener(saveListener);
		}
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
		okButton = new JButton(view.getResource("gc.ok"));
		copyButton = new JButton(view.getResource("gc.copy"));
		cancelButton = new JButton(view.getResource("gc.cancel"));
		JPanel buttons = FormPanel.buttons(okButton, copyButton, cancelButton);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getCopyButton() {
		return copyButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JTextField getBbbh() {
		return bbbh;
	}

	public JTextField getCsry() {
		return csry;
	}

	public JTextField getGcbh() {
		return gcbh;
	}

	public JTextField getGcdz() {
		return gcdz;
	}

	public JTextField getGcmc() {
		return gcmc;
	}

	public JTextField getJcbh() {
		return jcbh;
	}

	public JTextField getJddw() {
		return jddw;
	}

	public JTextField getJdzh() {
		return jdzh;
	}

	public JTextField getJglx() {
		return jglx;
	}

	public JTextField getJldw() {
		return jldw;
	}

	public JTextField getJsdw() {
		return jsdw;
	}

	public JTextField getSgdw() {
		return sgdw;
	}

	public JTextField getSgzh() {
		return sgzh;
	}

	public JTextField getSjdw() {
		return sjdw;
	}

	public JTextField getWtbh() {
		return wtbh;
	}

	public JTextField getWtdw() {
		return wtdw;
	}

	public JTextField getWtrq() {
		return wtrq;
	}

	public JTextField getYqbh() {
		return yqbh;
	}

	public JTextField getYqxh() {
		return yqxh;
	}
}
