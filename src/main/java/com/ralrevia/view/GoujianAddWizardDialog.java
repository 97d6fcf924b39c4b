package com.ralrevia.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.view.tool.FormPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 构件添加向导窗口：构件数、每个构件的裂缝数、每条裂缝的测点数、名称、部位、类型，以及随机缝宽（需授权）
 */
public class GoujianAddWizardDialog extends JDialog {

	public JButton addButton;
	public JButton cancelButton;
	private final JTextField gjs = new JTextField(10);
	private final JTextField lfs = new JTextField(10);
	private final JTextField cds = new JTextField(10);
	private final JTextField gjmc = new JTextField(10);
	private final JTextField gjbw = new JTextField(10);
	private final JComboBox gjlx = new JComboBox();
	private final JCheckBox rndCheckbox;
	private final JTextField lfsd = new JTextField(10);
	private final JTextField zfpc = new JTextField(10);
	private final JLabel lfsdLabel;
	private final JLabel zfpcLabel;
	private final JPanel form = new JPanel(new GridBagLayout());
	private int row = 0;

	public GoujianAddWizardDialog(Frame parent, boolean modal) {
		super(parent, modal);
		HtyclientView view = HtyclientView.getView();
		setTitle(view.getResource("gj.wizard.title"));
		gjlx.addItem(view.getResource("gj.type.liang"));
		gjlx.addItem(view.getResource("gj.type.ban"));
		addRow(view.getResource("gj.wizard.gjs"), gjs);
		addRow(view.getResource("gj.wizard.lfs"), lfs);
		addRow(view.getResource("gj.wizard.cds"), cds);
		addRow(view.getResource("gj.name"), gjmc);
		addRow(view.getResource("gj.gjbw"), gjbw);
		addRow(view.getResource("gj.type"), gjlx);
		rndCheckbox = new JCheckBox(view.getResource("gj.wizard.rnd"));
		form.add(rndCheckbox, cell(0, row++));
		lfsdLabel = addRow(view.getResource("gj.wizard.lfsd"), lfsd);
		zfpcLabel = addRow(view.getResource("gj.wizard.zfpc"), zfpc);
		form.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));

		addButton = new JButton(view.getResource("gj.wizard.add"));
		cancelButton = new JButton(view.getResource("gj.wizard.cancel"));
		JPanel buttons = FormPanel.buttons(addButton, cancelButton);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(addButton);
		for (java.awt.Component c : new java.awt.Component[] { rndCheckbox, lfsdLabel, lfsd, zfpcLabel, zfpc }) {
			c.setVisible(false); // 随机缝宽需授权，默认隐藏
		}
		setResizable(false);
		pack();
	}

	private JLabel addRow(String text, java.awt.Component field) {
		JLabel label = new JLabel(text);
		form.add(label, cell(0, row));
		form.add(field, cell(1, row++));
		return label;
	}

	private static GridBagConstraints cell(int x, int y) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(3, 3, 3, 3);
		return c;
	}

	public JCheckBox getRndCheckbox() {
		return rndCheckbox;
	}

	public JTextField getGjs() {
		return gjs;
	}

	public JTextField getLfs() {
		return lfs;
	}

	public JTextField getCds() {
		return cds;
	}

	public JTextField getLfsd() {
		return lfsd;
	}

	public JTextField getZfpc() {
		return zfpc;
	}

	public JTextField getGjmc() {
		return gjmc;
	}

	public JTextField getGjbw() {
		return gjbw;
	}

	public JComboBox getGjlx() {
		return gjlx;
	}

	public JLabel getLfsdLabel() {
		return lfsdLabel;
	}

	public JLabel getZfpcLabel() {
		return zfpcLabel;
	}
}
