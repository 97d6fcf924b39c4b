package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 设置对话框共用的表单：每行一个标签和一个输入框
 */
public class FormPanel extends JPanel {
	private int row = 0;

	public FormPanel() {
		super(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}

	/** 添加一行，标签取自资源 key */
	public <T extends JComponent> T addRow(String key, T field) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = row++;
		add(new JLabel(HtyclientView.getView().getResource(key)), c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		add(field, c);
		return field;
	}

	/** 右对齐的按钮行 */
	public static JPanel buttons(JButton... buttons) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : buttons) {
			panel.add(button);
		}
		return panel;
	}

	static JButton button(String key) {
		return new JButton(HtyclientView.getView().getResource(key));
	}
}
