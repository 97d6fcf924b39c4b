/*
 * Exporter-wide DOCX settings for DocxExportTask in which every getter returns null, leaving
 * metadata, font embedding and hint overriding to the exporter's own defaults.
 */
package com.jalvonor.view;

import net.sf.jasperreports.export.DocxExporterConfiguration;

final class EmptyDocxExporterConfiguration implements DocxExporterConfiguration {
	EmptyDocxExporterConfiguration(DocxExportTask task) { 
	}

	public final Boolean isOverrideHints()
	{
		return null;
	}

	public final String getMetadataTitle()
	{
		return null;
	}

	public final String getMetadataSubject()
	{
		return null;
	}

	public final String getMetadataKeywords()
	{
		return null;
	}

	public final String getMetadataAuthor()
	{
		return null;
	}

	public final String getMetadataApplication()
	{
		return null;
	}

	public final Boolean isEmbedFonts()
	{
		return null;
	}
}
