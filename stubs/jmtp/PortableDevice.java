/*
 * 替身(stand-in) jmtp: 一台手机 = 一个文件夹 (见 PortableDeviceManager)。
 */
package jmtp;

import java.io.File;

public class PortableDevice {
	private final File folder;

	PortableDevice(File folder) {
		this.folder = folder;
	}

	/** 根对象: 子文件夹是存储, 其他是普通对象 */
	public PortableDeviceObject[] getRootObjects() {
		File[] files = folder.listFiles();
		if (files == null) return new PortableDeviceObject[0];
		PortableDeviceObject[] objects = new PortableDeviceObject[files.length];
		for (int i = 0; i < files.length; i++)
			objects[i] = files[i].isDirectory() ? new PortableDeviceStorageObject(files[i]) : new PortableDeviceObject(files[i]);
		return objects;
	}
}
