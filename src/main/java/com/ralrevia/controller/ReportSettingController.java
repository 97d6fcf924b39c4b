/*
 * Shows a modal dialog for report settings. Building the controller binds the system config to the
 * dialog and offers each subfolder of the report directory as a template. The constructor then
 * blocks until the dialog closes. OK stores the chosen template name in the config and saves it;
 * any other button only hides the dialog.
 */
package com.ralrevia.controller;

import com.jalvonor.view.tool.ReportSettingDialog;
import com.jalvonor.HtyclientView;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.ReportManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import org.apache.log4j.Logger;

import unnamed.SystemConfigManager;

/**
 * 弹出配置对话框，对报告选项进行设置
 */
public class ReportSettingController implements ActionListener,ItemListener{
	private static Logger logger = Logger.getLogger(ReportSettingController.class);
	private ReportSettingDialog reportSettingDialog= null;
	private SystemConfigObject systemConfig=null;
	private JDialog dialog=null;
	
	public ReportSettingController(){
		reportSettingDialog = new ReportSettingDialog(HtyclientView.getView().getFrame(),true);
		// A modal JDialog, so setVisible(true) at the end of the constructor blocks until OK or
		// cancel hides it.
		dialog = new JDialog(HtyclientView.getView().getFrame(),true);
		dialog.setContentPane(reportSettingDialog);
		dialog.setResizable(false);
		// Must run before pack so that the combo box model is in place when the dialog is sized.
		loadReportSettings();
		dialog.pack();
		ReportManager.centerOnFrame(dialog);
		dialog.setVisible(true);
	}
	
	private void loadReportSettings(){
		systemConfig = SystemConfigManager.getInstance().getConfig();
		reportSettingDialog.getOkButton().addActionListener(this);
		reportSettingDialog.getCancelButton().addActionListener(this);
		//把配置绑定到对话框上
		BaogaoActions.createBindings(systemConfig,reportSettingDialog);		
		//获取所有报告模板
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
        // This path is relative to the working directory.
        File reportFolder = new File("report");
        File[] files = reportFolder.listFiles();
        // listFiles returns null when the folder is missing or is not a directory; the empty array
        // then leaves the template list empty.
        if (files == null) {
        	files = new File[0];
        }
        // File sorts by path name, so templates appear in name order.
        Arrays.sort(files);
        for(int i = 0;i<files.length;i++){
        	if(files[i].isDirectory()){
        		String templateName = files[i].getName();
        		comboModel.addElement(templateName);
        		// Preselects the template that matches the saved report path; if none matches, the
        		// first folder added stays selected, as DefaultComboBoxModel selects its first
        		// element.
        		if(templateName.equals(systemConfig.getReportPath())){
        			comboModel.setSelectedItem(templateName);
        		}
        	}
        }
        reportSettingDialog.getReportPath().setModel(comboModel);
	}

	@Override
	public void itemStateChanged(ItemEvent e){
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
		if(e.getSource() == reportSettingDialog.getOkButton()){
			try{
				String reportName = (String)reportSettingDialog.getReportPath().getSelectedItem();
				systemConfig.setReportPath(reportName);
				SystemConfigManager.getInstance().saveConfig(systemConfig);
			}catch(Exception ex){
				logger.error("",ex);
			}
			dialog.setVisible(false);
		}else{
			dialog.setVisible(false);
		}
	}
	
}
