package com.jalvonor.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import unnamed.IntTripleHandler;

/**
 * 构件列表中拖动行：传递“起始行,行数”，放下时交给 IntTripleHandler 移动
 */
public final class GoujianTransferHandler extends TransferHandler {

	private final IntTripleHandler handler;

	public GoujianTransferHandler(IntTripleHandler handler) {
		this.handler = handler;
	}

	@Override
	public final int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected final Transferable createTransferable(JComponent c) {
		int[] rows = ((JTable) c).getSelectedRows();
		return new StringSelection(rows[0] + "," + rows.length);
	}

	@Override
	public final boolean canImport(TransferSupport support) {
		return support.isDrop() && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	public final boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		String[] moved;
		int from, count;
		try {
			moved = ((String) support.getTransferable().getTransferData(DataFlavor.stringFlavor)).split(",");
			from = Integer.parseInt(moved[0]);
			count = Integer.parseInt(moved[1]);
		} catch (Exception e) {
			return false; // 不是拖动的行
		}
		int row = ((JTable.DropLocation) support.getDropLocation()).getRow();
		if (row >= from && row <= from + count) {
			return false; // 放回原处
		}
		// 插入位置在移动的行之后时，移除这些行后目标位置前移
		handler.handle(from, count, row > from ? row - count : row);
		return true;
	}
}
