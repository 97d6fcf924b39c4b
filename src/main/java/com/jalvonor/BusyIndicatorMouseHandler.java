/*
 * Mouse listener with no overrides; every mouse callback keeps the adapter's empty behaviour.
 */
package com.jalvonor;

import javax.swing.event.MouseInputAdapter;

final class BusyIndicatorMouseHandler extends MouseInputAdapter {
	BusyIndicatorMouseHandler(BusyIndicator anIndicator) {
	}
}
