/*
 * Downloads a firmware package over HTTP into memory, then installs it on a device over a serial
 * port, reporting progress and messages through ProgressTask. doInBackground runs the steps in
 * order: downloadPackage, a connection check through DeviceClient, closing the port and reopening
 * it at 921600 baud, then sendPackage. The input and output fields are set only after the reopen,
 * and readByte and sendPackage use them, so sending can only follow that step. Any failure is
 * shown through ReportManager and rethrown, and the finally block closes the streams and the port.
 */
package com.ralrevia.controller;

import com.jalvonor.ProgressTask;
import com.jalvonor.util.ReportManager;

import gnu.io.SerialPort;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.log4j.Logger;

import unnamed.ByteCodec;
import unnamed.Crc16;
import unnamed.DeviceClient;
import unnamed.SerialPortManager;

public class FirmwareUpdater extends ProgressTask {
	private static final Logger logger = Logger
			.getLogger(FirmwareUpdater.class);

	private String downloadUrl;

	/**
	 * Set by cancelDownload and read only by the download loop; it has no effect once sending
	 * starts.
	 */
	private boolean cancelled;

	private String portName;

	/**
	 * Streams of the reopened serial port; they stay null until doInBackground fetches them.
	 */
	private InputStream input;

	private OutputStream output;

	public FirmwareUpdater(String downloadUrl, String portName) {
		super();
		this.downloadUrl = downloadUrl;
		this.portName = portName;
	}

	@Override
	protected Object doInBackground() throws Exception {
		byte[] bytes = null;

		try {
			// 下载文件包
			bytes = downloadPackage();
			// Null means the download failed or was cancelled; downloadPackage has already set the
			// message, so the task just ends.
			if (bytes == null) {
				return null;
			}
			logger.debug("下载完成，文件大小" + bytes.length + "准备安装...");
			setMessage("下载完成，准备安装...");

			// 打开串口
			DeviceClient.getInstance().openPort(portName);

			// 判断启动是否可识别
			boolean connected = DeviceClient.getInstance().checkConnection();
			if (!connected) {
				logger.debug("发送开始升级指令错误！");
				ReportManager.showErrorMessage("发送开始升级指令错误！");
				return null;
			}

			// 关闭串口
			SerialPortManager.getInstance().closePort();
			// Two-second pause between closing the port and reopening it at the higher baud rate.
			Thread.sleep(2000);

			// 重新打开串口,波特率921600
			boolean opened = SerialPortManager.getInstance().open(portName,
					921600);
			if (!opened) {
				String msg = "打开串口,串口名称：" + portName + " 921600失败！";
				logger.debug(msg);
				ReportManager.showErrorMessage(msg);
				return null;
			} else {
				String msg = "打开串口,串口名称：" + portName + " 921600成功";
				logger.debug(msg);
			}

			// 重新取得输入输出流
			SerialPort port = DeviceClient.getInstance().getSerialPort();
			input = port.getInputStream();
			output = port.getOutputStream();

			// 发送数据
			sendPackage(bytes);
			setMessage("升级成功");
			ReportManager.showInfoMessage("升级成功");

		} catch (Exception ex) {
			logger.error("升级失败", ex);
			ReportManager.showErrorMessage("升级失败：" + ex.getMessage());
			// Rethrown after showing the error so the task itself ends in failure.
			throw ex;
		} finally {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
			// 关闭串口
			SerialPortManager.getInstance().closePort();
		}

		return null;
	}

