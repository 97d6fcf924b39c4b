package com.ralrevia.object;

/**
 * 服务器接口的返回结果
 */
public class ApiResult {
	private boolean successful;
	private String msg;
	private Object data;

	public static ApiResult failedResult(String msg) {
		ApiResult result = new ApiResult();
		result.setMsg(msg);
		return result;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
