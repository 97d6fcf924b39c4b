/*
 * Reads the device's goujian count in the background and shows it in the import dialog. readCount
 * finds a serial port, opens it, stores the port name and device info on the controller and
 * returns the count. Any exception is reported and turned into 0, and the port is closed on every
 * path. succeeded then publishes the count and re-enables the buttons.
 */
package com.ralrevia.controller;

import com.jalvonor.ProgressTask;
import com.jalvonor.util.ReportManager;

import unnamed.DeviceClient;
import unnamed.SerialPortManager;

/**
 * 读取测试仪器中构件的数量
 *
 */
final class ImportTask extends ProgressTask {

	private GoujianImportController controller;

	ImportTask(GoujianImportController c) {
		super();
		this.controller = c;
	}

	private Integer readCount() {
		String portName;
		try {
			portName = SerialPortManager.getInstance().findAvailablePort(); // 获取可用端口
			if (portName == null) {
				ReportManager.showErrorMessage( "未检测到测深仪！" );
				return 0;
			}
			this.controller.deviceId = portName;
			// 打开端口
			DeviceClient.openPort( portName );
			// 设备型号
			String[] deviceInfo = DeviceClient.getInstance().readDeviceInfo();
			// Index 0 is used as the name and index 2 as the model, so the info array needs at
			// least three entries; a shorter array ends in the catch below, which returns 0.
			this.controller.deviceName = deviceInfo[0];
			this.controller.deviceModel = deviceInfo[2];
			// 读取构件数量
			return DeviceClient.getInstance().readCount();
		} catch ( Exception e ) { // 此处捕获所有异常！
			ReportManager.showErrorMessage( e.getMessage() );
			return 0;
		} finally { // 关闭端口
			SerialPortManager.getInstance().closePort();
		}
	}

	@Override
	protected final Object doInBackground() {
		return readCount();
	}
	
	@Override
	protected final void succeeded( Object result ) {
		super.succeeded( result );
		this.controller.total = (Integer)result;
		this.controller.view.totalGoujian.setText( "仪器中共有" + this.controller.total + "个构件" );
		this.controller.view.okButton.setEnabled(true);
		this.controller.view.refreshButton.setEnabled(true);
	}

}
