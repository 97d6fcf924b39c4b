/*
 * Runs an update check in the background. First it reads the instrument's code and current version
 * over a serial port, then it fetches the latest version text over HTTP and compares the two.
 * Results go into fields of the shared UpdateCheckDialog (targetDir, deviceCode, currentVersion,
 * version) and into message and updateAvailable, which succeeded then shows on the dialog's inner
 * view. The finally block closes the serial port before the network step begins, even when the
 * read fails.
 */
package com.ralrevia.controller;

import com.jalvonor.ProgressTask;
import com.jalvonor.util.ReportManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DeviceClient;
import unnamed.SerialPortManager;

final class CheckUpdateTask extends ProgressTask {
	private UpdateCheckDialog dialog;
	private boolean updateAvailable = false;
	private String message = null;

	CheckUpdateTask(UpdateCheckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground() throws IOException {
		setMessage("正在识别仪器信息...");
		try {
			// A null port means no instrument was found, so the task returns early with only the
			// message set.
			String port = SerialPortManager.getInstance().findAvailablePort();
			if (port == null) {
				message = "未检测到仪器！";
				UpdateCheckDialog.logger.error("未检测到仪器！");
				return null;
			} else {
				dialog.targetDir = port;
				DeviceClient.getInstance().openPort(port);
			}
			// Index 0 of the device info is used as the instrument code and index 2 as its current
			// version.
			String[] deviceInfo = DeviceClient.getInstance().readDeviceInfo();
			if (UpdateCheckDialog.logger.isDebugEnabled()) UpdateCheckDialog.logger.debug("仪器编号：" + deviceInfo[0]);
			dialog.deviceCode = deviceInfo[0];
			dialog.currentVersion = deviceInfo[2];
		} catch (Exception e) {
			ReportManager.showErrorMessage(e.getMessage());
			return null;
		} finally {
			SerialPortManager.getInstance().closePort();
		}

		InputStream is = null;
		try {
			// The instrument code is put into the URL path, so each device code has its own
			// version file.
			final String url = "http://updates.example:8080/update/csy/{htyxh}/version.txt".replace("{htyxh}", dialog.deviceCode);
			URL urlObj = new URL(url);
			System.out.println("服务器地址：" + urlObj.toString());
			HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
			urlConnection.connect();
			// Any status outside 2xx counts as a failure, e.g. 404 / 100 = 4.
			if (urlConnection.getResponseCode() / 100 != 2) {
				message = "读取版本信息失败！";
				return null;
			}
			final int contentLength = urlConnection.getContentLength();
			if (contentLength <= 0) {
				message = "读取版本信息失败！";
				return null;
			}
			is = urlConnection.getInputStream();
			// The buffer is sized from Content-Length. The loop reads until that many bytes arrive
			// or the stream ends; if the body is short, the leftover zero bytes are removed by
			// trim.
			byte[] data = new byte[contentLength];
			int num = 0;
			int total = 0;
			while ((num = is.read(data, total, contentLength - total)) != -1) {
				total += num;
				if (total == contentLength) break;
			}
			dialog.version = new String(data).trim();
			updateAvailable = UpdateCheckDialog.isNewerVersion(dialog.version, dialog.currentVersion);
			if (updateAvailable) message = "您可以升级到：" + dialog.version + "， 是否需要升级？";
			else message = "您已经是最新版本，无须升级！";
		} catch (Exception e) {
			message = "检查新版本出错，请确定您的电脑网络环境正常！";
			ReportManager.showErrorMessage(message);
		} finally {
			if (is != null) is.close();
		}
		return true;
	}

	@Override
	protected final void succeeded(Object result) {
		dialog.dialog.messageLabel.setText(message);
		this.setMessage(message);
		dialog.dialog.updateButton.setEnabled(updateAvailable);
		dialog.dialog.refreshButton.setEnabled(true);
	}
}
