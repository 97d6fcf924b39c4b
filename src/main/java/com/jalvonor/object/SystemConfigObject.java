package com.jalvonor.object;

import java.io.Serializable;

/**
 * 系统设置（以 JSON 保存在 cky.dat 的 PARAM 表中，键 systemconfig）
 */
public class SystemConfigObject implements Serializable {
	private static final long serialVersionUID = 1L;
	// 界面语言: cn / en / ko
	private String language;
	// 报告模板目录（report/ 下的子目录）
	private String reportPath = "default";
	// 记住的服务器用户名和密码
	private String rememberName;
	private String rememberPwd;
	// 服务器地址
	private String serverIP;
	private int serverPort;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReportPath() {
		return reportPath;
	}

	public void setReportPath(String reportPath) {
		this.reportPath = reportPath;
	}

	public String getRememberName() {
		return rememberName;
	}

	public void setRememberName(String rememberName) {
		this.rememberName = rememberName;
	}

	public String getRememberPwd() {
		return rememberPwd;
	}

	public void setRememberPwd(String rememberPwd) {
		this.rememberPwd = rememberPwd;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
}
