package com.jalvonor.view.tool;

import com.jalvonor.HtyclientView;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 系统配置面板：getter 与 SystemConfigObject 的属性同名（供 createBindings 绑定）
 */
public class SystemConfigPanel extends FormPanel {
	private final JComboBox language = addRow("config.language", new JComboBox(new String[] { "cn", "en", "ko" }));
	private final JComboBox reportPath = addRow("config.reportPath", new JComboBox());
	private final JTextField serverIP = addRow("config.serverIP", new JTextField(20));
	private final JTextField rememberName = addRow("config.rememberName", new JTextField(20));
	private final JTextField rememberPwd = addRow("config.rememberPwd", new JPasswordField(20));

	public SystemConfigPanel() {
		language.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
					boolean focus) {
				String text = value == null ? "" : HtyclientView.getView().getResource("language_" + value + ".Action.text");
				return super.getListCellRendererComponent(list, text, index, selected, focus);
			}
		});
		// report/ 下的每个目录是一套报告模板
		File[] files = new File("report").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isDirectory()) {
					reportPath.addItem(file.getName());
				}
			}
		}
	}

	public JComboBox getLanguage() {
		return language;
	}

	public JComboBox getReportPath() {
		return reportPath;
	}

	public JTextField getServerIP() {
		return serverIP;
	}

	public JTextField getRememberName() {
		return rememberName;
	}

	public JTextField getRememberPwd() {
		return rememberPwd;
	}
}
