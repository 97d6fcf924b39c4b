package com.jalvonor.util;

/**
 * 表格列的说明：属性名（message），属性为空时的默认值（detail）
 */
public class ErrorInfo {
	private final String message;
	private Object detail;

	private ErrorInfo(String message) {
		this.message = message;
	}

	/** 以属性名创建列说明，空白表示该列显示对象本身 */
	public static ErrorInfo withMessage(String message) {
		return new ErrorInfo(message);
	}

	public String getMessage() {
		return message;
	}

	public Object getDetail() {
		return detail;
	}
}
