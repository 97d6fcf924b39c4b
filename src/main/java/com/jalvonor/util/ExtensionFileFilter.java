/*
 * Chooser filter that shows directories and files whose names end in its extension, ignoring case.
 */
package com.jalvonor.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter extends FileFilter
{
	private String extension;
	private String description;

	public ExtensionFileFilter(final String extension, final String desc)
	{
		this.extension = extension;
		description = desc;
	}

	@Override
	public final boolean accept(final File f)
	{
		// 如果文件为空
		if (f == null)
		{
			return false;
		}

		// 如果是文件夹
		if (f.isDirectory())
		{
			return true;
		}

		// No dot is required, so with extension "xcky" the name "backupxcky" is also accepted.
		if (f.getName().toUpperCase().endsWith(extension.toUpperCase()))
		{
			return true;
		}
		return false;
	}

	// 获取文件描述
	@Override
	public final String getDescription()
	{
		return description;
	}

	// 获取扩展名
	public final String getExtension()
	{
		return extension;
	}
}
