/*
 * Shows a scrollable preview of every page of a list of JasperPrint reports, with a toolbar for
 * zoom, Word and PDF export, printing and closing. The constructor builds the toolbar and then
 * calls showPages, which stacks one JRViewerPanel per page in a single column; changing the zoom
 * rebuilds the whole column. All button and combo events go through onComponentEvent, which starts
 * print and export tasks on new threads; those tasks read jasperPrints and toggle the
 * package-private buttons directly.
 */
package com.jalvonor.view;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class PrintPreviewFrame extends javax.swing.JFrame implements java.awt.event.ActionListener, java.awt.event.ItemListener
{
	/**
	 * Package-private so the print and export tasks can log through it.
	 */
	static Logger log = Logger.getLogger(PrintPreviewFrame.class);
	
	JButton printButton = null;
	
	JButton exportWordButton = null;
	
	JButton exportExcelButton = null;
	
	JButton exportPdfButton = null;

	private JButton cancelButton = null;

	private JComboBox zoomComboBox = null;
	
	/**
	 * showPages iterates this in the constructor, so it must be non-null there even though the
	 * tasks also check for null.
	 */
	List jasperPrints = null;

	private JScrollPane scrollPane = null;

	public PrintPreviewFrame(List jasperPrints)
	{
		this.jasperPrints = jasperPrints;
		setLayout(new BorderLayout());
		ResourceBundle resourceBundle = HtyclientView.getView().getResourceBundle();
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(new JLabel(resourceBundle.getString("print.zoom")));
		zoomComboBox = new JComboBox(new String[] { "200%", "175%", "150%", "125%", "100%", "75%", "50%" });
		// Index 4 is "100%", matching the showPages(1f) call at the end of the constructor.
		zoomComboBox.setSelectedIndex(4);
		// The listener is added after the initial selection, so setting index 4 does not trigger a
		// rebuild.
		zoomComboBox.addItemListener(this);
		panel.add(zoomComboBox);
		exportWordButton = new JButton();
		exportWordButton.setText(resourceBundle.getString("print.export.word"));
		exportWordButton.addActionListener(this);
		panel.add(exportWordButton);
		// the excel button is created but not placed on the toolbar
		exportExcelButton = new JButton();
		exportExcelButton.setText(resourceBundle.getString("print.export.excel"));
		exportExcelButton.addActionListener(this);
		exportPdfButton = new JButton();
		exportPdfButton.setText(resourceBundle.getString("print.export.pdf"));
		exportPdfButton.addActionListener(this);
		panel.add(exportPdfButton);
		printButton = new JButton();
		printButton.setText(resourceBundle.getString("print.print"));
		printButton.addActionListener(this);
		panel.add(printButton);
		cancelButton = new JButton();
		cancelButton.setText(resourceBundle.getString("print.cancel"));
		cancelButton.addActionListener(this);
		panel.add(cancelButton);
		add(panel, BorderLayout.NORTH);
		setSize(1050, 768);
		ReportManager.centerOnFrame(this);
		setTitle(resourceBundle.getString("print.dialog.title"));
		setIconImage(HtyclientView.getView().getResourceMap().getImageIcon("printview.icon").getImage());

		showPages(1f);
	}


	private void showPages(Float zoom)
	{
		// Removing the previous scroll pane keeps exactly one component in the CENTER region.
		if (scrollPane != null)
		{// 先移除原来的滚动
			remove(scrollPane);
		}
		JPanel pages = new JPanel();
		pages.setLayout(new GridBagLayout());
		pages.setBackground(new Color(171, 171, 171));

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		// 5 pixels above and below each page panel leaves a 10-pixel gap between pages.
		constraints.insets = new Insets(5, 0, 5, 0);

		for (Iterator iterator = jasperPrints.iterator(); iterator.hasNext();)
		{
			JasperPrint jasperPrint = (JasperPrint) iterator.next();
			// Each page of each report gets its own panel; gridy is increased before each add, so
			// the first page goes in row 1 and pages follow list order.
			for (int i = 0; i < jasperPrint.getPages().size(); i++)
			{
				JRViewerPanel panel = new JRViewerPanel(jasperPrint, i, zoom);
				constraints.gridy++;
				// Layout later uses the preferred size that JRViewerPanel.refreshPage sets, not
				// this size.
				panel.setSize(jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
				pages.add(panel, constraints);
			}
		}

		scrollPane = new JScrollPane();
		scrollPane.setViewportView(pages);
		add(scrollPane, BorderLayout.CENTER);
		// revalidate lays out the newly added scroll pane and its page panels.
		revalidate();
	}

	private void onComponentEvent(AWTEvent e)
	{
		if (e.getSource() == cancelButton)
		{// 取消
			setVisible(false);
		}
		else if (e.getSource() == printButton)
		{// 打印
			// Printing runs on its own thread, off the event dispatch thread.
			new Thread(new PrintTask(this)).start();
		}
		else if (e.getSource() == zoomComboBox)
		{// 缩放
			String selectedValue = (String) zoomComboBox.getSelectedItem();
			if (selectedValue.equals("默认"))
			{
				return;
			}
			// Example: "150%" becomes "150", then 150 / 100 = 1.5, and JRViewerPanel enlarges that
			// further.
			showPages(Float.valueOf(selectedValue.replace("%", "")) / 100);
		}
		else if (e.getSource() == exportWordButton)
		{// 导出word
			// Each export also runs on a fresh thread; each task disables and re-enables its own
			// button.
			new Thread(new DocxExportTask(this)).start();
		}
		else if (e.getSource() == exportPdfButton)
		{// 导出pdf
			new Thread(new PdfExportTask(this)).start();
		}
		else if (e.getSource() == exportExcelButton)
		{// 导出excel
			new Thread(new XlsxExportTask(this)).start();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		onComponentEvent(e);
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		onComponentEvent(e);
	}
}
