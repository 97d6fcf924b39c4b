/*
 * Background version check. doInBackground downloads a version text and splits it on "/" into a
 * version number, a display name and an update path. The first part is then compared as an integer
 * with the local Application.versionCode resource. A wrong part count, a blank number or any
 * exception yields false. On success, the user is asked to confirm, and an UpdateDownloadTask is
 * started with the path.
 */
package com.jalvonor;

import com.jalvonor.util.RemoteClient;
import com.jalvonor.util.ReportManager;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import unnamed.UpdateDownloadTask;

/**
 * 检查更新
 * 
 */
public class UpdateCheckTask extends ProgressTask {
	private static Logger log = Logger.getLogger(UpdateCheckTask.class);
	private String serverVersion = null;
	private String newVersion = null;
	private String updatePath = null;

	public UpdateCheckTask() {
		// false means no input blocker, so the check runs without covering the window.
		super(false);
	}

	/**
	 * 检查更新的主要方法
	 */
	private Boolean checkForUpdate() {
		log.debug("正在检查更新");
		boolean needUpdate = false;
		try {
			byte[] versionBuf = RemoteClient
					.download("http://updates.example:8080/update/cky/pc/version.txt");
			String versionStr = new String(versionBuf).trim();

			log.debug("服务器版本：" + versionStr);
			String[] versionArr = versionStr.split("/");
			// For example, "12/1.2.0/pkg.zip" gives three parts, while "12/1.2.0" returns false.
			if (versionArr.length != 3) {
				return needUpdate;
			}

			serverVersion = versionArr[0];
			newVersion = versionArr[1];
			updatePath = versionArr[2];

			if (StringUtils.isBlank(serverVersion)) {
				return needUpdate;
			}

			String localVersion = Ckyclient
					.current()
					.getContext()
					.getResourceMap(HtyclientView.class)
					.getString("Application.versionCode");

			// 服务器版本号大于本地版本号时需要更新
			if (Integer.parseInt(serverVersion) > Integer
					.parseInt(localVersion)) {
				needUpdate = true;
			}

		} catch (Exception e) {
			log.error("检查更新出错", e);
		}

		return needUpdate;
	}

	@Override
	protected Object doInBackground() {
		return checkForUpdate();
	}

	@Override
	protected void succeeded(Object result) {
		Boolean ok = (Boolean) result;
		log.debug("更新检查结束：" + ok);
		if (ok) {
			String msg = "您可以升级到：" + newVersion + "， 是否需要升级？";
			int confirm = ReportManager.showConfirmMessage(msg);
			if (JOptionPane.YES_OPTION == confirm) {
				// 执行升级
				UpdateDownloadTask downTask = new UpdateDownloadTask();
				downTask.setFileName(updatePath);
				HtyclientView.getView().getContext().getTaskService()
						.execute(downTask);
			}
		}
	}
}
