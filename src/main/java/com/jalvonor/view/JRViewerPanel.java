/*
 * Displays one page of a JasperPrint as a fixed-size Swing panel at a given zoom. The constructor
 * stores report, page index and zoom, builds a grid where a white bordered PageLabel fills the
 * main cells and thin grey strips run along the right and bottom edges, then sizes the panel to
 * the zoomed page. Painting flows from PageLabel.paintComponent into paintPage, which drives one
 * reused Graphics2D exporter for just this page; after the first failure only the error path runs.
 */
package com.jalvonor.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.engine.export.JRGraphics2DExporterParameter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JRViewerPanel extends JPanel
{
	private static final Log log = LogFactory.getLog(JRViewerPanel.class);

	private static final long serialVersionUID = 10200L;
	
	private JasperPrint jasperPrint;

	private int pageIndex;

	/**
	 * Used only when the constructor receives a null zoom; any non-null zoom replaces it.
	 */
	private float zoomRatio = 1.1f;
	
	public static final int REPORT_RESOLUTION = 72;

	private javax.swing.JLabel jLabel1;

	private javax.swing.JPanel jPanel4;

	private javax.swing.JPanel jPanel5;

	private javax.swing.JPanel jPanel6;

	private javax.swing.JPanel jPanel7;

	private javax.swing.JPanel jPanel8;

	private javax.swing.JPanel jPanel9;

	private PageLabel lblPage;

	private JRGraphics2DExporter exporter;

	/**
	 * Scale applied only on the error-drawing path, paintPageError and getPageErrorImage; normal
	 * rendering uses zoomRatio.
	 */
	protected float realZoom;

	/**
	 * Once true it stays true, so paintPage never retries the export for this panel.
	 */
	private boolean pageError;
	
	public JRViewerPanel(JasperPrint jasperPrint, int pageIndex, Float zoom)
	{
		this.jasperPrint = jasperPrint;
		this.pageIndex = pageIndex;
		// Example: 1.0 from the initial preview gives 1.2, and 1.5 from the zoom box gives 1.8.
		if (zoom != null)
		{
			// the requested zoom is enlarged by a fixed factor for display
			zoomRatio = (float) (zoom * 1.2);
		}
		// initComponents must run first because refreshPage uses lblPage, which is created there.
		initComponents();
		refreshPage();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		jPanel4 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		jPanel6 = new javax.swing.JPanel();
		jPanel7 = new javax.swing.JPanel();
		jPanel8 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jPanel9 = new javax.swing.JPanel();
		lblPage = new PageLabel(this);

		setMinimumSize(new java.awt.Dimension(450, 150));
		setPreferredSize(new java.awt.Dimension(450, 150));
		setLayout(new java.awt.BorderLayout());

		jPanel4.setLayout(new java.awt.GridBagLayout());

		jPanel4.setMinimumSize(new java.awt.Dimension(100, 120));
		jPanel4.setPreferredSize(new java.awt.Dimension(100, 120));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		
		// jPanel5 at column 2, row 1 stretches vertically and jPanel7 at column 1, row 2 stretches
		// horizontally; jPanel6, jPanel8 and jPanel9 fill the corner cells, giving 5-pixel grey
		// edges right and below the page.
		jPanel5.setBackground(java.awt.Color.gray);
		jPanel5.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel5.setPreferredSize(new java.awt.Dimension(5, 5));
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
		jPanel4.add(jPanel5, gridBagConstraints1);

		jPanel6.setBackground(new java.awt.Color(171, 171, 171));
		jPanel6.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel6.setPreferredSize(new java.awt.Dimension(5, 5));
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		jPanel4.add(jPanel6, gridBagConstraints2);

		jPanel7.setBackground(java.awt.Color.gray);
		jPanel7.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel7.setPreferredSize(new java.awt.Dimension(5, 5));
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanel4.add(jPanel7, gridBagConstraints3);

		jPanel8.setBackground(java.awt.Color.gray);
		jPanel8.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel8.setPreferredSize(new java.awt.Dimension(5, 5));
		jLabel1.setText("jLabel1");
		jPanel8.add(jLabel1);
		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 2;
		jPanel4.add(jPanel8, gridBagConstraints4);

		jPanel9.setBackground(new java.awt.Color(171, 171, 171));
		jPanel9.setMinimumSize(new java.awt.Dimension(5, 5));
		jPanel9.setPreferredSize(new java.awt.Dimension(5, 5));
		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 0;
		jPanel4.add(jPanel9, gridBagConstraints5);

		lblPage.setBackground(java.awt.Color.white);
		lblPage.setBorder(new LineBorder(new java.awt.Color(0, 0, 0)));
		lblPage.setOpaque(true);
		// Spanning the 2x2 origin cells with weights of 1 gives lblPage all extra space, while the
		// edge strips keep their 5-pixel preferred size.
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 2;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 1.0;
		jPanel4.add(lblPage, gridBagConstraints6);

		setLayout(new java.awt.BorderLayout());

		add(jPanel4, java.awt.BorderLayout.CENTER);
	}

	protected void paintPage(Graphics2D grx)
	{
		if (pageError)
		{
			paintPageError(grx);
		}
		else
		{
			try
			{
				// The exporter is built lazily on the first paint and reset on later ones, so
				// parameters from the previous paint do not carry over.
				if (exporter == null)
				{
					exporter = getGraphics2DExporter();
				}
				else
				{
					exporter.reset();
				}
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
				// The exporter draws on its own copy of the graphics, so its state changes stay
				// off the label's graphics.
				exporter.setParameter(JRGraphics2DExporterParameter.GRAPHICS_2D, grx.create());
				exporter.setParameter(JRExporterParameter.PAGE_INDEX, pageIndex);
				exporter.setParameter(JRGraphics2DExporterParameter.ZOOM_RATIO, zoomRatio);
				// The 1-pixel offset places the page inside lblPage's 1-pixel line border;
				// paintPageError uses the same translation.
				exporter.setParameter(JRExporterParameter.OFFSET_X, 1);
				exporter.setParameter(JRExporterParameter.OFFSET_Y, 1);
				exporter.exportReport();
			}
			catch (Exception e)
			{
				if (log.isErrorEnabled())
				{
					log.error("Page paint error.", e);
				}
				pageError = true;
				paintPageError(grx);
				// The dialog is queued to run after the current paint returns instead of being
				// opened from inside painting.
				SwingUtilities.invokeLater(new PageErrorDialogTask(this));
			}
		}
	}

	protected JRGraphics2DExporter getGraphics2DExporter() throws JRException
	{
		return new JRGraphics2DExporter(DefaultJasperReportsContext.getInstance());
	}

	protected void paintPageError(Graphics2D grx)
	{
		// The caller's transform is saved and restored in finally, so the offset and scale never
		// leak into later painting, even if drawPageError throws.
		AffineTransform transform = grx.getTransform();
		AffineTransform transform0 = new AffineTransform();
		transform0.translate(1, 1);
		transform0.scale(realZoom, realZoom);
		grx.transform(transform0);
		try
		{
			drawPageError(grx);
		}
		finally
		{
			grx.setTransform(transform);
		}
	}

	/**
	 * Empty here, so the error path paints nothing unless a subclass overrides this hook.
	 */
	protected void drawPageError(Graphics grx)
	{
	}

	protected void refreshPage()
	{
		// Example: a 600 by 800 page at zoomRatio 1.2 gives 720+8=728 by 960+8=968 pixels.
		Dimension pageSize = new Dimension((int) (jasperPrint.getPageWidth() * zoomRatio) + 8,
				(int) (jasperPrint.getPageHeight() * zoomRatio) + 8);
		// Equal minimum, maximum and preferred sizes pin the panel to the zoomed page size under
		// any layout manager.
		setMaximumSize(pageSize);
		setMinimumSize(pageSize);
		setPreferredSize(pageSize);
		lblPage.resetBlank(false);
		lblPage.setIcon(null);
		// validate applies the new size and repaint triggers paintPage for the new zoom.
		validate();
		repaint();
	}

	protected Image getPageErrorImage()
	{
		BufferedImage image = new BufferedImage((int) (842f * realZoom) + 1,
				(int) (842f * realZoom) + 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D grx = (Graphics2D) image.getGraphics();
		AffineTransform transform = new AffineTransform();
		// Scaling before drawPageError lets the hook draw in unscaled page units.
		transform.scale(realZoom, realZoom);
		grx.transform(transform);
		drawPageError(grx);
		return image;
	}
}
