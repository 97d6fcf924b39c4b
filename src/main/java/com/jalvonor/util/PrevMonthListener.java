/*
 * Forwards the button's action to the popup's previous-month handler.
 */
package com.jalvonor.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrevMonthListener implements ActionListener
{
	private JCalendarPopup popup;
	
	PrevMonthListener(JCalendarPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		popup.prevMonthActionPerformed(e);
	}
}
