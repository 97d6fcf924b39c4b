/*
 * Document listener on the popup's month field; every edit that leaves a number from 1 to 12 moves
 * the popup's shown month there and redraws it.
 */
package com.jalvonor.util;

import java.util.Calendar;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class MonthFieldListener implements DocumentListener
{
	private JCalendarPopup popup;
	
	MonthFieldListener(JCalendarPopup popup)
	{
		this.popup = popup;
	}
	
	/**
	 * 月份输入框有变化，更新当前日期信息
	 */
	private void refreshFromMonthField()
	{
		String tmp = popup.monthField.getText();
		// The field is empty in the middle of an edit, for example after deleting the last digit.
		if ("".equals(tmp))
		{
			return;
		}
		int targetMonth;
		// Text that is not a number makes parseInt throw NumberFormatException, which is not
		// caught here; values outside 1 to 12 are ignored.
		if (((targetMonth = Integer.parseInt(tmp)) <= 0) || targetMonth > 12)
		{
			return;
		}
		popup.calendar.setTime(popup.targetPanelDate);
		// Calendar months count from 0. For a March date (MONTH 2) and input "7", the difference
		// is 7 - 3 = 4, so adding 4 months gives July. Calendar.add lowers the day when needed, so
		// January 31 moved to February gives its last day.
		targetMonth -= popup.calendar.get(Calendar.MONTH) + 1;
		popup.calendar.add(Calendar.MONTH, targetMonth);

		// Sets the time to noon so every panel date has the same time of day.
		popup.calendar.set(Calendar.HOUR_OF_DAY, 12);
		popup.calendar.set(Calendar.MINUTE, 0);
		popup.calendar.set(Calendar.SECOND, 0);
		popup.calendar.set(Calendar.MILLISECOND, 0);

		popup.targetPanelDate = popup.calendar.getTime();
		popup.layoutCalendar(popup.targetPanelDate, false, false);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		refreshFromMonthField();
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		refreshFromMonthField();
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		refreshFromMonthField();
	}
}
