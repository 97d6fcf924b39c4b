package com.ralrevia.controller;

import static com.jalvonor.AppTestSupport.*;
import static org.junit.Assert.*;

import com.jalvonor.HtyclientView;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.GoujianImportFromServerLogin;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalvonor.util.RemoteClient;
import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;
import unnamed.ApiServiceImpl;
import unnamed.GoujianRegistry;
import unnamed.SystemConfigManager;

/** 从替身服务器导入：登录被拒/通过、委托列表、导入构件 */
public class ServerImportTest {
	static StubServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StubServer.start(8080, new File("target"), new File("stubs/stubserver/apiData.json"));
		startApp();
		SystemConfigManager.getInstance().getConfig().setServerIP("127.0.0.1:8080");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void loginListAndImport() throws Exception {
		SwingUtilities.invokeLater(() -> HtyclientView.getView().getActionMap().get("importGoujianFromServer")
				.actionPerformed(new ActionEvent(this, 0, "")));
		GoujianImportFromServerLogin dialog = waitForDialog(GoujianImportFromServerLogin.class, 10000);
		assertEquals("用户名不能为空！", click(dialog.okButton));
		onEdt(() -> {
			dialog.userNameTextField.setText("demo");
			return null;
		});
		assertEquals("密码不能为空！", click(dialog.okButton));
		onEdt(() -> {
			dialog.passwordField.setText("wrong");
			return null;
		});
		assertEquals("登录失败：密码错误", click(dialog.okButton));

		onEdt(() -> {
			dialog.passwordField.setText("123456");
			dialog.okButton.doClick();
			return null;
		});
		assertTrue(waitFor(() -> dialog.wtbhTable.getRowCount() == 2));
		assertEquals("WT2024-001", dialog.wtbhTable.getValueAt(0, 0));
		assertEquals("3", dialog.wtbhTable.getValueAt(0, 1));

		int before = GoujianRegistry.getInstance().getItems().size();
		// 选中委托编号（键盘或松开鼠标）即列出其构件
		onEdt(() -> {
			dialog.wtbhTable.setRowSelectionInterval(0, 0);
			return null;
		});
		assertTrue(waitFor(() -> dialog.goujianTable.getRowCount() == 3 && dialog.importButton.isEnabled()));
		assertEquals(before, GoujianRegistry.getInstance().getItems().size());
		onEdt(() -> {
			dialog.importButton.doClick();
			return null;
		});
		assertTrue(waitFor(() -> !dialog.isShowing()));
		List<GoujianObject> items = GoujianRegistry.getInstance().getItems();
		assertEquals(before + 3, items.size());
		GoujianObject last = items.get(items.size() - 1);
		assertEquals("B-3", last.getGjmc());
		assertEquals("WT2024-001", last.getWtbh());
		assertEquals("阳光花园3号楼", last.getGcxx().getGcmc());
	}

	@Test
	public void passwordWithSeparatorsLogsIn() throws Exception {
		RemoteClient.setBaseUrl("127.0.0.1:8080");
		assertTrue(new ApiServiceImpl().login("zhang", "a&b=1+1").isSuccessful());
	}

	/** 服务器回答成功但没有 data：委托列表为空 */
	@Test
	public void successWithoutDataIsEmptyList() throws Exception {
		HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		bare.createContext("/", ex -> {
			byte[] body = "{\"successful\":true}".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		bare.start();
		try {
			RemoteClient.setBaseUrl("127.0.0.1:" + bare.getAddress().getPort());
			assertEquals(0, ((List) new ApiServiceImpl().queryWtbhList().getData()).size());
		} finally {
			bare.stop(0);
		}
	}

	/** 点按钮，等出现的提示框，返回其内容并关掉 */
	public static String click(JButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		return answer(JOptionPane.OK_OPTION);
	}
}
