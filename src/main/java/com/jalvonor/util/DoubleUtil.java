package com.jalvonor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数位数处理
 */
public final class DoubleUtil
{
	/** 四舍五入保留scale位小数 */
	public static double setScale(double value, int scale)
	{
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
