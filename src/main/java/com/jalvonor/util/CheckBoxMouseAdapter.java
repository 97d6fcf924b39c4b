/*
 * Mouse listener added to each checkbox renderer; a press is passed to the MouseAdapter base,
 * which does nothing with it.
 */
package com.jalvonor.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CheckBoxMouseAdapter extends MouseAdapter {

	
	CheckBoxMouseAdapter(CheckBoxCellRenderer cellRenderer) {
		super();
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		super.mousePressed(e);
	}
}
