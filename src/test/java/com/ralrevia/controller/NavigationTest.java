package com.ralrevia.controller;

import static com.jalvonor.AppTestSupport.find;
import static org.junit.Assert.*;

import com.jalvonor.AppTestSupport;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.GoujianDeletedPanel;
import com.jalvonor.view.GoujianListPanel;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

import unnamed.GoujianRegistry;

/** 树的节点、右侧页面、删除/恢复/清除构件、报告勾选构件、构件排序 */
public class NavigationTest {

	private HtyclientView view;
	private GoujianObject a, b;
	private BaogaoObject report;

	@Before
	public void setUp() throws Exception {
		view = AppTestSupport.startApp();
		AppTestSupport.onEdt(() -> {
			BaogaoViewer.getInstance().clear();
			a = component("A");
			b = component("B");
			report = new BaogaoObject();
			ReportManager.getInstance().addReport(report);
			BaogaoViewer.getInstance().addBaogao(report);
			BaogaoViewer.getInstance().refresh();
			return null;
		});
	}

	@Test
	public void eachNodeShowsItsScreen() throws Exception {
		select(1);
		assertTrue(shown() instanceof GoujianListPanel);
		assertEquals(2, ((GoujianListPanel) shown()).jTable1.getRowCount());
		select(1, 1);
		GoujianDetailController detail = (GoujianDetailController) view.getRightComponent();
		assertSame(b, detail.goujian);
		assertSame(detail.panel, shown());
		assertArrayEquals(new Integer[] { b.getId() }, (Integer[]) BaogaoActions.getContext());
		assertTrue(view.getActions().isCanDeleteGoujian());
		select(2);
		assertSame(BaogaoListController.class, view.getRightComponent().getClass());
		select(2, 0);
		assertSame(report, ((BaogaoTableView) view.getRightComponent()).report);
		assertTrue(view.getActions().isCanPrintVeiw() && view.getActions().isCanDeleteBaogao());
		select(3);
		assertTrue(shown() instanceof GoujianDeletedPanel);
	}

	@Test
	public void deleteRestoreAndClearComponent() throws Exception {
		select(1, 0);
		answer(view.getActionMap().get("deleteGoujian"), JOptionPane.YES_OPTION);
		assertTrue(a.isDeleted());
		assertEquals("[B]", AppTestSupport.onEdt(() -> children(1)));
		select(3);
		GoujianDeletedPanel bin = (GoujianDeletedPanel) shown();
		AppTestSupport.onEdt(() -> {
			bin.jTable1.setRowSelectionInterval(0, 0);
			view.getActions().restoreGoujian();
			return null;
		});
		select(3);
		assertFalse(a.isDeleted());
		assertEquals("[B, A]", AppTestSupport.onEdt(() -> children(1)));
		assertEquals(0, bin.jTable1.getRowCount());

		select(1, 0); // B
		answer(view.getActionMap().get("deleteGoujian"), JOptionPane.YES_OPTION);
		select(3);
		AppTestSupport.onEdt(() -> {
			bin.jTable1.setRowSelectionInterval(0, 0);
			return null;
		});
		answer(view.getActionMap().get("clearGoujian"), JOptionPane.YES_OPTION);
		assertEquals(Arrays.asList(a), GoujianRegistry.getInstance().getItems());
		assertEquals(0, bin.jTable1.getRowCount());
	}

	@Test
	public void componentInReportIsCheckedAndCannotBeDeleted() throws Exception {
		select(2, 0);
		BaogaoTableView detail = (BaogaoTableView) view.getRightComponent();
		AppTestSupport.onEdt(() -> {
			detail.table.setValueAt(Boolean.TRUE, 0, 0);
			return null;
		});
		assertTrue(report.containsGoujian(a.getId()) && !report.containsGoujian(b.getId()));

		// 另一个报告不能勾选已属于第一个报告的构件
		BaogaoObject other = new BaogaoObject();
		ReportManager.getInstance().addReport(other);
		assertFalse(AppTestSupport.onEdt(() -> BaogaoTableView.show(other).table.isCellEditable(0, 0)));

		select(1, 0);
		JDialog refusal = answer(view.getActionMap().get("deleteGoujian"), JOptionPane.YES_OPTION);
		String message = (String) ((JOptionPane) refusal.getContentPane().getComponent(0)).getMessage();
		assertEquals(view.getResource("common.delete.reference", report.getBaogaobianhao()), message);
		SwingUtilities.invokeAndWait(() -> refusal.dispose());
		assertFalse(a.isDeleted());
		assertEquals("[A, B]", AppTestSupport.onEdt(() -> children(1)));
	}

