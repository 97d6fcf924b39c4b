/*
 * Loads, merges and saves project archives that hold a list of GoujianObject components and a list
 * of reports, and remembers the directory last picked in the file chooser. readArchive reads the
 * first ten bytes. A file that starts with "CKYFORMAT0" is read as two Java-serialized lists,
 * restricted to the class names in ARCHIVE_CLASSES. Any other file is read as a length-prefixed
 * JSON block followed by named byte attachments. openArchive sets the shared currentFile and then
 * starts ArchiveLoadTask, which reads currentFile back, so the field must be set before the task
 * runs. Every save path goes through writeArchive, which writes only the serialized form, so an
 * opened binary archive is saved back in that form.
 */
package com.jalvonor.util;

import com.ralrevia.controller.BaogaoActions;
import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.Ckyclient;
import com.jalvonor.HtyclientView;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.GoujianRegistry;

/**
 * 归档文件读取和保存操作
 */
public final class ArchiveFiles
{
	/**
	 * The archive that opening and saving act on, also read by ArchiveLoadTask. Null means no file
	 * has been chosen yet, so saveArchive asks for one.
	 */
	public static File currentFile = null;
	/**
	 * Created on the first chooseFile call and then reused, so later dialogs open where the last
	 * one ended.
	 */
	private static JFileChooser fileChooser;
	/**
	 * The directory last written to the "lastLocation" data file. It starts null, so the first
	 * approved choice always writes it; after that, an unchanged directory skips the write.
	 */
	private static String lastDirectory = null;
	/**
	 * Must match the whole class name. It accepts primitive arrays such as "[B" or "[[I", direct
	 * classes of com.ralrevia.object (subpackages fail, since \w+ has no dot), java.util classes
	 * including nested ones with $, and the listed java.lang types, each optionally as an array
	 * like "[Ljava.util.Date;". For example, "java.util.ArrayList" passes and "java.io.File" does
	 * not.
	 */
	private static final Pattern ARCHIVE_CLASSES = Pattern.compile("\\[+[BCDFIJSZ]|(\\[+L)?(com\\.ralrevia\\.object\\.\\w+"
			+ "|java\\.util\\.[\\w$]+|java\\.lang\\.(String|Number|Integer|Long|Short|Byte|Double|Float|Boolean|Character|Enum|Object));?");

