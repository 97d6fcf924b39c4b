/*
 * Background task that downloads an installer named by fileName over HTTP into a new random folder
 * under the system temp directory, reporting percent progress. It then launches the installer
 * through the Windows command shell and ends the JVM. stopDownload sets a volatile flag that the
 * read loop checks between chunks, so cancelling from the UI thread stops the copy and marks the
 * partial file for deletion at exit.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang.RandomStringUtils;

public final class UpdateDownloadTask extends ProgressTask {
	private String fileName;
	private volatile boolean cancelled = false;

	@Override
	protected final Object doInBackground() throws Exception {
		OutputStream os = null;
		InputStream is = null;
		File file = null;
		try {
			URL url = new URL(
					"http://update.example:8080/update/pc/" + fileName + ".exe");
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();

			// Any non-2xx status aborts with an error message; for example, 404 / 100 gives 4.
			if (connection.getResponseCode() / 100 != 2) {
				setMessage(HtyclientView.getView().getResource(
						"updateHty.download.error"));
				return null;
			}
			int contentLength = connection.getContentLength();
			// An unknown length, reported as -1, also aborts, since the progress calculation
			// divides by it.
			if (contentLength <= 0) {
				setMessage(HtyclientView.getView().getResource(
						"updateHty.download.error"));
				return null;
			}
			is = connection.getInputStream();
			byte[] buffer = new byte[10240];
			int bytesRead = 0;
			float totalRead = 0.0F;

			// 创建一个随机文件夹
			String dir = System.getProperty("java.io.tmpdir")
					+ File.separator + RandomStringUtils.random(8, true, true);
			file = new File(dir);
			file.mkdirs();
			file = new File(file, fileName + ".exe");
			os = new FileOutputStream(file);
			while (!cancelled && (bytesRead = is.read(buffer)) != -1) {
				totalRead += bytesRead;
				os.write(buffer, 0, bytesRead);

				// For example, 50000 of 200000 bytes gives 0.25 * 100 = 25.
				int progress = (int) (totalRead / contentLength * 100.0F);
				setMessage(HtyclientView.getView().getResource(
						"updateHty.downloading", progress));
				setProgress(progress);
			}

			setMessage("下载完成，准备安装...");
		} finally {
			if (os != null)
				os.close();
			if (is != null)
				is.close();
			if (cancelled) {
				if (file != null) {
					file.deleteOnExit();
				}
			}
		}
		if (cancelled) {
			file.deleteOnExit();
			file = null;
			return null;
		}
		String[] command = { "cmd", "/c", "start", file.getAbsolutePath() };
		Runtime.getRuntime().exec(command);
		// The JVM exits right after the launch, so the task's return value is never delivered.
		System.exit(0);
		return file;
	}

	@Override
	protected final void succeeded(Object result) {
	}

	public final void stopDownload(boolean b) {
		cancelled = true;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
