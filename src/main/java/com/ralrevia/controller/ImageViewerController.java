/*
 * Shows a list of images one at a time in a shared dialog with previous and next buttons.
 * showImages stores the list and the start index, draws that image and shows the dialog. The
 * button handler then steps the index within bounds, redraws, and disables whichever button sits
 * at an end.
 */
package com.ralrevia.controller;

import com.ralrevia.view.ImageDetailPanel;
import com.ralrevia.view.ImageViewDialog;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * 设计模式：Singleton模式，处理<code>ImageViewDialog</code>所有事件逻辑
 */
public final class ImageViewerController implements ActionListener{
	private ImageViewDialog imageViewDialog;
	private ImageDetailPanel imagePanel;
	/**
	 * Holds Image objects. It is set by showImages, which must run before any button press because
	 * the handler reads it.
	 */
	private List images;
	private int currentIndex;
	
	private static ImageViewerController instance;
	
	public static ImageViewerController getInstance(){
		if(instance == null){
			instance = new ImageViewerController();
		}
		return instance;
	}
	
	public ImageViewerController(){
		imageViewDialog = new ImageViewDialog(HtyclientView.getView().getFrame(),true);
		imageViewDialog.setSize(800,600);
		imagePanel = (ImageDetailPanel)imageViewDialog.getImagePanel();
		imageViewDialog.getNextButton().addActionListener(this);
		imageViewDialog.getPreButton().addActionListener(this);
		ReportManager.centerOnFrame(imageViewDialog);
	}

	@Override
	public void actionPerformed(ActionEvent e){
		// Both checks run, but only the button that matches the event source can move the index,
		// and never past either end.
		if(e.getSource() == imageViewDialog.getPreButton() && currentIndex>0){
			currentIndex--;
		}
		if(e.getSource() == imageViewDialog.getNextButton() && currentIndex<images.size()-1){
			currentIndex++;
		}
		imagePanel.drawImage((Image)images.get(currentIndex));
		// With three images at index 2, next is disabled and previous enabled; with a single image
		// both buttons are disabled.
		imageViewDialog.getPreButton().setEnabled(currentIndex!=0);
		imageViewDialog.getNextButton().setEnabled(currentIndex!=images.size()-1);
	}
	
	/**
	 * currentIndex must be a valid index into images. The first image and both button states are
	 * set before the dialog is made visible.
	 */
	public void showImages(List images,int currentIndex){
		this.images = images;
		this.currentIndex = currentIndex;
		imagePanel.drawImage((Image)images.get(currentIndex));
		imageViewDialog.getPreButton().setEnabled(currentIndex!=0);
		imageViewDialog.getNextButton().setEnabled(currentIndex!=images.size()-1);
		imageViewDialog.setVisible(true);
	}
}
