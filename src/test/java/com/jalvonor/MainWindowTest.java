package com.jalvonor;

import static org.junit.Assert.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/** 像 main 一样启动: 主窗口的标题、五个菜单、工具栏、状态栏和左侧的树 */
public class MainWindowTest {

	@Test
	public void startShowsMainWindow() throws Exception {
		final HtyclientView view = AppTestSupport.startApp();
		final ResourceBundle rb = ResourceBundle.getBundle("com/jalvonor/resources/message", Locale.getDefault());
		AppTestSupport.onEdt(() -> {
			assertEquals(rb.getString("common.soft.title"), view.getFrame().getTitle());
			JMenuBar bar = view.getFrame().getJMenuBar();
			String[] menus = { "Menu.file", "Menu.cky", "Menu.dataprocess", "Menu.tools", "Menu.help" };
			assertEquals(menus.length, bar.getMenuCount());
			for (int i = 0; i < menus.length; i++) {
				assertEquals(rb.getString(menus[i]), bar.getMenu(i).getText());
			}
			assertEquals(rb.getString("addGoujian.Action.text"), bar.getMenu(2).getItem(0).getText());
			for (Component c : view.getToolBar().getComponents()) {
				if (c instanceof AbstractButton) {
					assertNotNull(((AbstractButton) c).getIcon());
				}
			}
			assertTrue(view.getStatusBar() instanceof StatusBar);

			TreeModel tree = AppTestSupport.find(view.getFrame().getContentPane(), JTree.class).getModel();
			Object root = tree.getRoot();
			assertEquals(rb.getString("tree.root"), root.toString());
			List<String> nodes = new ArrayList<String>();
			for (int i = 0; i < tree.getChildCount(root); i++) {
				nodes.add(tree.getChild(root, i).toString());
			}
			assertEquals(java.util.Arrays.asList(rb.getString("company.Action.text"),
					String.format(rb.getString("tree.component"), 0), String.format(rb.getString("tree.report"), 0),
					String.format(rb.getString("tree.deleted.component"), 0)), nodes);
			return null;
		});
		// 没有更新服务器: 启动时的更新检查只写日志, 不弹出对话框
		assertNull(AppTestSupport.waitForDialog(JDialog.class, 3000));
	}

}
