/*
 * 替身(stand-in) jmtp: 手机的一个存储 = 手机文件夹的一个子文件夹 (见 PortableDeviceManager)。
 */
package jmtp;

import java.io.File;

public class PortableDeviceStorageObject extends PortableDeviceObject {

	PortableDeviceStorageObject(File folder) {
		super(folder);
	}
}
