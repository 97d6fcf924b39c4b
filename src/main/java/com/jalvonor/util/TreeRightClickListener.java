/*
 * Mouse listener for a tree. When the right button is released over a node, it passes that node's
 * path and the event to BaogaoViewer.handlePath for the owning viewer.
 */
package com.jalvonor.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

final class TreeRightClickListener extends MouseAdapter {

	private BaogaoViewer owner;
    
    TreeRightClickListener(BaogaoViewer owner) {
		super();
		this.owner = owner;
	}
    
    @Override
	public final void mouseReleased(MouseEvent e) {
		JTree tree = (JTree) e.getComponent();
		TreePath tp = tree.getPathForLocation(e.getX(), e.getY());
		// A release that is not over any node row is ignored.
		if (tp == null) {
			return;
		}
		if (SwingUtilities.isRightMouseButton(e)) {
			BaogaoViewer.handlePath(owner, tp, e);
		}
	}
}
