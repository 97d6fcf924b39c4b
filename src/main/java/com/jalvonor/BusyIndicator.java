/*
 * Glass-pane component that shows a wait cursor, catches mouse input with an empty handler, and
 * draws a spinning ring of 18 bars. showIndicator makes it visible, takes focus and starts a 65 ms
 * timer. Each tick advances frameIndex and repaints. hideIndicator hides the component and stops
 * the timer.
 */
package com.jalvonor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * 等待界面指示器
 * 
 */
public final class BusyIndicator extends JComponent implements ActionListener {

	// 动画状态
	private int frameIndex = -1;
	// 时间指示
	private final Timer animationTimer = new Timer(65, this);

	BusyIndicator() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// 增加鼠标捕获
		BusyIndicatorMouseHandler mouseHandler = new BusyIndicatorMouseHandler(
				this);
		addMouseMotionListener(mouseHandler);
		addMouseListener(mouseHandler);
		// 设置焦点
		setInputVerifier(new BusyIndicatorInputVerifier(this));
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		frameIndex++;
		repaint();
	}

	final void showIndicator() {
		setVisible(true);
		// 焦点
		requestFocusInWindow();
		animationTimer.start();
	}

	final void hideIndicator() {
		setVisible(false);
		animationTimer.stop();
	}

	@Override
	protected final void paintComponent(Graphics g) {
		int count = 18;
		Shape shape = new RoundRectangle2D.Float(5, -1, 15, 2, 2, 2);
		Graphics2D g2d = (Graphics2D) g;
		g2d.translate(getWidth() / 2, getHeight() / 2);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		for (int i = 0; i < count; i++) {
			Color color = new Color(200, 200, 200);
			// frameIndex stays -1 until the first tick, so before that every bar is drawn light
			// grey (200).
			if (frameIndex != -1) {
				for (int j = 0; j < 4; j++) {
					// The bars from frameIndex back to frameIndex-3 are shaded, and adding count
					// keeps the index positive. For example, frameIndex 1 with j 3 gives bar 16. j
					// 0 gives grey 200, j 1 gives 150, j 2 gives 100 and j 3 gives 50.
					if (i == (frameIndex - j + count) % count) {
						float tmp = 1 - ((4 - j) / (float) 4);
						tmp = (200 - tmp * 200) + 0.5f;
						color = new Color((int) tmp, (int) tmp, (int) tmp);
					}
				}
			}
			g2d.setColor(color);
			g2d.fill(shape);
			// Each bar turns the canvas by 2π/18 (20 degrees), so the 18 bars complete a full
			// circle.
			g2d.rotate(2 * Math.PI / count);
		}
	}
}
