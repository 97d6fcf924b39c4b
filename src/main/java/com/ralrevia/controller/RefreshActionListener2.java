package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 刷新ActionListener handler
 *
 */
final class RefreshActionListener2 implements ActionListener {
	private BaogaoActions owner;
	RefreshActionListener2(BaogaoActions owner) { this.owner = owner; }
	@Override
	public final void actionPerformed(final ActionEvent e)  {
		owner.hideDialog();
	}
}
