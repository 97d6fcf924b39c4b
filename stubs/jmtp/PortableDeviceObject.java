/*
 * 替身(stand-in) jmtp: 手机上的一个对象 = 手机文件夹中的一个真实文件 (见 PortableDeviceManager)。
 */
package jmtp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class PortableDeviceObject {
	final File file;

	PortableDeviceObject(File file) {
		this.file = file;
	}

	public String getOriginalFileName() {
		return file.getName();
	}

	/** 从手机上删除 */
	public void delete() throws IOException {
		Files.delete(file.toPath());
	}

	/** 复制到本地文件夹 target, 文件名不变 */
	public void copy(Path target) throws IOException {
		Files.copy(file.toPath(), target.resolve(file.getName()));
	}
}
