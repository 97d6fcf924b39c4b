/*
 * Entry point. main builds the settings, configures log4j from a file and picks the default locale
 * from the system config. It then keeps the first argument, sets the tree row height, starts a
 * periodic GC thread and launches the framework. The framework calls startup, which registers this
 * class as exit listener and shows the main view. On exit, canExit asks about saving only when
 * GoujianRegistry reports active items.
 */
package com.jalvonor;

import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.AppSettings;
import com.jalvonor.util.ArchiveFiles;

import java.awt.Component;
import java.awt.Window;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import unnamed.GoujianRegistry;
import unnamed.SystemConfigManager;

/**
 * The main class of the application.
 */
public class Ckyclient extends SingleFrameApplication implements Application.ExitListener {
	private static final Logger log = Logger.getLogger(Ckyclient.class);
	// 程序启动参数
	public static String startupArgument = null;
	private static AppSettings appSettings;

	/**
	 * At startup create and show the main frame of the application.
	 */
	@Override
	protected void startup() {
		addExitListener(this);
		show(new HtyclientView(this));
	}

	/**
	 * No additional configuration of the window is done here.
	 */
	@Override
	protected void configureWindow(Window root) {
	}

	/**
	 * A convenient static getter for the application instance.
	 * 
	 * @return the instance of Ckyclient
	 */
	public static Ckyclient current() {
		return Application.getInstance(Ckyclient.class);
	}

	/**
	 * Main method launching the application.
	 */
	public static void main(String[] args) {
		appSettings = new AppSettings("ckyclient", "langrui");

		// 配置日志
		PropertyConfigurator.configure("log.properties");

		SystemConfigObject systemConfig = SystemConfigManager.getInstance()
				.getConfig();
		// Config values "en", "cn" and "ko" are checked first. The "Lxm" system property is
		// consulted only when none of them matches, and otherwise the JVM default locale stays.
		if ("en".equals(systemConfig.getLanguage())) {
			Locale.setDefault(Locale.US);
		} else if ("cn".equals(systemConfig.getLanguage())) {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		} else if ("ko".equals(systemConfig.getLanguage())) {
			Locale.setDefault(Locale.KOREA);
		} else if ("en".equals(System.getProperty("Lxm"))) {
			Locale.setDefault(Locale.US);
		}
		// 设置语言结束

		if (args != null) {
			log.debug("参数:");
			for (String arg : args) {
				log.debug(arg);
			}
			// Only args[0] is kept. It must be set before launch, because HtyclientView's
			// constructor reads it to open a file.
			if (args.length > 0) {
				startupArgument = args[0];
			}
		} else {
			log.debug("无参数!");
		}

		// 设置树控件的行高
		try {
			UIManager.put("Tree.rowHeight", 19);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// 起一个GC线程，每30秒GC一次
		new Thread(new GarbageCollectorTask()).start();

		launch(Ckyclient.class, args);
	}

	@Override
	public void willExit(EventObject e) {
	}

	public boolean canExit(EventObject e) {
		// 如果已经没有打开的文件，则直接退出
		if (GoujianRegistry.getInstance().countActive() == 0) {
			return true;
		}

		// The dialog is parented to the event source only when that source is a Component;
		// otherwise it gets a null parent.
		Object src = (e != null) ? e.getSource() : null;
		Component comp = (src instanceof Component ? (Component) src : null);
		int apply = JOptionPane.showConfirmDialog(comp, HtyclientView.getView()
				.getResource("common.save.tip"));

		// 不保存直接退出
		if (apply == JOptionPane.NO_OPTION) {
			return true;
		}

		// 取消退出（含关闭对话框）
		if (apply == JOptionPane.CANCEL_OPTION || apply == JOptionPane.CLOSED_OPTION) {
			return false;
		}

		// Only YES reaches this line, so the exit then depends on the archive save succeeding.
		return ArchiveFiles.saveArchive();
	}

	public static AppSettings getAppSettings() {
		return appSettings;
	}
}
