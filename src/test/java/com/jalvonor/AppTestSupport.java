package com.jalvonor;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * 测试辅助: 像 main 一样启动程序, 在 EDT 上执行, 等待对话框出现
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** 以 main 的方式启动程序, 等到主窗口显示 */
	public static HtyclientView startApp(String... args) throws Exception {
		if (HtyclientView.getView() == null) {
			Ckyclient.main(args);
		}
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			HtyclientView view = HtyclientView.getView();
			if (view != null && view.getFrame().isShowing()) {
				onEdt(() -> null); // 等待启动事件处理完毕
				return view;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("main window did not show");
	}

	/** 在 EDT 上执行并返回结果 */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/** 等待一个显示中的对话框(类型为 type), 超时返回 null */
	public static <T extends JDialog> T waitForDialog(Class<T> type, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(100);
		}
		return null;
	}
}
