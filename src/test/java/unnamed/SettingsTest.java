package unnamed;

import static com.jalvonor.AppTestSupport.*;
import static com.ralrevia.controller.ServerImportTest.click;
import static org.junit.Assert.*;

import com.jalvonor.HtyclientView;
import com.jalvonor.report.BaseGenerateReportService;
import com.jalvonor.util.DbConnectionUtil;
import com.jalvonor.view.tool.DanweixinxiPanel;
import com.jalvonor.view.tool.DingzhiDialog;
import com.jalvonor.view.tool.LoginDialog;
import com.jalvonor.view.tool.ReportSettingDialog;
import com.jalvonor.view.tool.SetServerDialog;
import com.jalvonor.view.tool.UpdatePasswordDialog;
import com.ralrevia.object.BaogaoObject;

import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.sf.ehcache.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ParamDao;
import unnamed.UnitInfoTab;

/** 系统设置密码、修改密码、服务器地址、单位信息 */
public class SettingsTest {

	@BeforeClass
	public static void start() throws Exception {
		java.util.Locale.setDefault(java.util.Locale.SIMPLIFIED_CHINESE);
		startApp();
	}

	static <T extends JDialog> T open(String action, Class<T> type) throws Exception {
		SwingUtilities.invokeLater(() -> HtyclientView.getView().getActionMap().get(action)
				.actionPerformed(new ActionEvent(HtyclientView.getView().getFrame(), 0, action)));
		return waitForDialog(type, 10000);
	}

	@Test
	public void passwordsAndServerAddress() throws Exception {
		ParamDao.setParam("user_password", "8888");
		LoginDialog login = open("login", LoginDialog.class);
		login.passwordField.setText("1234");
		assertEquals("密码不正确！", click(login.okButton));
		login.passwordField.setText("8888");
		SwingUtilities.invokeLater(login.okButton::doClick);
		DingzhiDialog settings = waitForDialog(DingzhiDialog.class, 10000);
		assertEquals(1, settings.jTabbedPane1.getTabCount());
		onEdt(() -> {
			settings.cancelButton.doClick();
			return null;
		});

		UpdatePasswordDialog pwd = open("updatePwd", UpdatePasswordDialog.class);
		pwd.oldPasswordField.setText("8888");
		pwd.newPasswordField.setText("abc");
		pwd.repeatPasswordField.setText("abd");
		assertEquals("新密码不一致，请重新输入！", click(pwd.okButton));
		pwd.repeatPasswordField.setText("abc");
		onEdt(() -> {
			pwd.okButton.doClick();
			return null;
		});
		assertFalse(pwd.isShowing());
		login = open("login", LoginDialog.class);
		login.passwordField.setText("8888");
		assertEquals("密码不正确！", click(login.okButton));
		login.passwordField.setText("abc");
		SwingUtilities.invokeLater(login.okButton::doClick);
		onEdt(() -> {
			waitForDialog(DingzhiDialog.class, 10000).okButton.doClick();
			return null;
		});

		SetServerDialog server = open("setServerInfo", SetServerDialog.class);
		server.ipField.setText("127.0.0.1:8080");
		onEdt(() -> {
			server.okButton.doClick();
			return null;
		});
		JDialog report = open("reportSetting", JDialog.class);
		ReportSettingDialog panel = (ReportSettingDialog) report.getContentPane();
		String last = onEdt(() -> {
			panel.getReportPath().setSelectedIndex(panel.getReportPath().getItemCount() - 1);
			panel.getOkButton().doClick();
			return (String) panel.getReportPath().getSelectedItem();
		});
		clearCache();
		String saved = ParamDao.getParam("systemconfig");
		assertTrue(saved.contains("127.0.0.1:8080") && saved.contains("\"reportPath\":\"" + last + "\""));
		assertEquals("report/" + last + "/", new BaseGenerateReportService() {
			String path() {
				return getReportPath();
			}
		}.path());
	}

	/** 另一连接占着数据库写锁：新密码存不进去，要说出来 */
	@Test
	public void unsavedPasswordIsReported() throws Exception {
		ParamDao.setParam("user_password", "8888");
		Connection other = DbConnectionUtil.getConnection();
		try {
			other.setAutoCommit(false);
			other.createStatement().executeUpdate("update PARAM set value = value");
			UpdatePasswordDialog pwd = open("updatePwd", UpdatePasswordDialog.class);
			pwd.oldPasswordField.setText("8888");
			pwd.newPasswordField.setText("abc");
			pwd.repeatPasswordField.setText("abc");
			assertEquals("新密码保存失败！", click(pwd.okButton));
			onEdt(() -> {
				pwd.cancelButton.doClick();
				return null;
			});
		} finally {
			other.rollback();
			other.close();
		}
	}

	@Test
	public void reportSettingsOpenWithoutReportFolder() throws Exception {
		File folder = new File("report"), moved = new File("target/report-moved");
		assertTrue(folder.renameTo(moved));
		try {
			JDialog report = open("reportSetting", JDialog.class);
			ReportSettingDialog panel = (ReportSettingDialog) report.getContentPane();
			assertEquals(0, panel.getReportPath().getItemCount());
			onEdt(() -> {
				panel.getCancelButton().doClick();
				return null;
			});
		} finally {
			assertTrue(moved.renameTo(folder));
		}
	}

	@Test
	public void unitInfoSavedAndInReport() throws Exception {
		SwingUtilities.invokeLater(() -> HtyclientView.getView().getActionMap().get("company")
				.actionPerformed(new ActionEvent(this, 0, "")));
		DingzhiDialog dialog = waitForDialog(DingzhiDialog.class, 10000);
		onEdt(() -> {
			((DanweixinxiPanel) dialog.jTabbedPane1.getComponentAt(0)).getJianceidanwei().setText("某某检测中心");
			((DanweixinxiPanel) dialog.jTabbedPane1.getComponentAt(0)).getDanweidizhi().setText("幸福路 1 号");
			dialog.okButton.doClick();
			return null;
		});
		clearCache();
		assertEquals("某某检测中心", onEdt(() -> ((DanweixinxiPanel) new UnitInfoTab().getComponent()).getJianceidanwei().getText()));
		Map parameters = parameters();
		assertEquals("某某检测中心", parameters.get("DANWEI"));
		assertEquals("幸福路 1 号", parameters.get("DANWEIDIZHI"));

		// 保存的单位信息缺少某些项时报告照常生成, 缺的项为空
		ParamDao.setParam(UnitInfoTab.key, "{\"class\":\"com.jalvonor.object.DanweixinxiObject\",\"jianceidanwei\":\"某检测站\"}");
		clearCache();
		parameters = parameters();
		assertEquals("某检测站", parameters.get("DANWEI"));
		assertNull(parameters.get("RENKEHAO"));
	}

	/** 报告参数(含单位信息) */
	static Map parameters() {
		return new BaseGenerateReportService() {
			Map parametersOf(BaogaoObject bg) {
				return prepare(bg);
			}
		}.parametersOf(new BaogaoObject());
	}

	/** 清空设置缓存：之后的读取来自 cky.dat */
	static void clearCache() {
		CacheManager.ALL_CACHE_MANAGERS.get(0).clearAll();
	}
}
