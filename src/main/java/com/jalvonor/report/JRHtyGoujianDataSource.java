/*
 * Feeds a list of GoujianObject rows to a JasperReports fill and pads the output with empty rows
 * until the row count reaches a multiple of pageSize. next advances a 1-based rowIndex, and
 * getFieldValue reads the row it points to, so next must be called before each read. Row
 * dataLength+1 shows a marker text in the field named by blackLabel, and every other padding field
 * is null.
 */
package com.jalvonor.report;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.util.ReflectionUtil;

import java.lang.reflect.Method;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public class JRHtyGoujianDataSource implements JRDataSource {
	protected List objects;
	
	protected int rowIndex = 0; // 当前记录索引

	protected int dataLength = 0;

	protected int pageSize = 10;
	
	protected String blackLabel = "";

	public JRHtyGoujianDataSource(List objects) {
		this.objects = objects;
		
		if(this.objects != null){
			dataLength = this.objects.size();
		}
		
		blackLabel = "bianhao";
	}
	public JRHtyGoujianDataSource(List objects, int pageSize) {
		this(objects);
		
		this.pageSize = pageSize;
		
		blackLabel = "bianhao";
	}
	public JRHtyGoujianDataSource(List objects, int pageSize, String blackLabel) {
		this(objects);
		
		this.pageSize = pageSize;
		
		this.blackLabel = blackLabel;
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
			// The "index" field yields the 1-based row number.
			return rowIndex;
		}
		
		try {
			Method readMethod = ReflectionUtil.getReadMethod(name, GoujianObject.class);
			
			Object value = readMethod.invoke(objects.get(rowIndex-1));
			
			// mingcheng values are cast to String and trimmed.
			if("mingcheng".equals(name)&& value != null)
			{
				value = ((String)value).trim();
			}
			
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	public boolean next() {

		rowIndex++;
		
		if(rowIndex == 0 && dataLength > 0){
			return true;
		}
		
		// A pageSize of -1 turns padding off, so rows end right after the last object.
		if(this.pageSize == -1){
			if(rowIndex <= dataLength){
				return true;
			}
			else{
				return false;
			}
		}
		
		// With 12 objects and pageSize 10, rows 13 to 20 are padding, and row 21 would begin a new
		// page past the data, so next returns false after 20 rows. An empty list returns false at
		// once, and a pageSize of 0 makes this line throw ArithmeticException.
		int cur_rowIndex = (rowIndex-1) % pageSize;

		if(cur_rowIndex == 0 && rowIndex > dataLength){
			return false;
		}
		
		return true;
	}

}
