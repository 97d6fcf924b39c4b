/*
 * When the remember-me box is cleared, removes the stored user name and password from the system
 * config and saves it; checking the box changes nothing here.
 */
package com.ralrevia.controller;

import com.jalvonor.object.SystemConfigObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.SystemConfigManager;

final class RememberMeListener implements ItemListener {
	private ServerImportController owner;

	RememberMeListener(ServerImportController owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(@SuppressWarnings("unused") ItemEvent e) {
		boolean selected = owner.importDialog.remenberMeCheckBox.isSelected(); //记住密码

		// Reads the box itself rather than the event, so the action follows the box's current
		// state.
		if(!selected){
			SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
			config.setRememberName(null);
			config.setRememberPwd(null);
			SystemConfigManager.getInstance().saveConfig(config);
		}
	}
}
