/*
 * Supplies a list of beans to a JasperReports fill, reads each field by property name and pads
 * with blank rows to a multiple of pageSize. endIndex, when positive, caps the row number. One
 * constructor presets rowIndex so reading starts at a later element. Row dataLength+1 shows a
 * marker text in the blackLabel field, and other padding fields return null.
 */
package com.jalvonor.report;

import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.beanutils.PropertyUtils;

public class PageSizeDataSource implements JRDataSource{
	private List data;
	
	protected int rowIndex = 0; // 当前记录索引

	protected int dataLength = 0;

	protected int pageSize = 10;
	
	/**
	 * A value of 0 or less means no cap.
	 */
	protected int endIndex=0;
	
	protected String blackLabel = "";

	public PageSizeDataSource(List data) {
		this.data = data;
		
		if(this.data != null){
			dataLength = this.data.size();
		}
		
		blackLabel = "bianhao";
	}
	public PageSizeDataSource(List data, int pageSize) {
		this(data);
		
		this.pageSize = pageSize;
		
		blackLabel = "bianhao";
	}
	public PageSizeDataSource(List data, int pageSize, int endIndex) {
		this(data);
		
		this.pageSize = pageSize;
		
		blackLabel = "bianhao";
		
		this.endIndex=endIndex;
	}
	public PageSizeDataSource(List data, int pageSize, int rowIndex,int endIndex) {
		this(data);
		
		this.pageSize = pageSize;
		
		blackLabel = "bianhao";
		
		this.endIndex=endIndex;
		
		// next increments before reading, so a rowIndex of 10 makes the first row read
		// data.get(10), the eleventh element.
		this.rowIndex=rowIndex;
	}
	
	public PageSizeDataSource(List data, int pageSize, String blackLabel) {
		this(data);
		
		this.pageSize = pageSize;
		
		this.blackLabel = blackLabel;
	}
	public PageSizeDataSource(List data, int pageSize, String blackLabel,int endIndex) {
		this(data);
		
		this.pageSize = pageSize;
		
		this.blackLabel = blackLabel;
		
		this.endIndex=endIndex;
	}
	
	@Override
	public Object getFieldValue(JRField field) {
		String name = field.getName();
		
		if(rowIndex > dataLength){
			if(rowIndex==(dataLength+1)&&name.equals(blackLabel)){
				return "<以下空白>";
			}
			
			return null;
		}
		
		if("index".equals(name)) {
			return rowIndex;
		}
		
		try {
			// Reads the field name as a bean property of the current element; any lookup failure
			// is printed and yields null.
			return PropertyUtils.getProperty(data.get(rowIndex-1),name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	@Override
	public boolean next() {
		rowIndex++;
		
		// Empty data still fills one page: row 1 shows the marker, rows 2 to 10 are padding at the
		// default pageSize, and row 11 ends the data.
		if(rowIndex == 1 && dataLength == 0){//第一次调用时，没数据
			return true;
		}
		
		int cur_rowIndex = (rowIndex-1) % pageSize;

		if(cur_rowIndex == 0 && rowIndex > dataLength){
			return false;
		}
		
		// Checked after padding, so 30 items with pageSize 10 and endIndex 15 give rows 1 to 15
		// and stop at row 16.
		if(endIndex>0&&rowIndex>endIndex) {
			return false;
		}

		return true;
	}
}
