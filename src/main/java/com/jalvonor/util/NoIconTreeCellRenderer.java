/*
 * Tree cell renderer that shows nodes as text only. The leaf icon is cleared when the renderer is
 * built, and each rendered node's icon is cleared after the default rendering.
 */
package com.jalvonor.util;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class NoIconTreeCellRenderer extends DefaultTreeCellRenderer {

	public NoIconTreeCellRenderer(BaogaoViewer owner) {
		super();
		setLeafIcon(null);
	}
	
	@Override
	public final Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// This must come after the super call, because that call sets the open, closed or leaf
		// icon for the node.
		setIcon(null);
		return this;
	}

}
