/*
 * Hides the owner's dialog when the project-information dialog's OK button fires, by calling
 * BaogaoActions.hideDialog.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 工程信息对话框 okButton 事件
 *
 */
final class ProjectOkListener implements ActionListener {
	private BaogaoActions owner;
	ProjectOkListener(BaogaoActions owner) { this.owner = owner; }
	@Override
	public final void actionPerformed(final ActionEvent e)  {
		owner.hideDialog();
	}
}