	@Test
	public void moveUpReordersRegistryAndTree() throws Exception {
		select(1);
		GoujianListPanel list = (GoujianListPanel) shown();
		AppTestSupport.onEdt(() -> {
			list.jTable1.setRowSelectionInterval(1, 1);
			list.upButton.doClick();
			return null;
		});
		assertEquals(Arrays.asList(b, a), GoujianRegistry.getInstance().getItems());
		assertEquals("[B, A]", AppTestSupport.onEdt(() -> children(1)));
		assertEquals(0, list.jTable1.getSelectedRow());
	}

	private static GoujianObject component(String name) throws Exception {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		GoujianObject g = new GoujianObject();
		g.setId(GoujianRegistry.getInstance().nextId());
		g.setBianhao("00" + g.getId());
		g.setGjmc(name);
		List<CedianObject> points = new ArrayList<CedianObject>();
		for (int i = 1; i <= 2; i++) {
			CedianObject p = new CedianObject();
			p.setBh(String.valueOf(i));
			p.setKd(0.1 * i);
			p.setPic(png.toByteArray());
			points.add(p);
		}
		CrackObject crack = new CrackObject();
		crack.setBh("1");
		crack.setCedianList(points);
		g.setCracks(new ArrayList<CrackObject>(Arrays.asList(crack)));
		GoujianRegistry.getInstance().add(g);
		BaogaoViewer.getInstance().addGoujian(g);
		return g;
	}

	/** 选中树的节点：根节点下第 index 个，再往下的子节点 */
	private void select(int... indexes) throws Exception {
		AppTestSupport.onEdt(() -> {
			JTree tree = find(view.getFrame().getContentPane(), JTree.class);
			TreePath path = new TreePath(tree.getModel().getRoot());
			for (int i : indexes) {
				path = path.pathByAddingChild(((TreeNode) path.getLastPathComponent()).getChildAt(i));
			}
			tree.setSelectionPath(path);
			return null;
		});
		Thread.sleep(500); // 右侧页面在另一线程中设置
		AppTestSupport.onEdt(() -> null);
	}

	private String children(int index) {
		TreeNode node = ((TreeNode) find(view.getFrame().getContentPane(), JTree.class).getModel().getRoot()).getChildAt(index);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < node.getChildCount(); i++) {
			names.add(((GoujianObject) ((com.jalvonor.object.TreeMenuObject) ((javax.swing.tree.DefaultMutableTreeNode) node.getChildAt(i)).getUserObject()).getMenuObject()).getGjmc());
		}
		return names.toString();
	}

	private Component shown() throws Exception {
		return AppTestSupport.onEdt(() -> ((JScrollPane) find(view.getFrame().getContentPane(), JSplitPane.class).getRightComponent()).getViewport().getView());
	}

	/** 执行动作，回答确认对话框，返回其后出现的提示对话框（没有则为 null） */
	private JDialog answer(javax.swing.Action action, int option) throws Exception {
		SwingUtilities.invokeLater(() -> action.actionPerformed(null));
		JDialog confirm = AppTestSupport.waitForDialog(JDialog.class, 5000);
		SwingUtilities.invokeAndWait(() -> ((JOptionPane) confirm.getContentPane().getComponent(0)).setValue(option));
		JDialog next = AppTestSupport.waitForDialog(JDialog.class, 1000);
		AppTestSupport.onEdt(() -> null);
		return next;
	}

}
