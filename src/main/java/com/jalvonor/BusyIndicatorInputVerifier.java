/*
 * Keeps focus on the indicator, because verify fails for as long as the component is visible.
 */
package com.jalvonor;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

final class BusyIndicatorInputVerifier extends InputVerifier {
	BusyIndicatorInputVerifier(BusyIndicator anIndicator) {
	}

	public final boolean verify(JComponent input) {
		return !input.isVisible();
	}
}
