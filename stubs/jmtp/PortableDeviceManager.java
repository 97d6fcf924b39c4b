/*
 * 替身(stand-in): jmtp 是只在 Windows 上可用的 MTP 库(COM, Windows Portable Devices), 无处可得。
 * 这里用一个文件夹代表手机: 系统属性 jmtp.device 指定该文件夹 (例如 -Djmtp.device=/path/phone);
 * 没有该属性或文件夹不存在, 就没有设备; 文件夹的子文件夹就是手机的存储;
 * MTPFileManager.getFiles(storage, "\\cky\\export") 列出存储下该文件夹中的文件;
 * PortableDeviceObject.copy(dir) / delete() 操作真实的文件。只含 PhoneImportTask 用到的成员。
 */
package jmtp;

import java.io.File;

public class PortableDeviceManager {

	/** 已连接的设备: jmtp.device 指定的文件夹存在时为一台 */
	public PortableDevice[] getDevices() {
		String path = System.getProperty("jmtp.device");
		if (path == null || !new File(path).isDirectory()) return new PortableDevice[0];
		return new PortableDevice[] { new PortableDevice(new File(path)) };
	}
}
