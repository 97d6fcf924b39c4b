/*
 * Polls MTP-connected portable devices every 500 ms until a phone delivers an export or the
 * controller's cancelled flag is set. For each storage of each device it lists the export folder.
 * Once a finish.flag file has been seen, it copies export.xcky into a temporary directory, deletes
 * both files from the phone and reads the archive's goujian list. succeeded scores and registers
 * those records, adds them to the tree, closes the dialog and reports how many were imported.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.GoujianScoreCalculator;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import jmtp.MTPFileManager;
import jmtp.PortableDevice;
import jmtp.PortableDeviceManager;
import jmtp.PortableDeviceObject;
import jmtp.PortableDeviceStorageObject;

import unnamed.GoujianRegistry;

final class PhoneImportTask extends ProgressTask {
	private PhoneImportController controller;
	private ResourceBundle bundle;

	PhoneImportTask(PhoneImportController controller, ResourceBundle bundle) {
		this.controller = controller;
		this.bundle = bundle;
	}

	/**
	 * 1. 连接Phone<br>
	 * 2. 寻找目标目录下的finish.flag文件<br>
	 * 3. 复制目标目录下的导出文件<br>
	 * 4. 解析导出文件<br>
	 */
	private List waitForPhoneImport() {
		File phoneExport = null;
		Path tmpDirectory = null;
		MTPFileManager mtp = null;
		// This flag is declared outside the polling loop, so a finish.flag seen in one pass still
		// counts on later passes and on other storages or devices.
		boolean finishFlag = false;
		try {
			setMessage(bundle.getString("gj.import.phone.connecting.tips"));
			mtp = new MTPFileManager();
			while (!controller.cancelled) {
				PortableDeviceManager deviceManager = new PortableDeviceManager();
				PortableDevice[] devices = deviceManager.getDevices();
				boolean phoneIsFound = (devices != null && devices.length != 0);
				if (phoneIsFound) {
					for (PortableDevice device : devices) {
						mtp.openDevice(device);
						try {
							final PortableDeviceObject[] rootObjects = device.getRootObjects();
							for (PortableDeviceObject rootObj : rootObjects) {
								if (!(rootObj instanceof PortableDeviceStorageObject)) continue;
								PortableDeviceStorageObject storageRoot = (PortableDeviceStorageObject) rootObj;
								setMessage(bundle.getString("gj.import.phone.connecting.select"));
								// The folder path is resolved under each storage root in turn;
								// storages with no files there are skipped.
								List files = mtp.getFiles(storageRoot, "\\cky\\export");
								if (files == null || files.size() == 0) continue;
								for (PortableDeviceObject obj : (List<PortableDeviceObject>)files) {
									// The temp directory is created on the first listed file and
									// deleted after any pass that does not return.
									if (tmpDirectory == null) tmpDirectory = Files.createTempDirectory("hty.app.export");
									// Listing order matters. export.xcky is copied only if
									// finish.flag was met earlier in this pass or an earlier one;
									// otherwise it stays on the phone and is picked up on a later
									// poll.
									if ("finish.flag".equals(obj.getOriginalFileName())) {// 如果是结束标志文件
										finishFlag = true;
										// 删除结束标签文件
										obj.delete();
									} else if (finishFlag && "export.xcky".equals(obj.getOriginalFileName())) {
										obj.copy(tmpDirectory); // 将数据文件复制到本地
										obj.delete(); // 删除已复制的数据文件
										phoneExport = new File(tmpDirectory.toFile(), "export.xcky"); // 本地数据文件
									}
								}
								// Returning from inside the inner try still runs its finally, so
								// the device is closed before the list comes back.
								if (finishFlag && phoneExport != null) {
									setMessage(bundle.getString("gj.import.phone.importing"));
									final Map readExportFile = ArchiveFiles.readArchive(phoneExport);
									phoneExport.delete(); // 删除本地数据文件及临时目录
									tmpDirectory.toFile().delete();
									// A null archive map gives a null result, which succeeded
									// treats as nothing imported.
									return (List) (readExportFile != null ? readExportFile.get("goujian") : null);
								}
							}
						} finally {
							mtp.closeDevice();
						}
					}
					if (tmpDirectory != null) {
						File file = tmpDirectory.toFile();
						// File.delete removes only an empty directory, so a leftover file makes
						// this throw, and polling then ends in the catch below.
						if (file.exists() && !file.delete()) {
							throw new IOException("Unable to delete directory " + file + ".");
						}
						tmpDirectory = null;
					}
					Thread.sleep(500);
				} else {
					setMessage(bundle.getString("gj.import.phone.connecting.transfer"));
					Thread.sleep(500);
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			// Errors that occur after the user cancelled are only printed, not shown.
			if (!controller.cancelled) {
				setMessage(e.getMessage());
				ReportManager.showErrorMessage(e.getMessage());
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground() {
		return waitForPhoneImport();
	}

	@Override
	protected final void succeeded(Object result) {
		super.succeeded(result);
		controller.importDialog.okButton.setEnabled(true);
		if (result != null) {
			for (GoujianObject obj : (List<GoujianObject>) result) {
				GoujianScoreCalculator.computeScores(obj);
				obj.setId(GoujianRegistry.getInstance().nextId());
				GoujianRegistry.getInstance().add(obj);
				// 更新结构树
				HtyclientView.getView().getTreeUtil().addGoujian(obj);
			}
			HtyclientView.getView().getTreeUtil().refresh();
			
			controller.importDialog.cancelButton.setEnabled(false);
			// These are the same steps as the cancel button: disable it, mark the import cancelled
			// and hide the dialog.
			controller.cancelled = true;
			controller.importDialog.setVisible(false);
			
			// The success text is a format string filled with the record count.
			ReportManager.showInfoMessage(String.format(bundle.getString("gj.import.phone.import.succeed"), ((List) result).size()));
			BaogaoViewer.getInstance().refresh();
		}
	}
}