	private byte[] downloadPackage() throws IOException {
		InputStream input = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(downloadUrl);
			System.out.println("服务器地址：" + url.toString());
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			int responseCode = connection.getResponseCode();

			// Any status outside 200 to 299 counts as failure; for example, 404 / 100 = 4.
			if (responseCode / 100 != 2) {
				setMessage("下载更新文件失败！");
				return null;
			}
			int fileSize = connection.getContentLength();
			// getContentLength gives -1 when the length is unknown; that case and an empty body
			// both abort, because the size sizes the buffer and drives the percentage.
			if (fileSize <= 0) {
				setMessage("下载更新文件失败！");
				return null;
			}
			input = connection.getInputStream();
			byte[] buffer = new byte[2048];
			int len;
			float pos = 0;
			ByteArrayOutputStream out = new ByteArrayOutputStream(fileSize);
			while (!cancelled && (len = input.read(buffer)) != -1) {
				pos += len;
				out.write(buffer, 0, len);
				// pos is a float so the division is not truncated: after 1024 of 4096 bytes,
				// 1024/4096*100 = 25.
				int percentage = (int) ((pos / fileSize) * 100);
				setMessage("正在下载升级包：" + percentage + "%");
				setProgress(percentage);
			}
			// A cancelled download returns null even if part of the file was read.
			return cancelled ? null : out.toByteArray();
		} finally {
			if (input != null) {
				input.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void sendPackage(byte[] bytes) throws IOException {
		InputStream packageInput = null;
		try {
			logger.debug("进入升级程序");

			packageInput = new ByteArrayInputStream(bytes);

			// 0x31 starts the exchange; the device must then answer with 'C' (0x43) within 10 s,
			// and other bytes are ignored.
			output.write((byte) 0x31);
			output.flush();
			logger.debug("发送0x31完毕");

			// 接收字符C
			byte response;
			long currentTime = System.currentTimeMillis();
			while (true) {
				// 读一个字节的数
				response = readByte();
				logger.debug(response);
				if (response == 0x43) {
					break;
				}
				// 10秒后退出
				if ((System.currentTimeMillis() - currentTime) > 10000) {
					throw new IOException("没有收到字符C，升级流程终止");
				}
			}

			// 准备SOH数据包
			byte[] params = new byte[128];
			// 文件名
			byte[] name = "174yuyin.bin".getBytes();
			System.arraycopy(name, 0, params, 0, name.length);
			// 文件大小
			byte[] size = String.valueOf(bytes.length).getBytes();
			System.arraycopy(size, 0, params, name.length + 1, size.length);
			// 准备SOH数据包,头信息0x01,0x00,0xff
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// 包标识
			buffer.write((byte) 0x01);
			// 包序号
			buffer.write((byte) 0x00);
			// 序号反码
			buffer.write((byte) 0xff);
			// 写数据和校验码
			short crc = (short) (Crc16.checksum(params) & 0xffff);
			// CRC over the 128 header bytes, appended big-endian by writeFrame, so the header
			// frame is 3 + 128 + 2 = 133 bytes.
			writeFrame(params, crc, buffer);

			// 发数据
			byte[] soh = buffer.toByteArray();
			if (logger.isDebugEnabled()) {
				logger.debug("发送SOH数据包");
				logger.debug(new String(ByteCodec.encode(soh)));
			}
			output.write(soh);
			output.flush();

			// 等待ACK(0x06)后跟字符C，单独收到的C忽略
			currentTime = System.currentTimeMillis();
			// A lone 'C' is skipped; an ACK (0x06) must be followed at once by 'C', or the upgrade
			// stops.
			while (true) {
				response = readByte();
				if (logger.isDebugEnabled()) {
					logger.debug("收到回复：" + response);
				}
				if (response == 0x43) {
					continue;
				}
				if (response == 0x06) {
					response = readByte();
					if (logger.isDebugEnabled()) {
						logger.debug("收到回复：" + response);
					}
					if (response != 0x43) {
						logger.debug("错误的回复,此处应该是0x43，升级流程终止");
						throw new IOException("错误的回复,此处应该是0x43，升级流程终止");
					}
					break;
				}
				// 10秒后退出
				if ((System.currentTimeMillis() - currentTime) > 10000) {
					logger.debug("超过10S，收到的还是错误回复，升级流程终止");
					throw new IOException("错误的回复，升级流程终止");
				}
			}

			// 发送所有数据,每次发送1024个字节
			byte[] buf = new byte[1024];
			int len;
			int packetType = 2; // 包标识，1表示128字节，2表示1024字节
			// Rounds up: 2500 bytes gives (2500 + 1023) / 1024 = 3 frames.
			int packageCount = (bytes.length + 1023) / 1024;
			int seq = 1;
			int sentPackages = 0;
			while ((len = packageInput.read(buf)) > 0) {
				// Progress is computed before the frame is counted, so for 3 frames it reads 0, 33
				// and 66 percent.
				int percentage = (sentPackages * 100) / packageCount;
				setMessage("正在安装升级包：" + percentage + "%");
				setProgress(percentage);
				sentPackages++;
				// 数据长度大于128字节
				if (len > 128) {
					if (len < 1024) {
						// 填充0X1A
						for (int i = len; i < 1024; i++) {
							buf[i] = 0x1a;
						}
						packetType = 2;
					}
				} else { // 小于128个字节
					byte[] buf1 = new byte[128];
					System.arraycopy(buf, 0, buf1, 0, 128);
					packetType = 1;
					// 填充0X1A
					for (int i = len; i < 128; i++) {
						buf1[i] = 0x1a;
					}
					buf = buf1;
				}

				buffer.reset();
				// SOH表示128字节,STX表示1024字节
				buffer.write((byte) packetType);
				buffer.write((byte) seq);
				buffer.write((byte) (~seq));
				// 写数据和校验码
				writeFrame(buf, (short) Crc16.checksum(buf), buffer);

				byte[] frame = buffer.toByteArray();
				if (logger.isDebugEnabled()) {
					logger.debug("包序号：" + seq);
					logger.debug("包标识：" + packetType);
					logger.debug(new String(ByteCodec.encode(frame)));
				}
				output.write(frame);
				output.flush();

				currentTime = System.currentTimeMillis();
				// Waits for ACK (0x06) and ignores any other byte until 10 s have passed.
				while (true) {
					response = readByte();
					if (logger.isDebugEnabled()) {
						logger.debug("收到回复：" + response);
					}
					if (response == 0x06) {
						logger.debug("接收到正确的回复，发送下一个数据包");
						break;
					}
					logger.debug("接收到错误的回复，重新接收数据包");
					// 10秒没有回复，退出升级流程
					if ((System.currentTimeMillis() - currentTime) > 10000) {
						throw new IOException("收接响应，超过了最大错误次数");
					}
				}
				// The sequence wraps from 255 back to 0; data frames start at 1 because the header
				// frame used 0.
				seq++;
				seq = seq % 256;
			}
			// 数据发送完毕，发送EOT(4)
			logger.debug("所有数据发送完成");
			// End of transmission (4) is sent twice: the device must answer the first with NAK
			// (0x15) and the second with ACK.
			output.write(4);
			output.flush();
			currentTime = System.currentTimeMillis();

			// 读取响应，判断是否正确。共有两次数据的交互
			// 接收字符NAK(0x15)
			while (true) {
				logger.debug("发送结束标识:4");
				response = readByte();
				if (logger.isDebugEnabled()) {
					logger.debug("收到回复：" + response);
				}
				if (response == 0x15) {
					break;
				}
				// 10秒没有回复，退出升级流程
				if ((System.currentTimeMillis() - currentTime) > 10000) {
					logger.debug("超过10S，收到的还是错误回复，升级流程终止");
					throw new IOException("错误的回复，升级流程终止");
				}
			}

			// 第二次数据交互，接收字符ACK
			output.write(4);
			output.flush();
			currentTime = System.currentTimeMillis();
			while (true) {
				logger.debug("发送结束标识:4");
				response = readByte();
				if (logger.isDebugEnabled()) {
					logger.debug("收到回复：" + response);
				}

				if (response == 0x06) {
					break;
				}
				// 10秒没有回复，退出升级流程
				if ((System.currentTimeMillis() - currentTime) > 10000) {
					logger.debug("超过10S，收到的还是错误回复，升级流程终止");
					throw new IOException("错误的回复，升级流程终止");
				}
			}
		} catch (Exception ex) {
			logger.error("升级错误", ex);
			throw ex;
		} finally {
			try {
				if (packageInput != null) {
					packageInput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * read returns an int that is narrowed to a byte, so end of stream (-1) becomes 0xFF and
	 * matches none of the replies awaited.
	 */
	private byte readByte() throws IOException {
		return (byte) (input.read());
	}

	/**
	 * Writes the data followed by the 16-bit CRC, high byte first, in a single write.
	 */
	private static void writeFrame(byte[] buf, short crc, OutputStream output)
			throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(buf.length + 2).order(
				ByteOrder.BIG_ENDIAN);
		buffer.put(buf);
		buffer.putShort(crc);
		output.write(buffer.array());
	}

	/**
	 * Only sets the flag polled by downloadPackage before each read.
	 */
	public final void cancelDownload(boolean mayInterruptIfRunning) {
		cancelled = true;
	}

	@Override
	protected void succeeded(Object result) {
	}
}
