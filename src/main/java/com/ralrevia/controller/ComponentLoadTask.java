/*
 * Reads an inclusive range of component records from the instrument over a serial port in the
 * background. Each record is stamped, scored, given a new id and registered, then collected into a
 * list. succeeded adds the list to the tree view, re-enables the owner's buttons and refreshes the
 * report viewer. Property-change listening is off during the reads and is switched back on in
 * finally, where the port is also closed, whether or not a read fails. The loop stops early once
 * the owner's closed flag is set.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyObjectPropertyChangeListener;
import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.GoujianScoreCalculator;
import com.jalvonor.util.ReportManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceClient;
import unnamed.GoujianRegistry;
import unnamed.SerialPortManager;

final class ComponentLoadTask extends ProgressTask {
	private int endIndex;
	private int startIndex;
	private GoujianImportController owner;

	ComponentLoadTask(GoujianImportController owner, int endIndex, int startIndex) {
		this.owner = owner;
		this.endIndex = endIndex;
		this.startIndex = startIndex;
	}

	private List importComponents() {
		setMessage("正在读取构件信息");
		final List list = new ArrayList();
		if (endIndex < startIndex)
			setProgress(0, 0, endIndex - startIndex);
		try {
			DeviceClient.getInstance().openPort(owner.deviceId);
			HtyObjectPropertyChangeListener.ignoreChange = true; // 先不监听属性消息
			int i  = 1;
			// Both ends are inclusive. For example, start 3 and end 7 give a total of 5, and the
			// second record shows progress 100*2/5 = 40.
			final int total = endIndex - startIndex + 1;// 进度总数：以读取总的记录数为准
			for (int idx = startIndex; idx <= endIndex && !owner.closed; idx ++) {
				setMessage("正在读取构件 " + (i) + "/" + total); //$NON-NLS-1$
				setProgress(100 * (i) / total);
				i ++;
				final long t = System.currentTimeMillis();
				final GoujianObject obj = DeviceClient.getInstance().readBuilding(idx);
				// The device model and name come from the owner and are set before scoring.
				obj.setBbh(owner.deviceModel);
				obj.setSblx(owner.deviceName);
				if (GoujianImportController.logger.isDebugEnabled()) GoujianImportController.logger.debug("读取构件信息用时：" + (System.currentTimeMillis() - t));
				
				GoujianImportController.logger.debug("正在计算");
				GoujianScoreCalculator.computeScores(obj);				
				obj.setId(GoujianRegistry.getInstance().nextId());
				GoujianRegistry.getInstance().add(obj);
				list.add(obj);
				setProgress(100 * (idx - startIndex + 1) / total);
			}
			setMessage("导入完毕，正在处理...");
		} catch (Exception e) {
			ReportManager.showErrorMessage(e.getMessage());
		} finally {
			HtyObjectPropertyChangeListener.ignoreChange = false;
			SerialPortManager.getInstance().closePort();
		}
		return list;
	}

	@Override
	 protected final Object doInBackground() {
		 return importComponents();
	}

	@Override
	protected final void succeeded(Object result) {
		List list = (List)result;
		for (int i = 0; i < list.size(); i++) {
			HtyclientView.getView().getTreeUtil().addGoujian((GoujianObject) list.get(i));
		}
		HtyclientView.getView().getTreeUtil().refresh();

		owner.view.refreshButton.setEnabled(true);
		owner.view.okButton.setEnabled(true);
		owner.resetState();
		this.setMessage("");
		BaogaoViewer.getInstance().refresh();
	}
}
