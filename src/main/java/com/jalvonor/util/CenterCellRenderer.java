package com.jalvonor.util;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 居中显示的单元格
 */
final class CenterCellRenderer extends DefaultTableCellRenderer {

	CenterCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
