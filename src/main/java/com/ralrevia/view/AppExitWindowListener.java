/*
 * Ends the JVM with status 0 as soon as its window starts closing.
 */
package com.ralrevia.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AppExitWindowListener extends WindowAdapter {

	public final void windowClosing(WindowEvent e) {
		System.exit(0);
	}

}
