/*
 * A read-only text field that opens a calendar popup when the mouse is released on it and writes
 * back the date chosen there. On release it parses its current text as yyyy-MM-dd to preselect a
 * date in a new JCalendarPopup, and registers itself as that popup's property-change listener.
 * propertyChange reacts only to Date values: it formats the date back to yyyy-MM-dd, sets it as
 * the text, and fires "valueChanged" with the old and new text.
 */
package com.jalvonor.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;

public final class DatePickerField extends JFormattedTextField implements MouseListener, PropertyChangeListener
{
	private String datePropertyName = "date";

	public DatePickerField()
	{
		addMouseListener(this);
		// Editing is turned off, so the text changes only through propertyChange.
		super.setEditable(false);
	}

	public final void mouseClicked(MouseEvent e)
	{

	}

	public final void mouseEntered(MouseEvent e)
	{

	}

	public final void mouseExited(MouseEvent e)
	{

	}

	public final void mousePressed(MouseEvent e)
	{

	}

	public final void mouseReleased(MouseEvent e)
	{

		String dateString = this.getText();
		Date initialDate = null;
		// Empty text, or text that fails to parse, leaves the initial date null; a parse failure
		// only prints a stack trace.
		if (dateString != null && !"".equals(dateString))
		{
			try
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				initialDate = sdf.parse(dateString);
			}
			catch (ParseException ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			initialDate = null;
		}

		// Each release creates a new popup and adds this field as its listener, so repeated clicks
		// register on separate popups.
		JCalendarPopup calendarPopup = JCalendarPopup.createCalendarPopup(datePropertyName, initialDate, this, null);
		calendarPopup.addPropertyChangeListener(this);

	}

	public final void propertyChange(PropertyChangeEvent e)
	{
		// Events whose new value is not a Date, including null, are ignored and the text stays as
		// it was.
		if (e.getNewValue() instanceof Date)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date) e.getNewValue());
			cal.set(Calendar.SECOND, 0);

			String oldDateString = this.getText();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			this.setText(sdf.format(cal.getTime()));
			this.firePropertyChange("valueChanged", oldDateString, this.getText());
		}
	}
}
