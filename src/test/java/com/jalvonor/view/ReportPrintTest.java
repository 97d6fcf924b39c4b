package com.jalvonor.view;

import static com.jalvonor.AppTestSupport.find;
import static org.junit.Assert.assertTrue;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ReportManager;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.zip.ZipFile;

import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.GoujianRegistry;

/**
 * 报告: 打印预览、导出 Word/PDF、打印
 */
public class ReportPrintTest {
	private static HtyclientView view;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE); // 未设语言时用中文模板 report/default/
		view = AppTestSupport.startApp();
	}

	@Test
	public void previewAndExportShowTheReport() throws Exception {
		BaogaoObject bg = select("一号梁", "二号板");
		action("printVeiw");
		PrintPreviewFrame frame = null;
		for (int i = 0; i < 300 && frame == null; i++, Thread.sleep(100)) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof PrintPreviewFrame && f.isShowing()) {
					frame = (PrintPreviewFrame) f;
				}
			}
		}
		String[] expected = { bg.getBaogaobianhao(), "滨江花园工程", "一号梁", "二号板", "0.35", "0.12" };
		StringBuilder pages = new StringBuilder();
		for (Object jp : frame.jasperPrints) {
			for (JRPrintPage page : ((JasperPrint) jp).getPages()) {
				collect(page.getElements(), pages);
			}
		}
		assertContains(pages.toString(), expected);

		File pdf = export(frame.exportPdfButton, "report.pdf");
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			text.append(new PdfTextExtractor(reader).getTextFromPage(i));
		}
		assertContains(text.toString(), expected);

		File docx = export(frame.exportWordButton, "report.docx");
		try (ZipFile zip = new ZipFile(docx)) {
			Scanner s = new Scanner(zip.getInputStream(zip.getEntry("word/document.xml")), "UTF-8").useDelimiter("\\A");
			assertContains(s.next(), expected);
		}
	}

	@Test
	public void reportWithoutComponentsIsRefused() throws Exception {
		select();
		action("printVeiw");
		assertTrue(message(view.getResource("bg.print.no.gj")));
	}

	@Test
	public void printWithoutPrinterFails() throws Exception {
		Assume.assumeTrue("no printer installed", PrintServiceLookup.lookupPrintServices(null, null).length == 0);
		select("一号梁");
		action("print");
		assertTrue(message(view.getResource("bg.print.error") + "No printer available."));
	}

	/** 新报告(工程名称 滨江花园工程), 含给定名称的构件, 在树中选中它 */
	private static BaogaoObject select(String... names) throws Exception {
		return AppTestSupport.onEdt(() -> {
			BaogaoObject bg = new BaogaoObject();
			bg.setGcmc("滨江花园工程");
			ReportManager.getInstance().addReport(bg);
			for (int i = 0; i < names.length; i++) {
				GoujianObject gj = new GoujianObject();
				gj.setId(GoujianRegistry.getInstance().nextId());
				gj.setGjmc(names[i]);
				gj.setZdkd(i == 0 ? 0.35 : 0.12);
				GoujianRegistry.getInstance().add(gj);
				bg.addGoujian(gj.getId());
			}
			BaogaoViewer.getInstance().addBaogao(bg);
			BaogaoViewer.getInstance().show(bg.getId());
			return bg;
		});
	}

	private static void action(String name) throws Exception {
		AppTestSupport.onEdt(() -> {
			view.getActionMap().get(name).actionPerformed(new ActionEvent(view.getFrame(), ActionEvent.ACTION_PERFORMED, name));
			return null;
		});
	}

	/** 点导出按钮, 在文件选择框中给出文件, 确认成功提示 */
	private File export(AbstractButton button, String name) throws Exception {
		File file = new File(tmp.getRoot(), name);
		AppTestSupport.onEdt(() -> {
			button.doClick();
			return null;
		});
		JFileChooser chooser = find(AppTestSupport.waitForDialog(JDialog.class, 10000), JFileChooser.class);
		AppTestSupport.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
		assertTrue(message(view.getResource("report.print.view.export.success")));
		return file;
	}

	/** 等待内容为 text 的提示框, 然后关闭所有提示框 */
	private static boolean message(String text) throws Exception {
		for (int i = 0; i < 300; i++, Thread.sleep(100)) {
			boolean found = AppTestSupport.onEdt(() -> {
				for (Window w : Window.getWindows()) {
					JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
					if (pane != null && text.equals(pane.getMessage())) {
						for (Window d : Window.getWindows()) {
							if (d instanceof JDialog && find(d, JOptionPane.class) != null) {
								d.dispose();
							}
						}
						return true;
					}
				}
				return false;
			});
			if (found) {
				return true;
			}
		}
		return false;
	}

	private static void collect(List<JRPrintElement> elements, StringBuilder out) {
		for (JRPrintElement e : elements) {
			if (e instanceof JRPrintText) {
				out.append(((JRPrintText) e).getFullText()).append('\n');
			} else if (e instanceof JRPrintFrame) {
				collect(((JRPrintFrame) e).getElements(), out);
			}
		}
	}

	private static void assertContains(String text, String[] expected) {
		for (String s : expected) {
			assertTrue(s + " in " + text, text.contains(s));
		}
	}
}
