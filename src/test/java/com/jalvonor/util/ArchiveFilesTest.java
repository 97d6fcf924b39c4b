package com.jalvonor.util;

import static com.jalvonor.AppTestSupport.answer;
import static com.jalvonor.AppTestSupport.waitForComponent;
import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.jalvonor.Ckyclient;
import com.jalvonor.HtyclientView;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GoujianRegistry;

public class ArchiveFilesTest {
	static final File DIR = new File("target/h3test");
	static final GoujianRegistry REG = GoujianRegistry.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		DIR.mkdirs();
		AppTestSupport.startApp();
	}

	@Before
	public void reset() throws Exception {
		AppTestSupport.onEdt(() -> {
			BaogaoViewer.getInstance().clear();
			REG.clear();
			ReportManager.getInstance().clearReports();
			ArchiveFiles.currentFile = null;
			return null;
		});
	}

	@Test
	public void savedArchiveReopensWithComponentsPointsAndReport() throws Exception {
		AppTestSupport.onEdt(() -> {
			add(gj("梁A", new double[] { 0.12, 0.3 }, new double[] { 0.2 }));
			add(gj("板B", new double[] { 0.5 }));
			BaogaoObject report = new BaogaoObject();
			report.setGcmc("工程X");
			report.setObjectOrder(new ArrayList(Arrays.asList(1, 2)));
			ReportManager.getInstance().addReport(report);
			return null;
		});
		File f = save("saved.xcky");
		reset();
		open(f, 2);

		GoujianObject a = (GoujianObject) REG.getItems().get(0);
		assertEquals("梁A", a.getGjmc());
		assertEquals("板B", ((GoujianObject) REG.getItems().get(1)).getGjmc());
		assertEquals(2, a.getCracks().size());
		CedianObject p = (CedianObject) ((CrackObject) a.getCracks().get(0)).getCedianList().get(1);
		assertEquals(0.3, p.getKd(), 0);
		assertEquals("2024-05-06 07:08:09", p.getJcsj());
		assertArrayEquals(new byte[] { 9, 1, 1 }, p.getPic());
		BaogaoObject r = ReportManager.getInstance().findReportById(1);
		assertEquals("工程X", r.getGcmc());
		assertEquals(Arrays.asList(1, 2), r.getObjectOrder());
	}

	@Test
	public void binaryExportIsReadWithWidthsTimesPhotosAndComputedWidths() throws Exception {
		JSONArray points1 = new JSONArray().put(point("1", 0.25, "p1.jpg")).put(point("2", 0.35, "p2.jpg"));
		JSONArray points2 = new JSONArray().put(point("1", 0.2, "p3.jpg"));
		JSONArray cracks = new JSONArray().put(new JSONObject().put("bh", "1").put("cedian", points1))
				.put(new JSONObject().put("bh", "2").put("cedian", points2));
		JSONObject noPoints = new JSONObject().put("gjmc", "柱2").put("cracks", new JSONArray().put(new JSONObject().put("bh", "1")));
		byte[] json = new JSONArray().put(new JSONObject().put("gjmc", "柱1").put("gjbh", "007").put("cracks", cracks))
				.put(noPoints).toString().getBytes("UTF-8");
		File f = new File(DIR, "export.xcky");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeInt(json.length);
			out.write(json);
			for (int i = 1; i <= 3; i++) {
				out.writeInt(6);
				out.write(("p" + i + ".jpg").getBytes());
				out.writeInt(2);
				out.write(new byte[] { (byte) i, 7 });
			}
		}
		open(f, 2);

		assertEquals(1, ((GoujianObject) REG.getItems().get(1)).getCracks().size()); // 没有测点的裂缝也读入
		GoujianObject g = (GoujianObject) REG.getItems().get(0);
		assertEquals("柱1", g.getGjmc());
		assertEquals("007", g.getBianhao());
		assertNotNull(g.getId());
		assertEquals(0.35, g.getZdkd(), 0);
		assertEquals(0.28, g.getPjkd(), 0); // (0.35 + 0.2) / 2 四舍五入
		CrackObject c = (CrackObject) g.getCracks().get(0);
		assertEquals(0.3, c.getPjkd(), 1e-9);
		CedianObject p = (CedianObject) c.getCedianList().get(1);
		assertEquals(0.35, p.getKd(), 0);
		assertEquals("2024-05-06 07:08:09", p.getJcsj());
		assertArrayEquals(new byte[] { 2, 7 }, p.getPic());
	}

	@Test(timeout = 60000)
	public void smallArchiveIsSavedAndOpenStaysWhenTheSaveIsCancelled() throws Exception {
		AppTestSupport.onEdt(() -> {
			add(gj("S")); // 没有裂缝的构件: 归档不到 1000 字节
			return null;
		});
		File f = save("small.xcky");
		assertTrue(f.length() > 0 && f.length() <= 1000);

		// 打开文件前同意保存, 然后取消保存: 不打开
		ArchiveFiles.currentFile = null;
		AtomicReference<Boolean> done = new AtomicReference<Boolean>();
		SwingUtilities.invokeLater(() -> {
			ArchiveFiles.openArchive(f);
			done.set(true);
		});
		assertEquals(res("gj.import.save.confirm"), answer(JOptionPane.YES_OPTION));
		JFileChooser fc = waitForComponent(JFileChooser.class);
		SwingUtilities.invokeLater(fc::cancelSelection);
		while (done.get() == null || HtyclientView.getView().getContext().getTaskService().getTasks().size() > 0) {
			Thread.sleep(50);
		}
		AppTestSupport.onEdt(() -> null);
		assertNull(ArchiveFiles.currentFile);
		assertEquals("S", ((GoujianObject) REG.getItems().get(0)).getGjmc());
	}

	@Test
	public void mergeAppendsWithNewIdsAndRefusesTheCurrentFile() throws Exception {
		File f = new File(DIR, "merge.xcky");
		AppTestSupport.onEdt(() -> {
			add(gj("M1", new double[] { 0.1 }));
			add(gj("M2", new double[] { 0.2 }));
			ArchiveFiles.writeArchive(f);
			REG.clear();
			add(gj("own", new double[] { 0.3 }));
			return null;
		});
		SwingUtilities.invokeLater(ArchiveFiles::mergeArchive);
		choose(f);
		assertEquals(res("gj.merge.success"), answer(JOptionPane.OK_OPTION));
		assertEquals(3, REG.getItems().size());
		GoujianObject m2 = (GoujianObject) REG.getItems().get(2);
		assertEquals("M2", m2.getGjmc());
		assertEquals(Integer.valueOf(3), m2.getId());
		assertEquals("003", m2.getBianhao());

		ArchiveFiles.currentFile = f;
		SwingUtilities.invokeLater(ArchiveFiles::mergeArchive);
		choose(f);
		assertEquals(res("gj.merge.same.file"), answer(JOptionPane.OK_OPTION));
		assertEquals(3, REG.getItems().size());
	}

	@Test(timeout = 60000)
	public void exitAsksAndStaysWhenCancelledOrNotSaved() throws Exception {
		AppTestSupport.onEdt(() -> {
			add(gj("E", new double[] { 0.1 }));
			return null;
		});
		for (int option : new int[] { JOptionPane.CANCEL_OPTION, JOptionPane.YES_OPTION }) {
			AtomicReference<Boolean> exit = new AtomicReference<Boolean>();
			SwingUtilities.invokeLater(() -> exit.set(Ckyclient.current().canExit(null)));
			assertEquals(res("common.save.tip"), answer(option));
			if (option == JOptionPane.YES_OPTION) {
				JFileChooser fc = waitForComponent(JFileChooser.class);
				SwingUtilities.invokeLater(fc::cancelSelection); // 取消保存则不退出
			}
			while (exit.get() == null) {
				Thread.sleep(50);
			}
			assertFalse(exit.get());
		}
	}

	/** 把当前数据存为 DIR 下的新文件 name, 返回该文件 */
	static File save(String name) throws Exception {
		File f = new File(DIR, name);
		f.delete();
		ArchiveFiles.currentFile = f;
		SwingUtilities.invokeLater(ArchiveFiles::saveArchive);
		assertEquals(res("common.save.success"), answer(JOptionPane.OK_OPTION));
		return f;
	}

	static void open(File f, int count) throws Exception {
		SwingUtilities.invokeLater(() -> ArchiveFiles.openArchive(f));
		long end = System.currentTimeMillis() + 20000;
		while (HtyclientView.getView().getContext().getTaskService().getTasks().size() > 0
				|| REG.getItems().size() < count) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		AppTestSupport.onEdt(() -> null);
		assertEquals(count, REG.getItems().size());
	}

	static void add(GoujianObject g) {
		g.setId(REG.nextId());
		REG.add(g);
		BaogaoViewer.getInstance().addGoujian(g);
	}

	static GoujianObject gj(String name, double[]... cracks) {
		GoujianObject g = new GoujianObject();
		g.setGjmc(name);
		g.setCracks(new ArrayList());
		for (double[] widths : cracks) {
			CrackObject c = new CrackObject();
			c.setCedianList(new ArrayList());
			for (double w : widths) {
				CedianObject p = new CedianObject();
				p.setKd(w);
				p.setJcsj("2024-05-06 07:08:09");
				p.setPic(new byte[] { 9, 1, (byte) c.getCedianList().size() });
				c.getCedianList().add(p);
			}
			g.getCracks().add(c);
		}
		GoujianScoreCalculator.computeScores(g);
		return g;
	}

	static JSONObject point(String bh, double kd, String photo) {
		return new JSONObject().put("bh", bh).put("lfkd", kd).put("picturePath", photo).put("jcsj", "2024-05-06 07:08:09");
	}

	static String res(String key) {
		return HtyclientView.getView().getResource(key);
	}

	/** 在文件选择框中选择文件 */
	static void choose(File f) throws Exception {
		JFileChooser fc = waitForComponent(JFileChooser.class);
		AppTestSupport.onEdt(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
			return null;
		});
	}
}
