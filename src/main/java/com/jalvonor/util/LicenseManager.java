package com.jalvonor.util;

/**
 * 授权检查。此处无法验证任何授权：随机生成宽度的功能始终不开放。
 */
public final class LicenseManager
{
	private static final LicenseManager instance = new LicenseManager();

	public static LicenseManager getInstance()
	{
		return instance;
	}

	/** 是否授权随机生成测点宽度 */
	public boolean getRandomHtz()
	{
		return false;
	}
}
