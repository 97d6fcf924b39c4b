/*
 * Handles the main window's menu and toolbar actions through one cached ActionMap that the
 * application framework builds around a single Actions instance. Each @Action method does one of
 * three things: it opens a controller or dialog whose constructor does the work, it returns a Task
 * for the framework to run, or it edits the component registry, the report manager and the tree
 * viewer directly. The boolean can* properties back the enabledProperty bindings, and their
 * setters fire property changes so the matching buttons are enabled or disabled. Deleting,
 * clearing, restoring and report deletion all act on the selection held by
 * BaogaoActions.getContext().
 */
package com.ralrevia.controller;

import static javax.swing.JOptionPane.OK_OPTION;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.Ckyclient;
import com.jalvonor.HtyclientView;
import com.jalvonor.object.SystemConfigObject;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.AboutDialog;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.JFrame;

import org.jdesktop.application.AbstractBean;
import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

import unnamed.GoujianRegistry;
import unnamed.LoginController;
import unnamed.PasswordController;
import unnamed.ServerSettingsController;
import unnamed.SettingsController;
import unnamed.UpdateController;
import unnamed.SystemConfigManager;
import unnamed.UnitInfoController;

/**
 * VIEW中工具栏菜单对应的事件处理类。<br>
 * 该类集中了所有整体软件开图形用户界面的所有事件处理。
 */
public class Actions extends AbstractBean {

    /**
     * Built on the first getActionMap call and then shared statically by every later caller.
     */
    private static ActionMap actionMap = null;
    private boolean canAddGoujian;
    private boolean canDeleteGoujian;
    private boolean canClearGoujian;
    private boolean canRestoreGoujian;
    private boolean canMergeGoujian;
    private boolean canImportGoujianFromHty;
    private boolean canAddBaogao;
    private boolean canDeleteBaogao;
    private boolean canPrintVeiw;
    private boolean canOpen;
    private boolean canSaveAs;

    /**
     * 获取动作映射表。
     * @return 动作映射表。
     */
    public static ActionMap getActionMap() {
        // Lazy build. The framework scans Actions for @Action methods and binds them to this one
        // new instance, so that instance's can* flags control which actions are enabled.
        if (actionMap == null) {
            Ckyclient ckyClient = Application.getInstance(Ckyclient.class);
            actionMap = ckyClient.getContext().getActionMap(Actions.class, new Actions());
        }
        return actionMap;
    }

    /**
     * 语言切换事件处理<strong>英文</strong>
     */
    @Action
    public void language_en() {
        // Writes the language code into the system config and saves it. The three language
        // handlers differ only in the code they store: "en", "cn" or "ko".
        SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
        config.setLanguage("en");
        SystemConfigManager.getInstance().saveConfig(config);
        ReportManager.showInfoMessage(HtyclientView.getView().getResourceBundle().getString("common.language_changed_success"));
    }

    /**
     * 语言切换事件处理<strong>中文</strong>
     */
    @Action
    public void language_cn() {
        SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
        config.setLanguage("cn");
        SystemConfigManager.getInstance().saveConfig(config);
        ReportManager.showInfoMessage(HtyclientView.getView().getResourceBundle().getString("common.language_changed_success"));
    }

    /**
     * 语言切换事件处理<strong>韩文</strong>
     */
    @Action
    public void language_ko() {
        SystemConfigObject config = SystemConfigManager.getInstance().getConfig();
        config.setLanguage("ko");
        SystemConfigManager.getInstance().saveConfig(config);
        ReportManager.showInfoMessage(HtyclientView.getView().getResourceBundle().getString("common.language_changed_success"));
    }    // 切换到韩语

    /**
     * Created on first use and kept, so every later call shows the same dialog.
     */
    private AboutDialog aboutBox;

