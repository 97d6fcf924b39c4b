package com.jalvonor.view;

import static com.jalvonor.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.report.HtyJasperPrintManager;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ReportManager;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.print.Pageable;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintPage;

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

	/** 打印两个报告(各 5 页): 不要对话框时直接打印全部; 对话框中选第 4-6 页时打印第一个报告的 4-5 页和第二个的第 1 页 */
	@Test(timeout = 60000)
	public void printWithoutDialogAndPageRangeAcrossReports() throws Exception {
		List<String> jobs = new CopyOnWriteArrayList<String>(); // 每个作业: 页数:页码范围
		InvocationHandler job = (p, m, a) -> {
			if (m.getName().equals("print")) {
				jobs.add(((Pageable) ((Doc) a[0]).getPrintData()).getNumberOfPages() + ":" + ((AttributeSet) a[1]).get(PageRanges.class));
			}
			return null;
		};
		PrintService printer = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { PrintService.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "createPrintJob":
				return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { DocPrintJob.class }, job);
			case "getName":
			case "toString":
				return "test printer";
			case "getSupportedDocFlavors":
				return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE };
			case "getAttributes":
				return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
			case "isAttributeCategorySupported":
				return a[0] == PageRanges.class;
			default:
				return m.getReturnType() == boolean.class ? m.getName().equals("equals") ? p == a[0] : true : m.getReturnType() == int.class ? 0 : null;
			}
		});
		boolean[] on = { true };
		PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
			public PrintService getDefaultPrintService() {
				return on[0] ? printer : null;
			}
			public PrintService[] getPrintServices() {
				return on[0] ? new PrintService[] { printer } : new PrintService[0];
			}
			public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
				return getPrintServices();
			}
			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
				return new MultiDocPrintService[0];
			}
		});
		List<JasperPrint> reports = new ArrayList<JasperPrint>();
		for (int i = 0; i < 2; i++) {
			JasperPrint jp = new JasperPrint();
			for (int n = 0; n < 5; n++) {
				jp.addPage(new JRBasePrintPage());
			}
			reports.add(jp);
		}
		try {
			print(reports, false);
			assertTrue(AppTestSupport.waitFor(() -> jobs.size() == 2));
			assertEquals(Arrays.asList("5:null", "5:null"), jobs);

			jobs.clear();
			print(reports, true);
			JDialog dialog = AppTestSupport.waitForDialog(JDialog.class, 10000);
			AppTestSupport.onEdt(() -> {
				List<JFormattedTextField> range = all(dialog, JFormattedTextField.class, new ArrayList<JFormattedTextField>());
				range.get(0).setText("4");
				range.get(1).setText("6");
				all(dialog, JRadioButton.class, new ArrayList<JRadioButton>()).get(1).doClick(); // 页码范围
				dialog.getRootPane().getDefaultButton().doClick();
				return null;
			});
			assertTrue(AppTestSupport.waitFor(() -> jobs.size() == 2));
			assertEquals(Arrays.asList("5:4-" + Integer.MAX_VALUE, "5:1"), jobs);
		} finally {
			on[0] = false;
		}
	}

	private static void print(List<JasperPrint> reports, boolean withDialog) {
		new Thread(() -> {
			try {
				HtyJasperPrintManager.getInstance(DefaultJasperReportsContext.getInstance()).print(reports, withDialog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	/** 组件树中所有 type 类型的组件 */
	private static <T> List<T> all(Component c, Class<T> type, List<T> out) {
		if (type.isInstance(c)) {
			out.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				all(child, type, out);
			}
		}
		return out;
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
