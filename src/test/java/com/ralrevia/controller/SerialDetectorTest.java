package com.ralrevia.controller;

import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.TextFormats;
import com.jalvonor.view.GoujianViewInHty;
import com.jalvonor.view.tool.UpdateHtyDialog;
import com.ralrevia.object.GoujianObject;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import detector.Detector;
import stubserver.StubServer;
import unnamed.DeviceClient;
import unnamed.GoujianRegistry;
import unnamed.SerialPortManager;

/** 检测仪在 socat 建的一对 pty 的一端（替身），程序从另一端导入构件、升级固件 */
public class SerialDetectorTest {

	private static final File DIR = new File("target/serial-test").getAbsoluteFile();
	private static final String PATCH_URL = "http://updates.example:8080/update/csy/CKY10001/patch_1.3";
	private static Process socat;
	private static HtyclientView view;

	@BeforeClass
	public static void startDetector() throws Exception {
		File device = new File(DIR, "ttyCKY0"), program = new File(DIR, "ttyCKY1");
		socat = ptyPair(device, program);
		startDetector(device, new File("stubs/detector/components.txt"));
		System.setProperty("gnu.io.rxtx.SerialPorts", program.getPath());
		view = AppTestSupport.startApp();
	}

	@AfterClass
	public static void stopDetector() {
		socat.destroy();
	}

	@Test
	public void importAllThenRangeRefusesReversedRange() throws Exception {
		SwingUtilities.invokeLater(() -> view.getActionMap().get("importGoujianFromHty").actionPerformed(null));
		GoujianViewInHty v = AppTestSupport.waitForDialog(GoujianViewInHty.class, 10000);
		waitEnabled(v.okButton);
		assertEquals("仪器中共有3个构件", v.totalGoujian.getText());

		AppTestSupport.onEdt(() -> { v.okButton.doClick(); return null; });
		waitEnabled(v.okButton);
		List<GoujianObject> items = GoujianRegistry.getInstance().getItems();
		assertEquals(3, items.size());
		assertEquals(TextFormats.zeroPad(1), items.get(0).getBianhao());
		assertEquals(2, items.get(0).getCracks().size());
		assertEquals(TextFormats.formatDate(new java.util.Date(1733800000000L)), items.get(0).getCsrq());
		assertEquals("1.2", items.get(0).getBbh());
		assertEquals(1, items.get(1).getCracks().size());

		AppTestSupport.onEdt(() -> {
			v.someGoujianRadioButton.setSelected(true);
			v.fromTextField.setText("2");
			v.toTextField.setText("3");
			v.okButton.doClick();
			return null;
		});
		waitEnabled(v.okButton);
		assertEquals(5, items.size());
		assertEquals(TextFormats.zeroPad(2), items.get(3).getBianhao());
		assertEquals(TextFormats.zeroPad(3), items.get(4).getBianhao());

		v.fromTextField.setText("3");
		v.toTextField.setText("2");
		SwingUtilities.invokeLater(v.okButton::doClick);
		assertEquals("构件的开始序号不能大于结束序号！", closeMessage(JOptionPane.OK_OPTION));
		assertEquals(5, items.size());
	}

