/*
 * Label used as the page surface of a JRViewerPanel: when not blank, painting is delegated to the
 * viewer's paintPage instead of normal label drawing.
 */
package com.jalvonor.view;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

final class PageLabel extends JLabel {
	private boolean blank;
	
	private JRViewerPanel viewer;
	
	public PageLabel(JRViewerPanel viewer) {
		super();
		this.viewer = viewer;
	}

	// unless blank, the viewer renders the report page onto this label
	@Override
	public final void paintComponent(final Graphics graphics) {
		if(this.blank)
			super.paintComponent(graphics);
		else {
			// Drawing goes to a copy that is disposed afterwards, so the viewer's transforms and
			// settings never reach the Graphics passed in by Swing.
			Graphics2D g = (Graphics2D) graphics.create();
			viewer.paintPage(g);
			g.dispose();
		}
	}

	public final void resetBlank(boolean b) {
		this.blank = false;
	}

}
