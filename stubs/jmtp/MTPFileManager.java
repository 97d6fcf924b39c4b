/*
 * 替身(stand-in) jmtp: 按路径列出手机存储中的文件; 手机是一个文件夹 (见 PortableDeviceManager)。
 */
package jmtp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MTPFileManager {

	/** 文件夹无需打开 */
	public void openDevice(PortableDevice device) {
	}

	/** 存储 storage 中路径 path (用反斜杠分隔, 如 "\\cky\\export") 下的文件 */
	public List getFiles(PortableDeviceStorageObject storage, String path) {
		List<PortableDeviceObject> list = new ArrayList<PortableDeviceObject>();
		File[] files = new File(storage.file, path.replace('\\', '/')).listFiles();
		if (files != null)
			for (File f : files)
				if (f.isFile()) list.add(new PortableDeviceObject(f));
		return list;
	}

	public void closeDevice() {
	}
}