	/** 一对 pty: device 端给检测仪, program 端给程序 */
	private static Process ptyPair(File device, File program) throws Exception {
		DIR.mkdirs();
		device.delete();
		program.delete();
		Process p = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + device, "pty,raw,echo=0,link=" + program).start();
		for (int i = 0; i < 50 && !(device.exists() && program.exists()); i++) {
			Thread.sleep(100);
		}
		return p;
	}

	/** 替身检测仪（数据文件 data）坐在 device 端 */
	private static void startDetector(File device, File data) throws IOException {
		Thread detector = new Thread(new Detector(device, data, new File(DIR, "inbox")));
		detector.setDaemon(true);
		detector.start();
	}

	/** 仪器里的构件超过 127 个（数量的字节不小于 128） */
	@Test
	public void countAbove127IsRead() throws Exception {
		StringBuilder lines = new StringBuilder("device CKY10002 CKY-LF2000 1.2\n");
		for (int i = 1; i <= 200; i++) {
			lines.append("component G").append(i).append(' ').append(i).append(" 10 5\n");
		}
		File data = new File(DIR, "many.txt"), device = new File(DIR, "ttyCKY2"), program = new File(DIR, "ttyCKY3");
		Files.write(data.toPath(), lines.toString().getBytes());
		Process pair = ptyPair(device, program);
		startDetector(device, data);
		String ports = System.setProperty("gnu.io.rxtx.SerialPorts", program.getPath());
		try {
			assertTrue(DeviceClient.openPort(program.getPath()));
			assertEquals(200, DeviceClient.getInstance().readCount());
		} finally {
			SerialPortManager.getInstance().closePort();
			System.setProperty("gnu.io.rxtx.SerialPorts", ports);
			pair.destroy();
		}
	}

	/** 升级服务器提供 1.3 版升级包, 内容随机, 长度同 patch */
	private static StubServer servePatch(byte[] patch) throws Exception {
		File folder = new File(DIR, "www/update/csy/CKY10001");
		folder.mkdirs();
		Files.write(new File(folder, "version.txt").toPath(), "1.3".getBytes());
		new Random(7).nextBytes(patch);
		Files.write(new File(folder, "patch_1.3").toPath(), patch);
		return StubServer.start(8080, new File(DIR, "www"), null);
	}

	@Test
	public void firmwareUpdateSendsServedPatch() throws Exception {
		byte[] patch = new byte[700];
		StubServer server = servePatch(patch);
		try {
			SwingUtilities.invokeLater(() -> view.getActionMap().get("updateGjy").actionPerformed(null));
			UpdateHtyDialog d = AppTestSupport.waitForDialog(UpdateHtyDialog.class, 10000);
			waitEnabled(d.updateButton);
			assertEquals("您可以升级到：1.3， 是否需要升级？", d.messageLabel.getText());
			SwingUtilities.invokeLater(d.updateButton::doClick);
			assertEquals("您确定要升级？", closeMessage(JOptionPane.YES_OPTION));
			assertEquals("升级成功", closeMessage(JOptionPane.OK_OPTION));
			assertArrayEquals(patch, Files.readAllBytes(new File(DIR, "inbox/174yuyin.bin").toPath()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void cancelledDownloadIsNotSent() throws Exception {
		File received = new File(DIR, "inbox/174yuyin.bin");
		received.delete();
		StubServer server = servePatch(new byte[700]);
		try {
			FirmwareUpdater task = new FirmwareUpdater(PATCH_URL, new File(DIR, "ttyCKY1").getPath());
			task.cancelDownload(true); // 用户在下载完成前按了取消
			view.getContext().getTaskService().execute(task);
			assertTrue(AppTestSupport.waitFor(task::isDone));
			assertFalse(received.exists());
		} finally {
			server.stop();
		}
	}

	/** 仪器认了头包, 却不确认数据包(回 NAK 后不再回答): 10 秒后放弃升级 */
	@Test
	public void firmwareUpdateGivesUpWhenDataIsNotAcknowledged() throws Exception {
		File device = new File(DIR, "ttyMUTE0"), program = new File(DIR, "ttyMUTE1");
		Process pair = ptyPair(device, program);
		Thread mute = new Thread(() -> {
			try (RandomAccessFile port = new RandomAccessFile(device, "rw")) {
				port.readFully(new byte[5]); // 连接测试
				port.write(new byte[] { '@', 0, 3, 'H', 1, 0 + 3 + 'H' + 1 }); // 回答: 连接正常, 末字节为校验和
				while (port.read() != 0x31) {
				}
				port.write('C');
				port.readFully(new byte[133]); // 头包
				port.write(new byte[] { 6, 'C', 0x15 });
				while (port.read() != -1) {
				}
			} catch (IOException e) {
			}
		});
		mute.setDaemon(true);
		mute.start();
		StubServer server = servePatch(new byte[700]);
		String ports = System.getProperty("gnu.io.rxtx.SerialPorts");
		System.setProperty("gnu.io.rxtx.SerialPorts", program.getPath());
		try {
			view.getContext().getTaskService().execute(new FirmwareUpdater(PATCH_URL, program.getPath()));
			assertEquals("升级失败：收接响应，超过了最大错误次数", closeMessage(JOptionPane.OK_OPTION));
		} finally {
			System.setProperty("gnu.io.rxtx.SerialPorts", ports);
			server.stop();
			pair.destroy();
		}
	}

	private static void waitEnabled(AbstractButton button) throws Exception {
		for (int i = 0; i < 300 && !AppTestSupport.onEdt(button::isEnabled); i++) {
			Thread.sleep(100);
		}
		assertTrue(button.isEnabled());
	}

	/** 等待一个消息框, 以 option 关闭它, 返回其消息 */
	private static String closeMessage(int option) throws Exception {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				for (Component c : w instanceof JDialog && w.isShowing() ? ((JDialog) w).getContentPane().getComponents() : new Component[0]) {
					if (c instanceof JOptionPane) {
						SwingUtilities.invokeAndWait(() -> ((JOptionPane) c).setValue(option));
						return String.valueOf(((JOptionPane) c).getMessage());
					}
				}
			}
			Thread.sleep(100);
		}
		return null;
	}
}
