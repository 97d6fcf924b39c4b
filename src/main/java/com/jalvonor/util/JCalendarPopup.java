package com.jalvonor.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 日历弹出框：上月、年份、月份输入框、下月，下面是当月的日期；选中日期后以属性 propertyName 通知新日期
 */
public final class JCalendarPopup extends JPopupMenu implements ActionListener
{
	JTextField monthField = new JTextField(2);
	Calendar calendar = Calendar.getInstance();
	Date targetPanelDate;
	private final String propertyName;
	private final JLabel yearLabel = new JLabel();
	private final JPanel dayPanel = new JPanel(new GridLayout(0, 7));

	private JCalendarPopup(String propertyName, Date date)
	{
		super();
		this.propertyName = propertyName;
		setLayout(new BorderLayout());
		JPanel head = new JPanel();
		JButton prev = new JButton("<");
		prev.addActionListener(new PrevMonthListener(this));
		JButton next = new JButton(">");
		next.addActionListener(new NextMonthListener(this));
		head.add(prev);
		head.add(yearLabel);
		head.add(monthField);
		head.add(next);
		add(head, BorderLayout.NORTH);
		add(dayPanel, BorderLayout.CENTER);
		layoutCalendar(date, true, true);
		monthField.getDocument().addDocumentListener(new MonthFieldListener(this));
	}

	public static JCalendarPopup createCalendarPopup(String propertyName, Date initialDate, Component owner, Object unused)
	{
		JCalendarPopup popup = new JCalendarPopup(propertyName, initialDate == null ? new Date() : initialDate);
		popup.show(owner, 0, owner.getHeight());
		return popup;
	}

	/**
	 * 按 date 所在的月份排列日期
	 */
	void layoutCalendar(Date date, boolean refreshMonth, boolean refreshYear)
	{
		targetPanelDate = date;
		calendar.setTime(date);
		if (refreshYear)
		{
			yearLabel.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		}
		if (refreshMonth)
		{
			monthField.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		}
		dayPanel.removeAll();
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
		{
			dayPanel.add(new JLabel(weekdays[i], SwingConstants.CENTER));
		}
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < 42; i++)
		{
			int day = i - blank + 1;
			if (day < 1 || day > days)
			{
				dayPanel.add(new JLabel());
				continue;
			}
			JButton button = new JButton(String.valueOf(day));
			button.setMargin(new Insets(1, 1, 1, 1));
			button.addActionListener(this);
			dayPanel.add(button);
		}
		dayPanel.revalidate();
		dayPanel.repaint();
	}

	void nextMonthActionPerformed(ActionEvent e)
	{
		moveMonth(1);
	}

	void prevMonthActionPerformed(ActionEvent e)
	{
		moveMonth(-1);
	}

	private void moveMonth(int amount)
	{
		calendar.setTime(targetPanelDate);
		calendar.add(Calendar.MONTH, amount);
		layoutCalendar(calendar.getTime(), true, true);
	}

	/** 选中某一天 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		calendar.setTime(targetPanelDate);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(e.getActionCommand()));
		setVisible(false);
		firePropertyChange(propertyName, null, calendar.getTime());
	}
}
