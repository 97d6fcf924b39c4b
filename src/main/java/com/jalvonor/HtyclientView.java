/*
 * Main frame view, stored in a static field so other classes reach it through getView. The
 * constructor loads the locale's message bundle and builds the actions, menu bar, toolbar, status
 * bar and split pane. It then puts the tree on the left, opens the startup file if present, sets
 * the title and starts an update check. The task monitor and busy indicator are created on first
 * use. Right-side content is replaced on the event thread through RightComponentUpdater.
 */
package com.jalvonor;

import com.ralrevia.controller.Actions;
import com.ralrevia.controller.AnnotatedActionMap;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.BaogaoViewer;

import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

import unnamed.BaseListController;
import unnamed.MainLayout;

/**
 * The application's main frame.
 */
public class HtyclientView extends FrameView {

	// 树界面左侧Panel
	private BaogaoViewer treeUtil;

	// 动作表和所有动作
	private final ActionMap actionMap;
	private final Actions actions;

	// 单一实例
	private static HtyclientView view = null;

	// 主布局
	MainLayout mainLayout;

	private final ResourceBundle resourceBundle;

	// 繁忙指示
	private TaskMonitor taskMonitor = null;

	private BusyIndicator busyIndicator = null;

	private BaseListController controller = null;

	private JDialog aboutBox;

	public HtyclientView(SingleFrameApplication app) {
		super(app);
		// view is assigned first because code run later in this constructor, such as checkupdate
		// and ProgressTask, calls getView.
		view = this;
		// language setup
		resourceBundle = ResourceBundle.getBundle(
				"com/jalvonor/resources/message", Locale.getDefault());

		// actions
		actions = new Actions();
		actionMap = new AnnotatedActionMap(actions, resourceBundle);

		// mainLayout must exist before initComponents, which asks it for the menu bar, toolbar and
		// split pane.
		mainLayout = new MainLayout();

		initComponents();

		treeUtil = BaogaoViewer.create();
		setLeftComponent(treeUtil.getTreeComponent());

		// A startup path that is blank or does not exist is skipped silently.
		if (StringUtils.isNotBlank(Ckyclient.startupArgument)) {
			// 有启动参数需要处理, 此处不处理错误
			File fileToOpen = new File(Ckyclient.startupArgument);
			if (fileToOpen.exists()) {
				ArchiveFiles.openArchive(fileToOpen);
			}
		}

		// 设置窗口标题
		getFrame().setTitle(resourceBundle.getString("common.soft.title"));

		// 检测新版本
		checkupdate();
	}

	// 检测新版本
	private void checkupdate() {
		UpdateCheckTask task = new UpdateCheckTask();
		// UpdateCheckTask passes false to ProgressTask, so no busy indicator blocks the window
		// during the check.
		HtyclientView.getView().getContext().getTaskService().execute(task);
	}

	public final TaskMonitor getTaskMonitor() {
		if (taskMonitor == null) {
			taskMonitor = new TaskMonitor(getApplication().getContext());
		}
		return taskMonitor;
	}

	public BusyIndicator getBusyIndicator() {
		if (busyIndicator == null) {
			busyIndicator = new BusyIndicator();
			// The indicator becomes the frame's glass pane on first access; BusyInputBlocker
			// reaches it through this getter.
			getFrame().setGlassPane(busyIndicator);
		}
		return busyIndicator;
	}

	@SuppressWarnings("unused")
	private void initComponents() {
		// 设置窗口图标
		java.net.URL iconURL = ClassLoader
				.getSystemResource("com/jalvonor/resources/42.png");
		getFrame().setIconImage(new ImageIcon(iconURL).getImage());
		// 设置菜单栏
		getRootPane().setJMenuBar(mainLayout.createMenuBar());
		// 设置工具栏
		setToolBar(mainLayout.createToolBar());
		// 设置状态栏
		setStatusBar(new StatusBar(getApplication(), getTaskMonitor()));
		// 设置分割窗口
		setComponent(mainLayout.createSplitPane());
	}

	/**
	 * @param c
	 *            设置左侧树所在的组件
	 * 
	 */
	public void setLeftComponent(JComponent c) {
		mainLayout.setLeftComponent(c);
	}

	/**
	 * @return the {@link BaseListController} for current view
	 */
	public BaseListController getRightComponent() {
		return controller;
	}

	/**
	 * 设置右侧编辑面板,此处只放置一个JPanel,每一个JPanel为一个Tab
	 * 
	 */
	public void setRightComponent(BaseListController listController) {
		this.controller = listController;
		// The controller is stored at once, but its content reaches the layout later, when a
		// helper thread posts the swap to the event thread.
		new Thread(new RightComponentUpdater(this, listController)).start();
	}

	/**
	 * 设置右侧编辑面板,此处只放置一个JPanel,每一个JPanel为一个Tab
	 * 
	 */
	public void setRightComponent(JComponent c) {
		mainLayout.setScrollContent(c);
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public String getResource(String key) {
		return resourceBundle.getString(key);
	}

	public String getResource(String key, Object... args) {
		String value = resourceBundle.getString(key);
		// The bundle value is a String.format pattern; for example, "%d items" with 3 gives "3
		// items".
		return String.format(value, args);
	}

	public boolean isForeignLanguages() {
		// Any default locale other than simplified Chinese, such as US or KOREA, counts as
		// foreign.
		return !Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault());
	}

	public static HtyclientView getView() {
		return view;
	}

	public BaogaoViewer getTreeUtil() {
		return treeUtil;
	}

	public Actions getActions() {
		return actions;
	}

	public ActionMap getActionMap() {
		return actionMap;
	}
}
