/*
 * Forwards any action event to the owning BaogaoActions by calling its copyToComponents method.
 */
package com.ralrevia.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {
	private BaogaoActions owner;
	ClearActionListener(BaogaoActions owner) { this.owner = owner; }
	@Override
	public final void actionPerformed(final ActionEvent e)  {
		owner.copyToComponents();
	}
}
