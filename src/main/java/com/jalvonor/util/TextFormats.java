package com.jalvonor.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 文本格式：编号补零、数值位数、日期(yyyy-MM-dd)与时间(yyyy-MM-dd HH:mm:ss)
 */
public final class TextFormats
{
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/** 构件、报告编号，不足三位前补零 */
	public static String zeroPad(int value)
	{
		return String.format("%03d", value);
	}

	public static String formatTwoDecimals(double value)
	{
		return decimal("0.00", value);
	}

	public static String formatOneDecimal(double value)
	{
		return decimal("0.0", value);
	}

	public static String formatInteger(double value)
	{
		return decimal("0", value);
	}

	private static String decimal(String pattern, double value)
	{
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/** 解析日期时间或日期文本，空白或无法解析时返回null */
	public static Date parseDateTime(String text)
	{
		if (StringUtils.isBlank(text))
		{
			return null;
		}
		String t = text.trim();
		try
		{
			return new SimpleDateFormat(t.length() > DATE.length() ? DATE_TIME : DATE).parse(t);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	public static String formatDate(Date date)
	{
		return new SimpleDateFormat(DATE).format(date);
	}

	public static String formatDateTime(Date date)
	{
		return new SimpleDateFormat(DATE_TIME).format(date);
	}
}
