package com.jalvonor;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** 帮助 > 语言: 选择被保存, 下一次启动使用该语言; 三个消息资源的键和格式参数一致 */
public class LanguageTest {

	/** 在子进程中作为"下一次启动": 打印窗口标题和菜单文字 */
	public static void main(String[] args) throws Exception {
		HtyclientView view = AppTestSupport.startApp();
		System.out.println("TEXTS:" + AppTestSupport.onEdt(() -> texts(view)));
		System.exit(0);
	}

	private static String texts(HtyclientView view) {
		StringBuilder sb = new StringBuilder(view.getFrame().getTitle());
		JMenuBar bar = view.getFrame().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			sb.append('|').append(bar.getMenu(i).getText());
		}
		return sb.toString();
	}

	@Test
	public void switchIsSavedAndUsedByNextStart() throws Exception {
		File home = Files.createTempDirectory("ckyhome").toFile();
		System.setProperty("user.home", home.getPath());
		final HtyclientView view = AppTestSupport.startApp();
		SwingUtilities.invokeLater(() -> view.getActionMap().get("language_ko").actionPerformed(null));
		JDialog dialog = AppTestSupport.waitForDialog(JDialog.class, 10000);
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals(view.getResource("common.language_changed_success"), pane.getMessage());
		AppTestSupport.onEdt(() -> { dialog.dispose(); return null; });

		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home,
				"-Djdk.net.hosts.file=src/test/resources/hosts", LanguageTest.class.getName())
				.redirectErrorStream(true).start();
		String texts = null;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				if (line.startsWith("TEXTS:")) {
					texts = line.substring(6);
				}
			}
		}
		ResourceBundle ko = ResourceBundle.getBundle("com/jalvonor/resources/message", Locale.KOREA);
		StringBuilder expected = new StringBuilder(ko.getString("common.soft.title"));
		for (String m : new String[] { "Menu.file", "Menu.cky", "Menu.dataprocess", "Menu.tools", "Menu.help" }) {
			expected.append('|').append(ko.getString(m));
		}
		assertEquals(expected.toString(), texts);
	}

	@Test
	public void bundlesHaveSameKeysAndArguments() throws Exception {
		Properties zh = load("message.properties");
		for (String name : new String[] { "message_en.properties", "message_ko.properties" }) {
			Properties other = load(name);
			assertEquals(name, zh.keySet(), other.keySet());
			for (String key : zh.stringPropertyNames()) {
				assertEquals(name + " " + key, args(zh.getProperty(key)), args(other.getProperty(key)));
			}
		}
	}

	private static List<String> args(String value) {
		List<String> list = new ArrayList<String>();
		Matcher m = Pattern.compile("%[a-z%]").matcher(value);
		while (m.find()) {
			list.add(m.group());
		}
		return list;
	}

	private static Properties load(String name) throws Exception {
		Properties p = new Properties();
		p.load(new InputStreamReader(LanguageTest.class.getResourceAsStream("/com/jalvonor/resources/" + name),
				StandardCharsets.UTF_8));
		return p;
	}
}
