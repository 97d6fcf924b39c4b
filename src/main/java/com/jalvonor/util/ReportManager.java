/*
 * Combines static dialog and table helpers with a lazily created singleton that holds an in-memory
 * list of BaogaoObject reports. Each message helper shows a JOptionPane over the main view's
 * frame. It shows the dialog directly on the event thread, and otherwise hands a dialog task to
 * that thread. The report methods search and edit the list by linear scans, and new ids come from
 * nextReportId. initTableWithWidths prepares a JTable's model and centred renderers. fillTable
 * then fills the rows from beans, one ErrorInfo per column.
 */
package com.jalvonor.util;

import com.ralrevia.object.BaogaoObject;
import com.jalvonor.HtyclientView;

import java.awt.Container;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.beansbinding.BeanProperty;

public class ReportManager
{
	public static void showErrorMessage(String message)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
					"common.dialog.title.error"), JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// Off the event thread the error dialog is queued, so the caller returns before the
			// dialog appears.
			SwingUtilities.invokeLater(new ErrorDialogTask(message));
		}
	}

	public static void showWarnMessage(String message)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
					"common.dialog.title.warn"), JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			SwingUtilities.invokeLater(new WarnDialogTask(message));
		}
	}

	public static void showInfoMessage(String message)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			JOptionPane.showMessageDialog(HtyclientView.getView().getFrame(),
					message, HtyclientView.getView().getResource("common.dialog.title.info"), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			try
			{
				// Unlike error and warning messages, this blocks the calling thread until the
				// dialog is dismissed; an interrupt or a failure in the dialog only prints a stack
				// trace.
				SwingUtilities.invokeAndWait(new InfoDialogTask(message));
			}
			catch (InvocationTargetException | InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static int showConfirmMessage(String message)
	{
		// Unlike the other helpers, this call runs on the calling thread. It returns YES_OPTION,
		// NO_OPTION, or CLOSED_OPTION when the dialog is closed without a choice.
		return JOptionPane
				.showConfirmDialog(HtyclientView.getView().getFrame(), message, HtyclientView.getView().getResource(
						"common.dialog.title.warn"), JOptionPane.YES_NO_OPTION);
	}

	public static void centerOnFrame(Container jDialog)
	{
		Point fp = HtyclientView.getView().getFrame().getLocation();
		// A frame at (100,50) sized 800x600 and a 200x100 dialog give (100+300, 50+250) =
		// (400,300); a dialog larger than the frame gets a smaller offset than the frame's corner.
		jDialog.setLocation(fp.x + (HtyclientView.getView().getFrame().getWidth() - jDialog.getWidth()) / 2, fp.y
				+ (HtyclientView.getView().getFrame().getHeight() - jDialog.getHeight()) / 2);
	}

	/**
	 * Raw list of BaogaoObject, assigned only in the private constructor.
	 */
	private List reports;

	private ReportManager()
	{
		reports = new ArrayList();
	}

	public void clearReports()
	{
		if (reports != null)
		{
			reports.clear();
		}
	}

	public void addReport(BaogaoObject baogao)
	{
		// Only reports without an id are numbered: the id is one above the current maximum, and
		// the report number is its zero-padded text. Reports that already have an id are added
		// without a duplicate check.
		if (baogao.getId() == null)
		{
			baogao.setId(ReportManager.getInstance().nextReportId());
			baogao.setBaogaobianhao(TextFormats.zeroPad(baogao.getId().intValue()));
		}
		reports.add(baogao);
	}

	public BaogaoObject findReportById(Integer id)
	{
		if (reports == null)
		{
			return null;
		}
		Iterator iterator = reports.iterator();
		BaogaoObject bg = null;
		while (iterator.hasNext())
		{
			bg = (BaogaoObject) iterator.next();
			// Every stored report needs a non-null id here, or the comparison throws.
			if (bg.getId().equals(id))
			{
				return bg;
			}
		}
		return null;
	}

	public BaogaoObject findReportByGoujian(Integer id)
	{
		if (reports == null)
		{
			return null;
		}
		Iterator iterator = reports.iterator();
		BaogaoObject bg = null;
		while (iterator.hasNext())
		{
			bg = (BaogaoObject) iterator.next();
			// Returns the first report in list order whose containsGoujian accepts the id.
			if (bg.containsGoujian(id))
			{
				return bg;
			}
		}
		return null;
	}

	public BaogaoObject removeReportById(Integer id)
	{
		Iterator iterator = reports.iterator();
		BaogaoObject bg = null;
		while (iterator.hasNext())
		{
			bg = (BaogaoObject) iterator.next();
			if (bg.getId().equals(id))
			{
				// The method returns right after removing, so the iterator is never advanced after
				// the list has changed.
				reports.remove(bg);
				return bg;
			}
		}
		return null;
	}

	public void removeGoujianFromAll(Integer gjId)
	{
		Iterator it = iterator();
		if (it == null)
		{
			// no report list
			return;
		}
		while (it.hasNext())
		{
			BaogaoObject bgo = (BaogaoObject) it.next();
			// Reports without an object order are skipped.
			if (bgo.getObjectOrder() != null)
			{
				bgo.getObjectOrder().remove(gjId);
			}
		}
	}

	public void addGoujianToAll(Integer gjId)
	{
		Iterator it = iterator();
		if (it == null)
		{
			// no report list
			return;
		}
		while (it.hasNext())
		{
			BaogaoObject bgo = (BaogaoObject) it.next();
			// The id is appended only when absent, so repeated calls do not duplicate it.
			if (bgo.getObjectOrder() != null && !bgo.getObjectOrder().contains(gjId))
			{
				bgo.getObjectOrder().add(gjId);
			}
		}
	}

	public int getReportCount()
	{
		return reports.size();
	}

	/**
	 * Ids 1, 4 and 2 give 5, and an empty list gives 1; gaps left by removed reports are not
	 * reused.
	 */
	public int nextReportId()
	{
		if (reports == null)
		{
			return 0;
		}
		Iterator iterator = reports.iterator();
		BaogaoObject bg = null;
		int max = 0;
		while (iterator.hasNext())
		{
			bg = (BaogaoObject) iterator.next();
			if (bg.getId().intValue() > max)
			{
				max = bg.getId().intValue();
			}
		}
		max++;
		return max;
	}

	public Iterator iterator()
	{
		if (reports == null)
		{
			return null;
		}
		return reports.iterator();
	}

	public static ReportManager getInstance()
	{
		// Created on first use; every caller then shares the same report list.
		if (instance == null)
		{
			instance = new ReportManager();
		}
		return instance;
	}

	public List getReports()
	{
		return reports;
	}

	private static ReportManager instance = null;

	public static void initTable(String[] columns, JTable listTable)
	{
		// Uses a new ReportTableModel, a CenterCellRenderer and no width limits.
		initTableWithWidths(columns, null, listTable, null, null, 0);
	}

	public static void initTableWithWidths(String[] columns, int[] colWidths, JTable listTable, DefaultTableModel model,
			DefaultTableCellRenderer tcr, int staticRowCount)
	{
		if (model == null)
		{
			model = new ReportTableModel();
		}

		// Columns are set before the model is installed, so the table builds its columns from
		// these identifiers before the loop below reads them.
		model.setColumnIdentifiers(columns);
		listTable.setModel(model);

		if (tcr==null)
		{
			tcr = new CenterCellRenderer();
		}
		// A renderer passed in is also forced to centre, and one instance is shared by every
		// column.
		tcr.setHorizontalAlignment(SwingConstants.CENTER);
		for (int i = 0; i < listTable.getColumnCount(); i++)
		{
			listTable.getColumnModel().getColumn(i).setCellRenderer(tcr);
			// Widths act only as maximums; with {0, 80}, only the second column is capped, and
			// missing or non-positive entries leave a column unlimited.
			if (colWidths != null && colWidths.length > i && colWidths[i] > 0)
			{
				listTable.getColumnModel().getColumn(i).setMaxWidth(colWidths[i]);
			}

		}

		// Header cells are centred through the header's default renderer, and dragging columns to
		// reorder them is switched off.
		DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) listTable.getTableHeader().getDefaultRenderer();
		listTable.getTableHeader().setReorderingAllowed(false);
		dtcr.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public static void fillTable(JTable listTable, Iterator it, List errorinfoList)
	{
		DefaultTableModel tableModel = (DefaultTableModel) listTable.getModel();
		// Existing rows are cleared first, so a null iterator leaves an empty table.
		tableModel.setRowCount(0);
		// fill the table
		if (it == null)
		{
			return;
		}
		BeanProperty beanProperty;
		Object obj;
		String propertyName;
		Object value;
		int rowIndex = 0;
		while (it.hasNext())
		{
			obj = it.next();
			// assign values
			rowIndex++;
			Vector row = new Vector();
			for (int j = 0; j < errorinfoList.size(); j++)
			{
				ErrorInfo errorInfo = (ErrorInfo) errorinfoList.get(j);
				beanProperty = null;
				if (StringUtils.isNotBlank(errorInfo.getMessage()))
				{
					if ("index".equals(errorInfo.getMessage()))
					{
						value = rowIndex;
					}
					else
					{
						propertyName = errorInfo.getMessage();
						// The message is used as a bean property path on the row object. A null
						// result falls back to the ErrorInfo detail, or to an empty string when
						// there is no detail.
						beanProperty = BeanProperty.create(propertyName);
						value = beanProperty.getValue(obj);
						if (value == null)
						{
							if (errorInfo.getDetail() != null)
							{
								value = errorInfo.getDetail();
							}
							else
							{
								value = "";
							}
						}
						if (value instanceof Boolean)
						{
							// Booleans are shown as the strings "是" or "否" rather than as
							// checkboxes.
							value = ((Boolean) value).booleanValue() ? "是" : "否";
						}
					}
				}
				else
				{
					// A blank message puts the whole row object in the cell, for the renderer to
					// display.
					value = obj;
				}
				row.add(value);
			}
			tableModel.addRow(row);
		}
	}
}