    /**
     * 显示关于信息对话框。
     */
    @Action
    public void showAboutBox() {
        // Built and centered on the main frame only once. Showing it is left to the application
        // framework.
        if (aboutBox == null) {
            JFrame mainFrame = Ckyclient.current().getMainFrame();
            aboutBox = new AboutDialog(mainFrame, true);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        Ckyclient.current().show(aboutBox);
    }

    /**
     * 显示软件更新对话框。
     */
    @Action
    public void updateSoft() {
        // The controller's constructor does all the work, and the instance is not kept.
        new UpdateController();
    }

    /**
     * 退出事件处理。
     */
    @Action
    public void exit() {
        // Asks the framework to quit with no triggering event, which lets its exit listeners run
        // first.
        HtyclientView.getView().getApplication().quit(null);
    }

    // ---------------------------------------
    //   GOUJIAN_ 构件管理
    // ---------------------------------------
    public boolean isCanAddGoujian() {
        return canAddGoujian;
    }

    /**
     * Unlike the other setters, this one fires no property change. addGoujian declares no
     * enabledProperty, so nothing depends on this flag.
     */
    public void setCanAddGoujian(boolean canAddGoujian) {
        this.canAddGoujian = canAddGoujian;
    }

    /**
     * 添加构件事件处理。
     */
    @Action
    public void addGoujian() {
        // The wizard's constructor builds the dialog, shows it and handles adding the components.
        new GoujianAddWizard();
    }

    public boolean isCanDeleteGoujian() {
        return canDeleteGoujian;
    }

    /**
     * Fires a change so the framework re-checks whether deleteGoujian is enabled. Each can* setter
     * below follows the same pattern.
     */
    public void setCanDeleteGoujian(boolean canDeleteGoujian) {
        final boolean oldValue = isCanDeleteGoujian();
        this.canDeleteGoujian = canDeleteGoujian;
        firePropertyChange("canDeleteGoujian", oldValue, isCanDeleteGoujian());
    }

    /**
     * 删除构件事件处理。
     */
    @Action(enabledProperty = "canDeleteGoujian")
    public void deleteGoujian() {
        // If the confirmation is cancelled or closed, the method returns before anything changes.
        if (OK_OPTION != ReportManager.showConfirmMessage(HtyclientView.getView().getResource("common.delete.confirm"))) {
            return;
        }

        // Holds only the ids that were actually marked deleted, so the tree removes just those
        // nodes.
        List<Integer> dels = new ArrayList<Integer>();

        {
            // ************* 删除构件 ***************
            if (BaogaoActions.getContext() instanceof Integer[]) {
                Integer[] gids = (Integer[]) BaogaoActions.getContext();
                for (int i = 0; i < gids.length; i++) {
                    final BaogaoObject curReport;
                    // A component referenced by a report stops the loop after showing that
                    // report's number, and ids processed before it stay deleted. Example: with the
                    // selection [3, 7, 9] and 7 referenced, 3 is marked deleted and removed from
                    // the tree, while 7 and 9 are left as they were.
                    if ((curReport = ReportManager.getInstance().findReportByGoujian(gids[i])) != null) {
                        ReportManager.showInfoMessage(HtyclientView.getView().getResource("common.delete.reference", curReport.getBaogaobianhao()));
                        break;
                    }

                    // The entry is marked rather than removed. clearGoujian later removes entries
                    // by id and restoreGoujian brings them back by id.
                    GoujianRegistry.getInstance().markDeleted(gids[i]);
                    dels.add(gids[i]);
                }    // next i
            }

        }

        BaogaoViewer.getInstance().removeGoujianNodes(dels);
        BaogaoViewer.getInstance().refresh();
    }

    public boolean isCanClearGoujian() {
        return canClearGoujian;
    }

    public void setCanClearGoujian(boolean canClearGoujian) {
        final boolean oldValue = isCanClearGoujian();
        this.canClearGoujian = canClearGoujian;
        firePropertyChange("canClearGoujian", oldValue, isCanClearGoujian());
    }

    /**
     * 删除回收站构件事件处理。
     */
    @Action(enabledProperty = "canClearGoujian")
    public void clearGoujian() {
        // Permanent removal asks for its own confirmation, separate from ordinary deletion.
        if (OK_OPTION != ReportManager.showConfirmMessage(HtyclientView.getView().getResource("common.delete.permanently.confirm"))) {
            return;
        }
        if (BaogaoActions.getContext() instanceof Integer[]) {
            Integer[] ids = (Integer[]) BaogaoActions.getContext();
            for (int i = 0; i < ids.length; i++) {
                // Unlike deleteGoujian, this loop does no report-reference check.
                GoujianRegistry.getInstance().remove(ids[i]);
            }    // next i
            // Drops the same rows from the recycle-bin table so it matches the registry before the
            // views refresh.
            DeletedGoujianController.getInstance().removeSelectedRows();
        }

        // Both the main tree and the recycle-bin view refresh, even when the context held no id
        // array.
        BaogaoViewer.getInstance().refresh();
        BaogaoViewer.getInstance().refreshRecycleBin();
    }

    public boolean isCanRestoreGoujian() {
        return canRestoreGoujian;
    }

    public void setCanRestoreGoujian(boolean canRestoreGoujian) {
        final boolean oldValue = isCanRestoreGoujian();
        this.canRestoreGoujian = canRestoreGoujian;
        firePropertyChange("canRestoreGoujian", oldValue, isCanRestoreGoujian());
    }

    /**
     * 恢复回收站构件事件处理。
     */
    @Action(enabledProperty = "canRestoreGoujian")
    public void restoreGoujian() {
        // Restoring asks for no confirmation, and the views refresh only when the context is an id
        // array.
        if (BaogaoActions.getContext() instanceof Integer[]) {
            Integer[] ids = (Integer[]) BaogaoActions.getContext();
            for (int i = 0; i < ids.length; i++) {
                // Each restored object is added back to the viewer so it reappears in the tree.
                final GoujianObject gj = GoujianRegistry.getInstance().restore(ids[i]);
                BaogaoViewer.getInstance().addGoujian(gj);
            }    // next i
            BaogaoViewer.getInstance().refresh();
            BaogaoViewer.getInstance().refreshRecycleBin();
        }
    }

    public boolean isCanMergeGoujian() {
        return canMergeGoujian;
    }

    public void setCanMergeGoujian(boolean canMergeGoujian) {
        final boolean oldValue = isCanMergeGoujian();
        this.canMergeGoujian = canMergeGoujian;
        firePropertyChange("canMergeGoujian", oldValue, isCanMergeGoujian());
    }

    @Action(enabledProperty = "canMergeGoujian")
    public void mergeGoujian() {
        // Merging is handed entirely to ArchiveFiles.
        ArchiveFiles.mergeArchive();
    }

    public boolean isCanImportGoujianFromHty() {
        return canImportGoujianFromHty;
    }

    public void setCanImportGoujianFromHty(boolean canImportGoujianFromHty) {
        final boolean oldValue = isCanImportGoujianFromHty();
        this.canImportGoujianFromHty = canImportGoujianFromHty;
        firePropertyChange("canImportGoujianFromHty", oldValue, isCanImportGoujianFromHty());
    }

    @Action
    public void importGoujianFromPhone() {
        new PhoneImportController();
    }

    /**
     * 构件更新事件处理。
     */
    @Action
    public void updateGjy() {
        new UpdateCheckDialog();
    }

    /**
     * 从本地导入构件到系统。
     */
    @Action
    public void importGoujianFromHty() {
        new GoujianImportController();
    }

    /**
     * 从移动设备导入构件到系统。
     */
    @Action(block = Task.BlockingScope.APPLICATION)
    public Task importGoujianFromU() {
        // The framework runs the returned task in the background. Because of the APPLICATION
        // blocking scope, input to the whole application is blocked until the task finishes.
        return new LocalImportTask(this);
    }

    // ---------------------------------------
    //   REPO_ 检测报告管理
    // ---------------------------------------
    public boolean isCanAddBaogao() {
        return canAddBaogao;
    }

    public void setCanAddBaogao(boolean canAddBaogao) {
        final boolean oldValue = isCanAddBaogao();
        this.canAddBaogao = canAddBaogao;
        firePropertyChange("canAddBaogao", oldValue, isCanAddBaogao());
    }

    /**
     * 添加检测报告事件处理。
     */
    @Action(enabledProperty = "canAddBaogao")
    public void addBaogao() {
        // The new empty report is registered with the manager first and then added to the tree.
        BaogaoObject baogao = new BaogaoObject();
        ReportManager.getInstance().addReport(baogao);
        BaogaoViewer.getInstance().addBaogao(baogao);
        BaogaoViewer.getInstance().refresh();
    }

    public boolean isCanDeleteBaogao() {
        return canDeleteBaogao;
    }

    public void setCanDeleteBaogao(boolean canDeleteBaogao) {
        final boolean oldValue = isCanDeleteBaogao();
        this.canDeleteBaogao = canDeleteBaogao;
        firePropertyChange("canDeleteBaogao", oldValue, isCanDeleteBaogao());
    }

    /**
     * 删除检测报告事件处理。
     */
    @Action(enabledProperty = "canDeleteBaogao")
    public void deleteBaogao() {
        // Report deletion uses its own confirmation message, distinct from the component one.
        if (OK_OPTION != ReportManager.showConfirmMessage(HtyclientView.getView().getResource("bg.delete.confirm"))) {
            return;
        }
        if (BaogaoActions.getContext() instanceof Integer[]) {
            Integer[] ids = (Integer[]) BaogaoActions.getContext();
            for (int i = 0; i < ids.length; i++) {
                // Each id is removed from the manager and from the tree in the same step, which
                // keeps the two in step. A context that is not an Integer[] removes nothing.
                ReportManager.getInstance().removeReportById(ids[i]);
                BaogaoViewer.getInstance().removeBaogaoNode(ids[i]);
            }    // next i
        }

        BaogaoViewer.getInstance().refresh();
    }

    public boolean isCanPrintVeiw() {
        return canPrintVeiw;
    }

    public void setCanPrintVeiw(boolean canPrintVeiw) {
        final boolean oldValue = isCanPrintVeiw();
        this.canPrintVeiw = canPrintVeiw;
        firePropertyChange("canPrintVeiw", oldValue, isCanPrintVeiw());
    }

    /**
     * 打印事件处理。
     */
    @Action(enabledProperty = "canPrintVeiw", block = Task.BlockingScope.APPLICATION)
    public Task print() {
        // Blocks the application like importGoujianFromU. print and printVeiw share the
        // canPrintVeiw flag, so one setter enables or disables both.
        return new PrintReportTask(this);
    }

    /**
     * 打印预览事件处理。
     */
    @Action(enabledProperty = "canPrintVeiw", block = Task.BlockingScope.APPLICATION)
    public Task printVeiw() {
        return new ReportListTask(this);
    }

    ////
    // 语言、单位、用户、
    ////
    /**
     * 下载服务器操作。
     */
    @Action
    public void importGoujianFromServer() {
        new ServerImportController();
    }

    /**
     * 获取服务器的操作。
     */
    @Action
    public void login() {
        LoginController loginController = new LoginController();
        // Settings open only if the login succeeded. The check runs as soon as the login
        // controller's constructor returns.
        if (loginController.isLoggedIn()) {
            new SettingsController();
        }
    }

    /**
     * 设置服务器的操作。
     */
    @Action
    public void setServerInfo() {
        new ServerSettingsController();
    }

    /**
     * 单位信息的操作。
     */
    @Action
    public void company() {
        new UnitInfoController();
    }

    /**
     * 修改密码的操作。
     */
    @Action
    public void updatePwd() {
        new PasswordController();
    }

    /**
     * 报告设置操作。
     */
    @Action
    public void reportSetting() {
        new ReportSettingController();
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        final boolean oldValue = isCanOpen();
        this.canOpen = canOpen;
        firePropertyChange("canOpen", oldValue, isCanOpen());
    }

    /**
     * 打开报告事件处理。
     */
    @Action
    public void open() {
        ArchiveFiles.openArchive(null);
    }

    /**
     * Always returns true, so save stays enabled whatever setCanSave receives.
     */
    public boolean isCanSave() {
        return true;
    }

    public void setCanSave(boolean canSave) {
        // The argument is not stored. The fired event carries equal old and new values, both true.
        final boolean oldValue = isCanSave();
        firePropertyChange("canSave", oldValue, isCanSave());
    }

    @Action(enabledProperty = "canSave")
    public void save() {
        // Unlike saveAs, this action does not check for an empty registry.
        ArchiveFiles.saveArchive();
    }

    public boolean isCanSaveAs() {
        return canSaveAs;
    }

    public void setCanSaveAs(boolean canSaveAs) {
        final boolean oldValue = isCanSaveAs();
        this.canSaveAs = canSaveAs;
        firePropertyChange("canSaveAs", oldValue, isCanSaveAs());
    }

    /**
     * 另存为事件处理。
     */
    @Action
    public void saveAs() {
        // Refuses to save when the registry has no items, whether the list is null or empty,
        // before any file is chosen.
        if (GoujianRegistry.getInstance().getItems() == null || GoujianRegistry.getInstance().getItems().size() == 0) {
            ReportManager.showErrorMessage(HtyclientView.getView().getResource("common.save.error.empty"));
            return;
        }

        try {
            // A false result shows no message and leaves the title unchanged.
            if (ArchiveFiles.saveArchiveAs()) {
                // The viewer title becomes the name of ArchiveFiles.currentFile as it stands after
                // the save.
                BaogaoViewer.getInstance().setTitle(ArchiveFiles.currentFile.getName());
                ReportManager.showInfoMessage(HtyclientView.getView().getResource("common.save.success"));
            }
        } catch (RuntimeException ex) {
            // A runtime failure is reported with its message appended to the localized error text.
            ReportManager.showErrorMessage(HtyclientView.getView().getResource("common.save.error") + ex.getMessage());
        }
    }

}
