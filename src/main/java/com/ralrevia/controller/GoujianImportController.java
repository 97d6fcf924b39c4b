/*
 * Drives the dialog that imports goujian data from a device. The constructor wires the buttons and
 * the window to listener classes, starts ImportTask to read how many goujian the device holds, and
 * then shows the dialog. The package-private fields are shared state: ImportTask fills total and
 * the device fields, ImportOkListener reads total and sets importing, and ImportCancelListener
 * reads importing and sets closed. The controller also mirrors task progress in the dialog's
 * progress bar until ImportWindowListener detaches it.
 */
package com.ralrevia.controller;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.GoujianViewInHty;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

/**
 * 从测试仪中导入构件信息
 *
 */
public class GoujianImportController implements ItemListener, PropertyChangeListener {

	static Logger logger = Logger.getLogger(GoujianImportController.class);
	GoujianViewInHty view = null;
	Integer total = null; // 测试仪中构件的总量
	String deviceId = null;
	String deviceName = null;
	String deviceModel = null;
	boolean closed; // 对话框已关闭
	boolean importing; // 正在导入构件信息

	public GoujianImportController() {
		this.view = new GoujianViewInHty( HtyclientView.getView().getFrame(), true );
		// This registration is paired with the removal in ImportWindowListener.windowClosed.
		HtyclientView.getView().getTaskMonitor().addPropertyChangeListener(this);
		ReportManager.centerOnFrame( this.view );
		// 确定导入事件
		this.view.okButton.addActionListener( new ImportOkListener(this) );
		// 取消导入事件
		this.view.cancelButton.addActionListener( new ImportCancelListener(this) );
		// 刷新按钮事件
		this.view.refreshButton.addActionListener( new RefreshListener(this) );
		// 关闭事件
		this.view.addWindowListener( new ImportWindowListener(this) );
		// 构件范围选择
		this.view.someGoujianRadioButton.addItemListener(this);
		this.view.allGoujianRadioButton.addItemListener(this);
		// 默认是全部
		this.view.allGoujianRadioButton.setSelected(true);
		// 显示信息
		this.loadCount();
		// 显示
		this.view.setVisible(true);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Runs for both buttons and both state changes, and recomputes visibility from the current
		// selection each time.
		boolean selectSome = this.view.someGoujianRadioButton.isSelected();
		this.view.fromLabel.setVisible( selectSome );
		this.view.fromTextField.setVisible( selectSome );
		this.view.toLabel.setVisible( selectSome );
		this.view.toTextField.setVisible( selectSome );
	}

	/**
	 * 刷新构件数量
	 */
	final void loadCount() {
		// clear
		this.view.okButton.setEnabled(false);
		this.view.refreshButton.setEnabled(false);
		// start refresh task
		ImportTask importTask = new ImportTask(this);
		HtyclientView.getView().getContext().getTaskService().execute(importTask);
	}

	/**
	 * 导入结束：不再处于导入状态
	 */
	final void resetState() {
		this.importing = false;
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt ) {
		String propertyName = evt.getPropertyName();
		// Maps task monitor events to the bar: started shows an indeterminate bar, progress
		// switches to a set value, message sets the bar text, and done hides the bar and resets it
		// to 0.
		if ("started".equals(propertyName)) {
			this.view.progressBar.setVisible(true);
			this.view.progressBar.setIndeterminate(true);
		} else if ("done".equals(propertyName)) {
			this.view.progressBar.setIndeterminate(false);
			this.view.progressBar.setVisible(false);
			this.view.progressBar.setValue(0);
		} else if ("message".equals(propertyName)) {
			String text = (String)(evt.getNewValue());
			this.view.progressBar.setStringPainted(true);
			this.view.progressBar.setString(text);
		} else if ("progress".equals(propertyName)) {
			int value = (Integer)(evt.getNewValue());
			this.view.progressBar.setVisible(true);
			this.view.progressBar.setIndeterminate(false);
			this.view.progressBar.setValue(value);
		}

	}

}
