/*
 * Bean data source that also answers a field named index with a running row number. The count
 * starts at 1 for the first row because next increments it before delegating. Every other field is
 * read from the bean as usual.
 */
package com.jalvonor.report;

import java.util.Collection;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class HtyBeanCollectionDataSource extends JRBeanCollectionDataSource {
	protected int rowIndex = 0;

	public HtyBeanCollectionDataSource(Collection collection) {
		super(collection);
	}

	@Override
	public Object getFieldValue(JRField field) throws JRException {
		if ("index".equals(field.getName())) {
			return rowIndex;
		}
		return super.getFieldValue(field);
	}

	@Override
	public boolean next() {
		rowIndex += 1;
		return super.next();
	}
}
