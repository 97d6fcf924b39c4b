/*
 * Per-report DOCX settings for DocxExportTask: every getter returns null, so page range, offsets,
 * hyperlinks, filters and progress reporting stay at exporter defaults, except the two
 * table-layout settings at the end.
 */
package com.jalvonor.view;

import net.sf.jasperreports.engine.export.ExporterFilter;
import net.sf.jasperreports.engine.export.JRExportProgressMonitor;
import net.sf.jasperreports.engine.export.JRHyperlinkProducerFactory;
import net.sf.jasperreports.export.DocxReportConfiguration;

final class EmptyDocxReportConfiguration implements DocxReportConfiguration {
	EmptyDocxReportConfiguration(DocxExportTask task) { 
	}

	public final Boolean isOverrideHints()
	{
		return null;
	}

	public final Integer getStartPageIndex()
	{
		return null;
	}

	public final JRExportProgressMonitor getProgressMonitor()
	{
		return null;
	}

	public final Integer getPageIndex()
	{
		return null;
	}

	public final Integer getOffsetY()
	{
		return null;
	}

	public final Integer getOffsetX()
	{
		return null;
	}

	public final JRHyperlinkProducerFactory getHyperlinkProducerFactory()
	{
		return null;
	}

	public final ExporterFilter getExporterFilter()
	{
		return null;
	}

	public final Integer getEndPageIndex()
	{
		return null;
	}

	public final Boolean isNewLineAsParagraph()
	{
		return null;
	}

	public final Boolean isIgnoreHyperlink()
	{
		return null;
	}

	/**
	 * False makes report frames export flat rather than as tables nested inside the page table.
	 */
	public final Boolean isFramesAsNestedTables()
	{
		return new Boolean(false);
	}

	/**
	 * Autoboxed true turns on flexible row height for the generated DOCX tables.
	 */
	public final Boolean isFlexibleRowHeight()
	{
		return true;
	}
}
