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
	private static Process socat;
	private static HtyclientView view;

	@BeforeClass
	public static void startDetector() throws Exception {
		socat = startDetector("ttyCKY0", "ttyCKY1", new File("stubs/detector/components.txt"));
		System.setProperty("gnu.io.rxtx.SerialPorts", new File(DIR, "ttyCKY1").getPath());
		view = AppTestSupport.startApp();
	}

	/** socat 建一对 pty，替身（数据文件 data）坐在 device 端，返回 socat 进程 */
	private static Process startDetector(String device0, String program0, File data) throws Exception {
		File device = new File(DIR, device0), program = new File(DIR, program0);
		DIR.mkdirs();
		device.delete();
		program.delete();
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + device, "pty,raw,echo=0,link=" + program).start();
		for (int i = 0; i < 50 && !(device.exists() && program.exists()); i++) {
			Thread.sleep(100);
		}
		Thread detector = new Thread(new Detector(device, data, new File(DIR, "inbox")));
		detector.setDaemon(true);
		detector.start();
		return socat;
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

	/** 仪器里的构件超过 127 个（数量的字节不小于 128） */
	@Test
	public void countAbove127IsRead() throws Exception {
		StringBuilder lines = new StringBuilder("device CKY10002 CKY-LF2000 1.2\n");
		for (int i = 1; i <= 200; i++) {
			lines.append("component G").append(i).append(' ').append(i).append(" 10 5\n");
		}
		File data = new File(DIR, "many.txt");
		Files.write(data.toPath(), lines.toString().getBytes());
		Process pair = startDetector("ttyCKY2", "ttyCKY3", data);
		String ports = System.setProperty("gnu.io.rxtx.SerialPorts", new File(DIR, "ttyCKY3").getPath());
		try {
			assertTrue(DeviceClient.openPort(new File(DIR, "ttyCKY3").getPath()));
			assertEquals(200, DeviceClient.getInstance().readCount());
		} finally {
			SerialPortManager.getInstance().closePort();
			System.setProperty("gnu.io.rxtx.SerialPorts", ports);
			pair.destroy();
		}
	}

	@Test
	public void firmwareUpdateSendsServedPatch() throws Exception {
		File folder = new File(DIR, "www/update/csy/CKY10001");
		folder.mkdirs();
		Files.write(new File(folder, "version.txt").toPath(), "1.3".getBytes());
		byte[] patch = new byte[700];
		new Random(7).nextBytes(patch);
		Files.write(new File(folder, "patch_1.3").toPath(), patch);
		StubServer server = StubServer.start(8080, new File(DIR, "www"), null);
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
