/*
 * Fills the ImagePanel with one image per cedian of a crack, each built from that cedian's picture
 * bytes; showCrack queues it on the event thread.
 */
package com.ralrevia.controller;

import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.view.ImagePanel;

import java.awt.Toolkit;

final class ImageLoadTask implements Runnable {

	private CrackObject crack;

	ImageLoadTask(
			GoujianDetailController con, CrackObject crack) {
		this.controller = con;
		this.crack = crack;
	}
	private GoujianDetailController controller;

	@Override
	public final void run() {
		ImagePanel imgPanel = (ImagePanel) controller.panel.getPicPanel();
		imgPanel.clearImage();
		for (int i = 0; i < this.crack.getCedianList().size(); i++) {
			CedianObject cedian = (CedianObject) this.crack.getCedianList()
					.get(i);
			// A null picture still adds a null entry, which keeps image indexes aligned with
			// cdTable rows for CedianSelectionListener.
			java.awt.Image image = cedian.getPic() == null ? null : Toolkit.getDefaultToolkit()
					.createImage(cedian.getPic());
			imgPanel.addImage(image);
		}

		imgPanel.repaint();
	}
}
