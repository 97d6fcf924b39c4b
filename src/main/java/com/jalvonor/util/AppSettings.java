package com.jalvonor.util;

import java.io.File;

/**
 * 每个用户的程序数据目录: ~/.<程序名>（与 appframework 保存窗口状态的目录相同），用到时才创建
 */
public class AppSettings {
	private final File dataDir;

	public AppSettings(String applicationName, String vendorName) {
		dataDir = new File(System.getProperty("user.home"), "." + applicationName);
	}

	public File getDataFile(String name) {
		dataDir.mkdirs();
		return new File(dataDir, name);
	}
}
