package com.ralrevia.view;

import com.jalvonor.HtyclientView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 照片查看对话框：照片和上一张、下一张按钮
 */
public class ImageViewDialog extends JDialog {
	private final ImageDetailPanel imagePanel = new ImageDetailPanel();
	private final JButton preButton = new JButton(HtyclientView.getView().getResource("image.pre"));
	private final JButton nextButton = new JButton(HtyclientView.getView().getResource("image.next"));

	public ImageViewDialog(Frame parent, boolean modal) {
		super(parent, HtyclientView.getView().getResource("image.title"), modal);
		add(imagePanel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(preButton);
		buttons.add(nextButton);
		add(buttons, BorderLayout.SOUTH);
	}

	public JPanel getImagePanel() {
		return imagePanel;
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public JButton getPreButton() {
		return preButton;
	}
}
