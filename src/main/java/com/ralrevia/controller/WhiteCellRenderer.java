/*
 * Table cell renderer that draws unselected cells on white with no border; one instance is shared
 * by both detail tables.
 */
package com.ralrevia.controller;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class WhiteCellRenderer extends DefaultTableCellRenderer {

	WhiteCellRenderer(GoujianDetailController aThis) {
	}

	@Override
	public final Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		// DefaultTableCellRenderer.setBackground stores the unselected colour, so unselected cells
		// turn white while selected cells keep the table's selection colour.
		setBackground(Color.white); // 在这里把颜色改成white，默认是配色的颜色
		JLabel cell = (JLabel) super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		// This runs after super, which sets the focus border, so the focus border is dropped as
		// well.
		setBorder(null); // 去掉边框
		return cell;
	}

}
