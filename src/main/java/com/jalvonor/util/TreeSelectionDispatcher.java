/*
 * Forwards each tree selection change to BaogaoViewer.handlePath, passing the event's path and no
 * mouse event.
 */
package com.jalvonor.util;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionDispatcher implements TreeSelectionListener {
	
	private BaogaoViewer owner;
	
	TreeSelectionDispatcher(BaogaoViewer owner) {
		this.owner = owner;
	}
	
	@Override
	public final void valueChanged(TreeSelectionEvent e) {
		BaogaoViewer.handlePath(owner, e.getPath(), null);
	}
}
