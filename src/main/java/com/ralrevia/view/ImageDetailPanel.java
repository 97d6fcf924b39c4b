package com.ralrevia.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * 显示一张照片，按比例缩放到面板大小并居中
 */
public class ImageDetailPanel extends JPanel {
	private Image image;

	public ImageDetailPanel() {
		setBackground(Color.BLACK);
	}

	public void drawImage(Image image) {
		this.image = image;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null) {
			return;
		}
		int w = image.getWidth(this), h = image.getHeight(this);
		if (w <= 0 || h <= 0) {
			return; // 尚未加载完成，加载后重绘
		}
		double scale = Math.min((double) getWidth() / w, (double) getHeight() / h);
		int sw = (int) (w * scale), sh = (int) (h * scale);
		g.drawImage(image, (getWidth() - sw) / 2, (getHeight() - sh) / 2, sw, sh, this);
	}
}
