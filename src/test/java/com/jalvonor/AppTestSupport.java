package com.jalvonor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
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
			if (view != null && onEdt(() -> view.getFrame().isShowing())) {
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

	/** 在组件树中找第一个 type 类型的组件(含 c 本身), 没有返回 null */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 等待显示中的窗口里出现 type 类型的组件, 10 秒内没有则失败 */
	public static <T> T waitForComponent(Class<T> type) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** 以 value 回答显示中的 JOptionPane, 返回其消息 */
	public static String answer(Object value) throws Exception {
		JOptionPane pane = waitForComponent(JOptionPane.class);
		onEdt(() -> {
			pane.setValue(value);
			return null;
		});
		return String.valueOf(pane.getMessage());
	}

	/** 等待条件(在 EDT 上判断)成立, 10 秒内不成立返回 false */
	public static boolean waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			if (onEdt(cond)) {
				return true;
			}
		}
		return false;
	}
}