	/**
	 * 选择文件
	 * 
	 * @param save
	 *            true为保存，false为读取
	 * @param filters
	 *            过滤条件，'扩展名'和'描述'成对作为参数，只使用第一对
	 * @return 选择的文件
	 */
	public static File chooseFile(final boolean save, final String... filters)
	{
		// loadLastLocation may return null, and JFileChooser then starts in the user's default
		// directory.
		if (fileChooser == null)
		{
			fileChooser = new JFileChooser(loadLastLocation());
			fileChooser.setAcceptAllFileFilterUsed(false); // 不显示所有文件的过滤类型
		}
		// Without this reset, each call would add its filter to the ones left from earlier calls.
		fileChooser.resetChoosableFileFilters();

		int returnVal;
		// Add the extension filter
		for (int step = 2, i = 0; i <= 0; i += step)
		{
			// The loop body runs once, for i = 0, so filters must have at least two entries or
			// this throws ArrayIndexOutOfBoundsException.
			fileChooser.addChoosableFileFilter(new ExtensionFileFilter(filters[i],
					filters[i + 1]));
		}

		if (save)
		{
			returnVal = fileChooser
					.showSaveDialog(Ckyclient.current().getMainFrame());
		}
		else
		{
			returnVal = fileChooser.showOpenDialog(Ckyclient.current()
					.getMainFrame());
		}

		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File selectedFile = fileChooser.getSelectedFile();
			// The cast holds because the accept-all filter is turned off and only
			// ExtensionFileFilter instances are ever added.
			ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser
					.getFileFilter();

			String ext = filter.getExtension();
			File selected = null;
			// The suffix test ignores case and does not look for a dot. "report.XCKY" and
			// "backupxcky" are kept as they are, while "report" becomes "report.xcky".
			if (selectedFile.getAbsolutePath().toUpperCase().endsWith(ext.toUpperCase()))
			{
				selected = selectedFile;
			}
			else
			{
				selected = new File(selectedFile.getAbsolutePath() + "." + ext);
			}

			String newDir;
			if (!(newDir = selected.getParentFile().getAbsolutePath()).equals(lastDirectory))
			{
				lastDirectory = newDir;
				BufferedWriter out = null;
				try
				{
					// If the write fails, the choice still succeeds, and lastDirectory has already
					// moved in memory, so later calls compare against the new directory.
					File locationFile = Ckyclient.getAppSettings().getDataFile("lastLocation");
					out = new BufferedWriter(new FileWriter(locationFile));
					out.write(newDir);
				}
				catch (Exception e)
				{
					// 记录路径失败不影响选择结果
				}
				finally
				{
					try
					{
						if (out != null)
						{
							out.close();
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			return selected;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 读取文件头信息，用来判别文件格式版本
	 * 
	 * @param file
	 *            文件句柄
	 * @return 文件头信息
	 */
	@SneakyThrows
	private static String readHeader(final File file)
	{
		// Reads at most ten bytes and decodes them with the platform charset. A shorter file
		// leaves zero bytes at the end, so it can never equal the ten-character marker.
		// @SneakyThrows lets the checked IOException pass up undeclared.
		FileInputStream in = null;
		String label = null;
		try
		{
			in = new FileInputStream(file);
			byte[] labelBytes = new byte[10];
			in.read(labelBytes);
			label = new String(labelBytes);
		}
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return label;
	}

	/**
	 * 使用二进制格式读取已有归档文件
	 * 
	 * @param file
	 *            文件路径
	 */
	@SneakyThrows
	private static Map readBinaryArchive(final File file)
	{
		// Layout: a big-endian int length, then that many bytes of UTF-8 JSON (an array of
		// components), then repeated records of (name length, name bytes, data length, data bytes)
		// until end of file. The returned map has only the "goujian" key.
		DataInputStream in = null;
		Map _map = new HashMap();
		try
		{
			in = new DataInputStream(new FileInputStream(file));
			int infoSize = in.readInt();
			byte[] infoBytes = new byte[infoSize];
			in.readFully(infoBytes);
			String info = new String(infoBytes, "UTF-8");
			JSONArray sources = new JSONArray(info);

			List gjlist = new ArrayList(sources.length());
			Map attachments = new HashMap();
			while (true)
			{
				// 读取附件名称、附件方式储存
				int nameSize;
				try
				{
					// An end of file here, at a record boundary, ends the attachment list. An end
					// of file inside a record, from readFully, is rethrown and the whole read
					// fails.
					nameSize = in.readInt();
				}
				catch (EOFException e)
				{
					break;
				}
				byte[] nameBytes = new byte[nameSize];
				in.readFully(nameBytes);
				// Decoded with the platform charset, while the JSON uses UTF-8; the name must
				// equal the point's "picturePath" string exactly to be found.
				String name = new String(nameBytes);

				int imgSize = in.readInt();
				byte[] imgBytes = new byte[imgSize];
				in.readFully(imgBytes);
				attachments.put(name, imgBytes);
			}

			for (int i = 0; i < sources.length(); i++)
			{
				// optString gives "" and optDouble gives NaN for missing keys, so absent fields do
				// not throw.
				JSONObject source = sources.getJSONObject(i);
				GoujianObject gj = new GoujianObject();
				gjlist.add(gj);
				gj.setGcmc(source.optString("gcmc"));
				gj.setDyh(source.optString("dyh"));
				gj.setWtbh(source.optString("wtbh"));
				gj.setBianhao(source.optString("gjbh"));

				gj.setLc(source.optString("lc"));
				gj.setGjbw(source.optString("gjbw"));
				gj.setGjmc(source.optString("gjmc"));
				gj.setSybh(source.optString("sybh"));

				gj.setQm(source.optString("qm"));
				gj.setLh(source.optString("lh"));
				gj.setJcxm(source.optString("jcxm"));

				JSONArray cracks;
				// The crack list is set only when the key holds an array; otherwise the object
				// keeps whatever its constructor gave it.
				if ((cracks = source.optJSONArray("cracks")) != null)
				{
					gj.setCracks(new ArrayList());
					for (int j = 0; j < cracks.length(); j++)
					{
						JSONObject sourceCr = cracks.getJSONObject(j);
						CrackObject cr = new CrackObject();
						cr.setBh(sourceCr.optString("bh"));

						JSONArray points;
						if ((points = sourceCr.optJSONArray("cedian")) != null)
						{
							cr.setCedianList(new ArrayList());
							for (int k = 0; k < points.length(); k++)
							{
								JSONObject point = points.getJSONObject(k);
								CedianObject ce = new CedianObject();
								ce.setBh(point.optString("bh"));
								ce.setKd(point.optDouble("lfkd"));
								// A point with no matching attachment gets a null picture.
								byte[] imgBytes = (byte[]) attachments.get(point.optString("picturePath"));
								ce.setPic(imgBytes);
								ce.setJcsj(point.optString("jcsj"));

								cr.getCedianList().add(ce);
							}
						}
						gj.getCracks().add(cr);
					}
				}
			}

			_map.put("goujian", gjlist);
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return _map;
	}

	@SneakyThrows
	private static Map readSerializedArchive(final File file)
	{
		FileInputStream fis = null;
		BufferedInputStream inputStream = null;
		ObjectInputStream ois = null;
		try
		{
			fis = new FileInputStream(file);
			// The ten marker bytes must be consumed before the ObjectInputStream is built, because
			// its constructor reads the stream header at once.
			inputStream = new BufferedInputStream(fis, 102400);
			// 跳过文件标识
			inputStream.read(new byte[10]);
			ois = new ObjectInputStream(inputStream)
			{
				// 只读入归档中保存的类：构件、报告等对象，java.util 集合、日期，字符串、数值和数组
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// Called for every class descriptor in the stream. A name that fails the
					// pattern aborts the whole read with InvalidClassException.
					if (!ARCHIVE_CLASSES.matcher(desc.getName()).matches())
					{
						throw new InvalidClassException(desc.getName(), "not allowed in archive");
					}
					return super.resolveClass(desc);
				}
			};
			// The read order must match writeArchive: the component list first, then the reports.
			List deserializedGoujianList = (List) ois.readObject();
			List deserializedReportList = (List) ois.readObject();
			
			Map map = new HashMap();
			map.put("baogao", deserializedReportList);
			map.put("goujian", deserializedGoujianList);
			return map;
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw e;
		}
		finally
		{
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				if (ois != null)
				{
					ois.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				if (fis != null)
				{
					fis.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取已有归档文件，按文件头选择格式
	 * 
	 * @param file
	 *            文件路径
	 */
	public static Map readArchive(final File file)
	{
		Map m;
		// A shorter or different header, including an unreadable one, sends the file to the binary
		// reader. Exceptions from either reader reach the caller undeclared.
		if ("CKYFORMAT0".equals(readHeader(file)))
		{
			m = readSerializedArchive(file);
		}
		else
		{
			m = readBinaryArchive(file);
		}
		return m;
	}

	/**
	 * 读取已有裂缝文件
	 * <p>
	 * 包含两种格式  V1:Binary; V2:Serialized
	 * </p>
	 * 
	 * @param file
	 *            文件路径
	 */
	public static void openArchive(File file)
	{
		// 如果已经打开一个裂缝文件，提示是否保存
		if (GoujianRegistry.getInstance().countActive() > 0
				&& JOptionPane.YES_OPTION == ReportManager
						.showConfirmMessage(HtyclientView.getView()
								.getResource("gj.import.save.confirm")))
		{
			// 确认后先保存当前文件，未保存则不打开
			if (!saveArchive())
			{
				// The user asked to save first but the save failed or was cancelled, so nothing is
				// opened.
				return;
			}
		}

		if (file == null)
		{
			file = ArchiveFiles.chooseFile(Boolean.FALSE, "xcky", ".xcky");
		}

		if (file == null)
		{
			return;
		}
		else
		{
			// Must be set before the task starts, because ArchiveLoadTask reads the file from this
			// field.
			currentFile = file;
		}
		// 清除当前选择
		BaogaoViewer.getInstance().clear();

		ArchiveLoadTask task = new ArchiveLoadTask();
		// Registration happens off the UI thread in doInBackground; tree updates wait for
		// succeeded.
		HtyclientView.getView().getContext().getTaskService().execute(task);
	}

	/**
	 * 合并新的文件
	 */
	public static void mergeArchive()
	{
		File file;
		if ((file = ArchiveFiles.chooseFile(Boolean.FALSE, "xcky", ".xcky")) == null)
		{
			return;
		}

		// Paths are compared as strings, so the same file reached by a different path string is
		// not caught here.
		if (currentFile != null && file.getPath().equals(currentFile.getPath()))
		{
			// 不允许合并相同的文件
			ReportManager.showWarnMessage(HtyclientView.getView()
					.getResource("gj.merge.same.file"));
			return;
		}

		Map result;
		try
		{
			// Catches everything, including the undeclared IOException from the readers, and shows
			// its message.
			result = ArchiveFiles.readArchive(file);
		}
		catch (Exception e)
		{
			// 读取失败
			ReportManager.showErrorMessage(HtyclientView.getView()
					.getResource("gj.import.read.error") + e.getMessage());
			return;
		}

		// Only components are merged; any "baogao" list in the chosen archive is left unused.
		List goujians = (List) result.get("goujian");
		if (goujians == null || goujians.size() == 0)
		{
			ReportManager.showWarnMessage(HtyclientView.getView()
					.getResource("gj.merge.no.gj"));
			return;
		}
		else
		{
			// 将数据添加到注册表中
			if (goujians != null)
			{
				Iterator iter = goujians.iterator();
				while (iter.hasNext())
				{
					// 重新生成ID
					GoujianObject go = (GoujianObject) iter.next();
					// A fresh registry id avoids clashing with loaded components. The number is
					// then rebuilt from that id, for example by zero-padding id 7.
					go.setId(GoujianRegistry.getInstance().nextId());

					GoujianRegistry.getInstance().add(go);
					go.setBianhao(TextFormats.zeroPad(go.getId().intValue()));
					HtyclientView.getView().getTreeUtil().addGoujian(go);
				}
			}
			HtyclientView.getView().getTreeUtil().refresh();
			ReportManager.showInfoMessage(HtyclientView.getView()
					.getResource("gj.merge.success"));
		}
	}

	public static boolean saveArchive()
	{
		// With no components this shows an error but returns true, so openArchive and confirmSave
		// go on as if saving had succeeded.
		if (GoujianRegistry.getInstance().getItems() == null || GoujianRegistry.getInstance().getItems().size() == 0)
		{
			// 没有构件数据不允许保存
			ReportManager.showErrorMessage(HtyclientView.getView()
					.getResource("common.save.error.empty"));
			return true;
		}

		if (currentFile == null) // 没有选中文件
		{
			File file = ArchiveFiles.chooseFile(Boolean.TRUE, "xcky", ".xcky");
			if (file == null) // 取消
			{
				return false;
			}
			else if (file.exists())
			{
				// 已存在
				if (JOptionPane.YES_OPTION != ReportManager
						.showConfirmMessage(HtyclientView.getView()
								.getResource("common.save.exist.confirm", file.getName())))
				{
					return false;
				}
			}
			// Looks for a dot anywhere in the path, so a dot in a directory name also counts as a
			// suffix.
			if (file.getPath().indexOf(".") < 0) // 没后缀
			{
				file = new File(file.getPath() + ".xcky");
			}
			currentFile = file;
		}

		try
		{
			// writeArchive throws IOException undeclared. Only that type is shown to the user as a
			// failed save; anything else is rethrown.
			ArchiveFiles.writeArchive(currentFile);
			BaogaoViewer.getInstance().setTitle(currentFile.getName());
			ReportManager.showInfoMessage(HtyclientView.getView()
					.getResource("common.save.success"));
			return true;
		}
		catch (Exception e)
		{
			// 只处理写入时的IO异常
			if (!(e instanceof IOException))
			{
				throw e;
			}
			e.printStackTrace();
			ReportManager.showWarnMessage(HtyclientView.getView().getResource("common.save.error"));
			return false;
		}
	}

	/**
	 * 保存项目归档文件数据
	 * 
	 * @param file
	 *            文件名
	 * @throws IOException
	 */
	@SneakyThrows
	public static boolean writeArchive(final File file)
	{
		// A name ending in "xcky" is first written to a data file named with the file name, the
		// formatted current time and ".tmp", then copied over the target. The existing archive is
		// untouched until that copy. Other names are written directly.
		SimpleDateFormat sdFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		File target = file.getName().endsWith("xcky") ? Ckyclient.getAppSettings()
				.getDataFile(file.getName() + sdFmt.format(new Date()) + ".tmp")
				: file;
		FileOutputStream output = null;
		BufferedOutputStream bufferedOut = null;
		ObjectOutputStream objectOut = null;
		try
		{
			output = new FileOutputStream(target);

			bufferedOut = new BufferedOutputStream(output, 102400);
			// 写入文件标识
			bufferedOut.write("CKYFORMAT0".getBytes());
			objectOut = new ObjectOutputStream(bufferedOut);
			// Every class reachable from these two lists must pass ARCHIVE_CLASSES, or the saved
			// file cannot be read back.
			objectOut.writeObject(GoujianRegistry.getInstance().getItems());
			objectOut.writeObject(ReportManager.getInstance().getReports());
			// The temp file must be complete and closed before it is copied over the target.
			bufferedOut.flush();
			bufferedOut.close();
			
			if (file.getName().endsWith("xcky") && target.exists())
			{
				BaogaoActions.copyFile(target, file);
				target.delete();
			}
			return true;
		}
		catch (FileNotFoundException e)
		{
			throw e;
		}
		catch (IOException noe)
		{
			throw noe;
		}
		finally
		{
			if (output != null)
			{
				try
				{
					output.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (bufferedOut != null)
			{
				try
				{
					bufferedOut.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (objectOut != null)
			{
				try
				{
					objectOut.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将当前裂缝数据另存为新文件
	 */
	public static boolean saveArchiveAs()
	{
		File file = ArchiveFiles.chooseFile(Boolean.TRUE, "xcky", ".xcky");
		if (file == null) // 取消
		{
			return false;
		}
		else if (file.getPath().indexOf(".") < 0) // 没后缀
		{
			file = new File(file.getPath() + ".xcky");
		}

		if (file.exists())
		{
			// 已存在
			if (JOptionPane.YES_OPTION != ReportManager
					.showConfirmMessage(HtyclientView.getView()
							.getResource("common.save.exist.confirm", file.getName())))
			{
				return false;
			}
		}
		// Exceptions from the write reach the caller undeclared. currentFile changes only after a
		// successful write.
		ArchiveFiles.writeArchive(file);
		currentFile = file;
		return true;
	}

	/**
	 * 询问是否保存现有数据
	 * 
	 * @param parent
	 *            父窗口
	 * @return true(可以执行后续程序)，false(放弃)
	 */
	public static boolean confirmSave(final Component parent)
	{
		// 无构件需要保存
		if (GoujianRegistry.getInstance().countActive() == 0)
		{
			return true;
		}

		int save;
		// The first dialog asks whether to save. NO proceeds and keeps the current data; CANCEL or
		// closing the dialog aborts.
		if ((save = JOptionPane.showConfirmDialog(parent, HtyclientView
				.getView().getResource("common.save.confirm"))) == JOptionPane.YES_OPTION)
		{
			// The second dialog confirms the save. YES saves and clears the viewer only on
			// success. NO discards: it clears the viewer, resets the title and forgets
			// currentFile. CANCEL aborts.
			if ((save = JOptionPane.showConfirmDialog(parent, HtyclientView
					.getView().getResource("common.save.confirm.yes"))) == JOptionPane.YES_OPTION)
			{
				if (ArchiveFiles.saveArchive())
				{
					BaogaoViewer.getInstance().clear();
					return true;
				}
				return false;
			}
			// 放弃保存，直接清空
			else if (save == JOptionPane.NO_OPTION)
			{
				BaogaoViewer.getInstance().clear();
				BaogaoViewer.getInstance().setTitle(HtyclientView.getView().getResource("tree.root"));
				currentFile = null;
				return true;
			}
			else
			// 取消保存，中止操作
			{
				return false;
			}
		}
		else if (save == JOptionPane.NO_OPTION)
		{
			return true;
		}
		else
		{
			// 取消保存，中止操作
			return false;
		}
	}

	/**
	 * 读取最近一次路径
	 * 
	 * @return 文件句柄
	 */
	private static File loadLastLocation()
	{
		BufferedReader in = null;
		String lastDir = null;
		File lastLocation = null;
		try
		{
			// Any failure gives null, including a missing file. An empty file gives a null line,
			// and new File(null) then throws, which is also caught. A stored directory that no
			// longer exists is still returned.
			File locationFile = Ckyclient.getAppSettings().getDataFile("lastLocation");
			in = new BufferedReader(new FileReader(locationFile));

			lastDir = in.readLine();
			lastLocation = new File(lastDir);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return lastLocation;
	}
}
