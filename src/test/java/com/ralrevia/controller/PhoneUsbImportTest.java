package com.ralrevia.controller;

import static com.jalvonor.AppTestSupport.answer;
import static com.jalvonor.AppTestSupport.waitFor;
import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.view.GoujianImportFromPhone;
import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GoujianRegistry;

/** 从手机(jmtp 替身: 文件夹)和U盘导入; 导入构件的测试放在最后(名称顺序), 其余测试时没有构件 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhoneUsbImportTest {

	@BeforeClass
	public static void start() throws Exception {
		AppTestSupport.startApp();
	}

	private static void action(String name) {
		SwingUtilities.invokeLater(() -> HtyclientView.getView().getActionMap().get(name).actionPerformed(null));
	}

	@Test
	public void importsExportFromPhoneFolder() throws Exception {
		File phone = Files.createTempDirectory("phone").toFile();
		File export = new File(phone, "内部存储/cky/export");
		export.mkdirs();
		System.setProperty("jmtp.device", phone.getPath());
		// 二进制导出格式: JSON 长度 + JSON, 然后 (名称长度, 名称, 图片长度, 图片)*
		JSONObject point = new JSONObject().put("bh", "1").put("lfkd", 0.25).put("picturePath", "p1.jpg").put("jcsj", "2024-05-01 10:00:00");
		JSONArray gj = new JSONArray().put(new JSONObject().put("gjmc", "梁A").put("cracks",
				new JSONArray().put(new JSONObject().put("bh", "1").put("cedian", new JSONArray().put(point)))))
				.put(new JSONObject().put("gjmc", "板B"));
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(export, "export.xcky")))) {
			byte[] info = gj.toString().getBytes("UTF-8");
			out.writeInt(info.length);
			out.write(info);
			out.writeInt(6);
			out.write("p1.jpg".getBytes());
			out.writeInt(3);
			out.write(new byte[] { 1, 2, 3 });
		}

		int copies = exportCopies();
		action("importGoujianFromPhone");
		// 没有 finish.flag 时不取 export.xcky
		GoujianImportFromPhone dialog = AppTestSupport.waitForDialog(GoujianImportFromPhone.class, 10000);
		String looking = HtyclientView.getView().getResource("gj.import.phone.connecting.select");
		assertTrue(waitFor(() -> looking.equals(dialog.messageLabel.getText())));
		Thread.sleep(1500);
		assertTrue(new File(export, "export.xcky").exists());
		new File(export, "finish.flag").createNewFile();
		assertTrue(waitFor(() -> GoujianRegistry.getInstance().countActive() == 2));
		assertTrue(answer(JOptionPane.OK_OPTION).contains("2"));
		GoujianObject first = (GoujianObject) GoujianRegistry.getInstance().getItems().get(0);
		assertEquals("梁A", first.getGjmc());
		CedianObject ce = (CedianObject) ((CrackObject) first.getCracks().get(0)).getCedianList().get(0);
		assertEquals(0.25, ce.getKd(), 1e-9);
		assertArrayEquals(new byte[] { 1, 2, 3 }, ce.getPic());
		assertArrayEquals(new String[0], export.list());
		assertEquals(copies, exportCopies()); // 本地副本及临时目录已删除
	}

	/** 临时目录里导入时复制手机文件用的目录数 */
	private static int exportCopies() {
		return new File(System.getProperty("java.io.tmpdir")).list((d, n) -> n.startsWith("hty.app.export")).length;
	}

	@Test
	public void cancelEndsWaitingForPhone() throws Exception {
		System.clearProperty("jmtp.device");
		action("importGoujianFromPhone");
		GoujianImportFromPhone dialog = AppTestSupport.waitForDialog(GoujianImportFromPhone.class, 10000);
		String waiting = HtyclientView.getView().getResource("gj.import.phone.connecting.transfer");
		assertTrue(waitFor(() -> waiting.equals(dialog.messageLabel.getText())));
		SwingUtilities.invokeAndWait(() -> dialog.cancelButton.doClick());
		assertFalse(dialog.isShowing());
		assertTrue(waitFor(() -> HtyclientView.getView().getContext().getTaskService().getTasks().stream()
				.noneMatch(t -> t instanceof PhoneImportTask)));
	}

	@Test
	public void findsNoDataFileOnUsb() throws Exception {
		for (File root : File.listRoots())
			assertEquals(0, root.list((d, n) -> n.endsWith("cky_dat")).length);
		action("importGoujianFromU");
		assertEquals(HtyclientView.getView().getResource("gj.import.scan.notfount"), answer(JOptionPane.OK_OPTION));
	}
}
