package com.jalvonor.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * 表单验证: 表单中各组件的输入检查 (InputVerifier) 都通过时为 true
 */
public class FormValidator {

	public static boolean validate(Container form) {
		for (Component c : form.getComponents()) {
			InputVerifier verifier = c instanceof JComponent ? ((JComponent) c).getInputVerifier() : null;
			if (verifier != null && !verifier.verify((JComponent) c)) {
				return false;
			}
			if (c instanceof Container && !validate((Container) c)) {
				return false;
			}
		}
		return true;
	}
}
