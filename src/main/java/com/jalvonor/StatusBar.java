package com.jalvonor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.TaskMonitor;

/**
 * 状态栏：任务消息（定时清除）、繁忙动画和进度条，由 TaskMonitor 驱动
 */
public class StatusBar extends JPanel implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	JLabel messageLabel = new JLabel(" ");
	JLabel statusAnimationLabel = new JLabel();
	Icon[] busyIcons;
	int busyIconIndex = 0;
	private final Icon idleIcon;
	private final JProgressBar progressBar = new JProgressBar(0, 100);
	private final Timer messageTimer;
	private final Timer busyIconTimer;

	public StatusBar(Application application, TaskMonitor taskMonitor) {
		super(new BorderLayout());
		ResourceMap resourceMap = application.getContext().getResourceMap(HtyclientView.class);
		messageTimer = new Timer(resourceMap.getInteger("StatusBar.messageTimeout"), new StatusMessageClearer(this));
		messageTimer.setRepeats(false);
		List<Icon> icons = new ArrayList<Icon>();
		Icon icon;
		while ((icon = resourceMap.getIcon("StatusBar.busyIcons[" + icons.size() + "]")) != null) {
			icons.add(icon);
		}
		busyIcons = icons.toArray(new Icon[icons.size()]);
		busyIconTimer = new Timer(resourceMap.getInteger("StatusBar.busyAnimationRate"), new BusyIconAnimator(this));
		idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
		statusAnimationLabel.setIcon(idleIcon);
		progressBar.setVisible(false);

		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		right.add(progressBar);
		right.add(statusAnimationLabel);
		add(messageLabel, BorderLayout.CENTER);
		add(right, BorderLayout.EAST);
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		taskMonitor.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("started".equals(name)) {
			if (!busyIconTimer.isRunning()) {
				busyIconIndex = 0;
				statusAnimationLabel.setIcon(busyIcons[0]);
				busyIconTimer.start();
			}
			progressBar.setVisible(true);
			progressBar.setIndeterminate(true);
		} else if ("done".equals(name)) {
			busyIconTimer.stop();
			statusAnimationLabel.setIcon(idleIcon);
			progressBar.setVisible(false);
			progressBar.setValue(0);
		} else if ("message".equals(name)) {
			String text = (String) evt.getNewValue();
			messageLabel.setText(text == null ? "" : text);
			messageTimer.restart();
		} else if ("progress".equals(name)) {
			progressBar.setVisible(true);
			progressBar.setIndeterminate(false);
			progressBar.setValue((Integer) evt.getNewValue());
		}
	}
}
