package com.jalvonor.util;

/**
 * 表格列的说明：属性名（property），属性为空时的默认值（defaultValue）
 */
public class ColumnInfo {
	private final String property;
	private Object defaultValue;

	private ColumnInfo(String property) {
		this.property = property;
	}

	/** 以属性名创建列说明，空白表示该列显示对象本身 */
	public static ColumnInfo forProperty(String property) {
		return new ColumnInfo(property);
	}

	public String getProperty() {
		return property;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}
}
