/*
 * Forwards the button's action to the popup's next-month handler.
 */
package com.jalvonor.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextMonthListener implements ActionListener
{
	private JCalendarPopup popup;
	
	NextMonthListener(JCalendarPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		popup.nextMonthActionPerformed(e);
	}
}
