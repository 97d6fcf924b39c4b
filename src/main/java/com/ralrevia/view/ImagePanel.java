package com.ralrevia.view;

import com.ralrevia.controller.ImageViewerController;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * 选中裂缝各测点的照片缩略图，选中的测点照片加框；双击打开照片查看
 */
public class ImagePanel extends JPanel {
	private static final int W = 160, H = 120, GAP = 8;
	private final List<Image> images = new ArrayList<Image>();
	private int selectIndex = -1;

	public ImagePanel() {
		setBackground(Color.WHITE);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		int index = e.getX() / (W + GAP);
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() > 1 && index < images.size()) {
			ImageViewerController.getInstance().showImages(images, index);
		}
	}

	public void clearImage() {
		images.clear();
		selectIndex = -1;
		revalidate();
	}

	/** 添加一张照片，null 表示该测点没有照片 */
	public void addImage(Image image) {
		images.add(image);
		revalidate();
	}

	public void setSelectIndex(int index) {
		selectIndex = index;
		scrollRectToVisible(new Rectangle(index * (W + GAP), 0, W + GAP, H + GAP));
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(Math.max(1, images.size()) * (W + GAP) + GAP, H + 2 * GAP);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int i = 0; i < images.size(); i++) {
			int x = GAP + i * (W + GAP);
			if (images.get(i) != null) {
				g.drawImage(images.get(i), x, GAP, W, H, this);
			}
			g.setColor(i == selectIndex ? Color.RED : Color.LIGHT_GRAY);
			g.drawRect(x - 2, GAP - 2, W + 3, H + 3);
		}
	}
}
